package pams.function.shenzhen.mpms.dao;

import java.util.List;

import pams.function.shenzhen.mpms.entity.SzXpush;

/**
 * Persistence for the push configuration; callers use only the first row returned.
 */
public interface SzXpushDao {

    /**
     * 查询推送配置内容,时间
     *
     * @return
     */
    List<SzXpush> query();

    /**
     * 推送配置修改
     *
     * @param msgPush
     */
    void update(SzXpush msgPush);

    /**
     * 推送配置添加
     *
     * @param msgPush
     * @return
     */
    String insert(SzXpush msgPush);
}
