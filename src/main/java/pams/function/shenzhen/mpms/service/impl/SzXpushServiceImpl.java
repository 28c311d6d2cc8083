/*
 * Maps between the stored SzXpush row, which keeps person and department ids as comma-joined
 * strings, and SzXpushBean, which holds them as lists. save uses the push cycle and state to
 * decide whether to stop the periodic job. It persists the configuration through the transactional
 * saveOrUpdate. Then, when recipients were found, it either restarts the job at a cycle-derived
 * interval or pushes once. Recipients are the listed persons plus every person under the listed
 * departments, including subdepartments, merged in a set so each id appears once.
 */
package pams.function.shenzhen.mpms.service.impl;

import com.xdja.pams.bims.bean.QueryPersonBean;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.util.QuartzUtil;
import com.xdja.pams.common.util.XpushUtil;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.quartz.SchedulerException;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pams.function.shenzhen.mpms.bean.SzXpushBean;
import pams.function.shenzhen.mpms.dao.SzXpushDao;
import pams.function.shenzhen.mpms.entity.SzXpush;
import pams.function.shenzhen.mpms.service.SzXpushService;

@Service
public class SzXpushServiceImpl implements SzXpushService {
    @Autowired
    private SzXpushDao szXpushDao;

    @Autowired
    private UserManageService userManageService;

    @Autowired
    private SystemConfigPbService systemConfigService;
    @Autowired
    private XpushUtil xpushUtil;

    /**
     * 查询推送配置内容和时间
     *
     * @return
     */
    @Override
    public SzXpushBean query() {
        // Only the first row is used; with no rows the method returns null.
        List<SzXpush> szXpushList = szXpushDao.query();
        if (null != szXpushList && szXpushList.size() > 0) {
            SzXpushBean msgPushBean = new SzXpushBean();
            SzXpush szXpush = szXpushList.get(0);
            if (null != szXpush) {
                // copyProperties copies same-named properties, and the id lists are then filled
                // from the comma strings, e.g. pushPerson "p1,p2" becomes [p1, p2].
                BeanUtils.copyProperties(szXpush, msgPushBean);
                if (null != szXpush.getPushPerson()) {
                    List<String> personIdList = Arrays.asList(szXpush.getPushPerson().split(","));
                    msgPushBean.setPersonIdList(personIdList);
                }
                if (null != szXpush.getPushDep()) {
                    List<String> depIdList = Arrays.asList(szXpush.getPushDep().split(","));
                    msgPushBean.setDepIdList(depIdList);
                }
            }
            return msgPushBean;
        }
        return null;
    }

    @Override
    public String save(SzXpushBean szXpushBean) throws SchedulerException, ClassNotFoundException {
        boolean isNeedPush = true;
        // A cyclic configuration saved with state 0 stops the job, and no recipients are
        // collected, so nothing is scheduled or sent below. With cycle 0 the state is not checked
        // here, so an immediate push still happens.
        if (0 != szXpushBean.getPushCycle() && 0 == szXpushBean.getState()) {
            isNeedPush = false;
            //停定时任务
            QuartzUtil.stopJob("szXpushJob");
        }

        SzXpush szXpush = new SzXpush();
        BeanUtils.copyProperties(szXpushBean, szXpush);
        Set<String> personAllList = new HashSet<>();
        if (null != szXpushBean.getPersonIdList() && szXpushBean.getPersonIdList().size() > 0) {
            StringBuilder personIds = new StringBuilder();
            List<String> idList = szXpushBean.getPersonIdList();
            for (String id : idList) {
                personIds.append(id).append(",");
            }
            // Drops the trailing comma, so [p1, p2] is stored as "p1,p2"; the list is non-empty
            // here, so the length is at least one.
            szXpush.setPushPerson(personIds.toString().substring(0, personIds.length() - 1));
            if (isNeedPush) {
                personAllList.addAll(idList);
            }
        }
        if (null != szXpushBean.getDepIdList() && szXpushBean.getDepIdList().size() > 0) {
            StringBuilder depIds = new StringBuilder();
            List<String> idList = szXpushBean.getDepIdList();
            for (String id : idList) {
                depIds.append(id).append(",");
            }
            // Stored without the trailing comma, while the query below passes depIds with it, as
            // the job does.
            szXpush.setPushDep(depIds.toString().substring(0, depIds.length() - 1));
            if (isNeedPush) {
                QueryPersonBean queryBean = new QueryPersonBean();
                queryBean.setIsContain("true");//查询下级用户
                // 查询子部门用户
                List<Person> personList = userManageService.queryPersonList(queryBean, depIds.toString(), "all", null);
                if (null != personList && personList.size() > 0) {
                    for (Person person : personList) {
                        personAllList.add(person.getId());
                    }
                }
            }
        }
        // saveOrUpdate is called on the container's bean rather than on this, so the call passes
        // through any Spring proxy around the bean, where its @Transactional is applied.
        SzXpushService szXpushService = com.xdja.pams.common.util.BeanUtils.getBean(SzXpushService.class);
        String pushId = szXpushService.saveOrUpdate(szXpush);
        if (personAllList.size() > 0) {
            // Maps the cycle code to the interval given to the scheduler: 1 to 2, 2 to 4, 3 to 8,
            // anything else to 24. For example, cycle 2 yields interval 4.
            if (0 != szXpushBean.getPushCycle()) {
                int interval = 24;
                switch (szXpushBean.getPushCycle()) {
                    case 1:
                        interval = 2;
                        break;
                    case 2:
                        interval = 4;
                        break;
                    case 3:
                        interval = 8;
                        break;
                    default:
                        interval = 24;
                }
                //先停定时任务
                QuartzUtil.stopJob("szXpushJob");
                Date nowDate = new Date();
                QuartzUtil.startSimpleJob("szXpushJob", nowDate, Class.forName("pams.function.shenzhen.mpms.job.SzXpushJob"), interval, 3, null);
            } else {
                //即时推送
                String appId = systemConfigService.getValueByCode("xpush_safeclient_appid");
                String topic = systemConfigService.getValueByCode("xpush_safeclient_topic");
                xpushUtil.push(new ArrayList<>(personAllList), szXpushBean.getPushContent(), appId, topic);
            }
        }
        return pushId;
    }

    @Override
    @Transactional
    public String saveOrUpdate(SzXpush szXpush) {
        String pushId = szXpush.getId();
        // A blank id means a new row: state is forced to 1, overriding the submitted state, and
        // createTime is set. Otherwise the existing row is updated with a fresh updateTime. Both
        // times are epoch milliseconds.
        if (!StringUtils.isBlank(szXpush.getId())) {    //修改
            szXpush.setUpdateTime(System.currentTimeMillis());
            szXpushDao.update(szXpush);
        } else {//添加
            szXpush.setState(1);//有效
            szXpush.setCreateTime(System.currentTimeMillis());
            pushId = szXpushDao.insert(szXpush);
        }
        return pushId;
    }


}
