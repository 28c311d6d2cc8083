/*
 * Reads and saves the push configuration. save may also push at once or schedule the periodic job,
 * while saveOrUpdate performs the plain insert or update.
 */
package pams.function.shenzhen.mpms.service;

import org.quartz.SchedulerException;

import pams.function.shenzhen.mpms.bean.SzXpushBean;
import pams.function.shenzhen.mpms.entity.SzXpush;

public interface SzXpushService {

    /**
     * 查询推送配置内容,时间
     */
    public SzXpushBean query();


    /**
     * 保存/修改 或 及时推送
     *
     * @param szXpushBean
     * @return
     */
    public String save(SzXpushBean szXpushBean) throws SchedulerException, ClassNotFoundException;

    public String saveOrUpdate(SzXpush msgPush);
}
