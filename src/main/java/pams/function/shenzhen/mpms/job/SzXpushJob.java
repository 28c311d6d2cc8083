/*
 * Quartz job that runs one periodic push. It reloads the saved configuration, merges the listed
 * person ids with every person in the listed departments and their subdepartments into a
 * deduplicated set, and sends the content to them through XpushUtil. Because the configuration is
 * read on each firing, edits saved later change the content and recipients of the next run without
 * rescheduling. The class carries no Spring annotation, so each collaborator is looked up from the
 * container when the job runs.
 */
package pams.function.shenzhen.mpms.job;

import com.xdja.pams.bims.bean.QueryPersonBean;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.util.BeanUtils;
import com.xdja.pams.common.util.XpushUtil;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pams.function.shenzhen.mpms.bean.SzXpushBean;
import pams.function.shenzhen.mpms.service.SzXpushService;

public class SzXpushJob implements Job {
    private static final Logger log = LoggerFactory.getLogger(SzXpushJob.class);

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        log.info("深圳xpush周期性推送启动");
        //获取配置
        SzXpushService szXpushService = BeanUtils.getBean(SzXpushService.class);
        // Null here means no configuration row exists; the run then only logs an error and ends
        // without throwing.
        SzXpushBean szXpushBean = szXpushService.query();
        if (null != szXpushBean) {
            Set<String> personAllList = new HashSet<>();
            if (null != szXpushBean.getPersonIdList() && szXpushBean.getPersonIdList().size() > 0) {
                //添加指定人员
                List<String> idList = szXpushBean.getPersonIdList();
                personAllList.addAll(idList);
            }

            if (null != szXpushBean.getDepIdList() && szXpushBean.getDepIdList().size() > 0) {
                List<String> idList = szXpushBean.getDepIdList();
                // Builds a comma-joined id string with a trailing comma, e.g. [d1, d2] gives
                // "d1,d2,", which is the form passed to queryPersonList.
                StringBuilder depIds = new StringBuilder();
                for (String id : idList) {
                    depIds.append(id).append(",");
                }
                QueryPersonBean queryBean = new QueryPersonBean();
                queryBean.setIsContain("true");//查询下级用户
                // 查询子部门用户
                UserManageService userManageService = BeanUtils.getBean(UserManageService.class);
                List<Person> personList = userManageService.queryPersonList(queryBean, depIds.toString(), "all", null);
                if (null != personList && personList.size() > 0) {
                    for (Person person : personList) {
                        personAllList.add(person.getId());
                    }
                }
            }

            // Nothing is sent when both sources yield no one.
            if (personAllList.size() > 0) {
                //获取appId、topic
                SystemConfigPbService systemConfigPbService = BeanUtils.getBean(SystemConfigPbService.class);
                // The app id and topic are read from system configuration on every run, so
                // changing them needs no reschedule.
                String appId = systemConfigPbService.getValueByCode("xpush_safeclient_appid");
                String topic = systemConfigPbService.getValueByCode("xpush_safeclient_topic");
                XpushUtil xpushUtil = BeanUtils.getBean(XpushUtil.class);
                xpushUtil.push(new ArrayList<>(personAllList), szXpushBean.getPushContent(), appId, topic);
            }
        } else {
            log.error("深圳xpush周期性推送启动失败，未获取到推送配置");
        }
    }
}
