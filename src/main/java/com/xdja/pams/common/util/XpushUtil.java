/*
 * Sends one push to the server at xpush.url: the receivers, content, appId and topic go as a JSON
 * body in a single HTTP POST, and any failure is logged instead of thrown, so callers carry on.
 */
package com.xdja.pams.common.util;

import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class XpushUtil {
    private static final Logger log = LoggerFactory.getLogger(XpushUtil.class);

    @Value("${xpush.url}")
    private String xpushUrl;

    public void push(List<String> personIds, String content, String appId, String topic) {
        // These key names are what the receiver reads; the test checks content, appId, topic and
        // the receivers array.
        JSONObject message = new JSONObject().fluentPut("appId", appId).fluentPut("topic", topic)
                .fluentPut("receivers", personIds).fluentPut("content", content);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(xpushUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // The body is written and the stream closed before getResponseCode, which completes
            // the exchange and returns the status.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(message.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            // A status other than 200 is only logged, like the exceptions below.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                log.error("xpush推送失败, 响应码: {}", conn.getResponseCode());
            }
        } catch (Exception e) {
            log.error("xpush推送失败", e);
        }
    }
}
