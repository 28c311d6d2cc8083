/*
 * Small helpers: writing UTF-8 plain text to a servlet response and turning an object into JSON
 * with fastjson.
 */
package com.xdja.pams.common.util;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Util {
    private static final Logger log = LoggerFactory.getLogger(Util.class);

    public static void writeUtf8Text(HttpServletResponse response, String text) {
        // Set before getWriter so that the writer encodes with UTF-8; an IOException is logged and
        // not rethrown.
        response.setContentType("text/plain;charset=UTF-8");
        try {
            response.getWriter().write(text);
        } catch (IOException e) {
            log.error("写响应失败", e);
        }
    }

    public static String toJsonStr(Object obj) {
        return JSON.toJSONString(obj);
    }
}
