/*
 * Handles the push-configuration pages. index resolves the menu view, query returns the stored
 * configuration as JSON, and save validates a submitted configuration, turns its JSON id strings
 * into lists and hands it to SzXpushService. Both JSON endpoints answer with a ReturnResult whose
 * rtnCode is "0" on success and "1" on any failure, written as UTF-8 text rather than through a
 * view. The service decides whether saving also pushes a message at once or restarts the periodic
 * job.
 */
package pams.function.shenzhen.mpms.controller;

import com.alibaba.fastjson.JSON;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.bean.ReturnResult;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.shenzhen.mpms.bean.SzXpushBean;
import pams.function.shenzhen.mpms.service.SzXpushService;

/**
 * Session scope gives each HTTP session its own controller instance.
 */
@Controller
@Scope("session")
public class SzXpushController extends BaseControler {
    private static final Logger log = LoggerFactory.getLogger(SzXpushController.class);

    @Autowired
    private ResourceBundleMessageSource message;

    @Autowired
    private SzXpushService szXpushService;


    /**
     * 消息推送
     *
     * @param request
     * @param page
     * @param response
     * @return
     */
    @RequestMapping("mpms/msgpushcontroller/index.do")
    public String index(HttpServletRequest request, PageParam page, HttpServletResponse response, ModelMap map) {

        // This fallback view is returned when setting the menu info throws, so a failure still
        // renders the error page, with errMsg set in the model.
        String sendUrl = "error/error";
        try {
            super.setMenuInfo(request, page.getMenuId(), page.getParentId());
            sendUrl = super.menuLinkPage.get();
        } catch (Exception e) {
            log.error(MessageManager.getProMessage(message, "common.error.exception"), e);
            map.put("errMsg", MessageManager.getProMessage(message, "common.error.exception"));
        }
        return sendUrl;

    }

    /**
     * 查询推送配置内容和时间
     *
     * @param request
     * @param response
     */
    @RequestMapping("mpms/msgpushcontroller/query.do")
    public void query(HttpServletRequest request, HttpServletResponse response) {
        ReturnResult rtnResult = new ReturnResult();
        try {
            // The service returns null when no configuration row exists; that null is sent as data
            // with success code "0", not as a failure.
            SzXpushBean msgPushBean = szXpushService.query();
            rtnResult.setData(msgPushBean);
            rtnResult.setRtnCode("0");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
        } catch (Exception e) {
            log.error("获取推送配置失败", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
        }
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }

    /**
     * 推送配置保存
     *
     * @param request
     * @param response
     * @param szXpushBean
     */
    @RequestMapping("mpms/msgpushcontroller/save.do")
    public void save(HttpServletRequest request, HttpServletResponse response, SzXpushBean szXpushBean) {
        ReturnResult rtnResult = new ReturnResult();
        // The request is rejected unless cycle, content and state are present and at least one of
        // the department or person id strings is non-empty. For example, content and cycle set,
        // personIdListStr ["p1"] and an empty depIdListStr passes.
        if (null == szXpushBean || null == szXpushBean.getPushCycle() || StringUtils.isEmpty(szXpushBean.getPushContent())
                || (StringUtils.isEmpty(szXpushBean.getDepIdListStr()) && StringUtils.isEmpty(szXpushBean.getPersonIdListStr()))
                || null == szXpushBean.getState()) {
            log.error("保存推送配置错误，参数不合法");
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
            Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
            return;
        }
        try {
            // Both strings are parsed as JSON arrays of ids, e.g. ["p1","p2"]; a parse error lands
            // in the generic catch below and returns code "1".
            szXpushBean.setPersonIdList(JSON.parseArray(szXpushBean.getPersonIdListStr(), String.class));
            szXpushBean.setDepIdList(JSON.parseArray(szXpushBean.getDepIdListStr(), String.class));

            // The returned id is the stored configuration's id, whether new or existing, and is
            // sent back as data.
            String pushId = szXpushService.save(szXpushBean);
            rtnResult.setData(pushId);
            rtnResult.setRtnCode("0");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
        } catch (SchedulerException schedulerException) {
            log.error("停止推送定时任务失败", schedulerException);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
        } catch (ClassNotFoundException classNotFoundException) {
            log.error("启动推送定时任务失败", classNotFoundException);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
        } catch (Exception e) {
            log.error("保存推送配置失败", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
        }
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }


}
