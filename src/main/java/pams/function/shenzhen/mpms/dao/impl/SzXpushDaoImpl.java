/*
 * Persists the push-configuration entity through the shared BaseDao, using HQL for reads and
 * BaseDao's create and update for writes.
 */
package pams.function.shenzhen.mpms.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.shenzhen.mpms.dao.SzXpushDao;
import pams.function.shenzhen.mpms.entity.SzXpush;

@Repository
public class SzXpushDaoImpl implements SzXpushDao {
    @Autowired
    private BaseDao baseDao;

    /**
     * 查询推送配置内容和时间
     *
     * @return
     */
    @Override
    public List<SzXpush> query() {
        // Loads every SzXpush row; the service uses only the first one.
        String hql = "from SzXpush";
        return baseDao.getListByHQL(hql, null);
    }

    /**
     * 修改推送配置
     *
     * @param msgPush
     */
    @Override
    public void update(SzXpush msgPush) {
        baseDao.update(msgPush);
    }

    /**
     * 添加推送配置
     *
     * @param msgPush
     * @return
     */
    @Override
    public String insert(SzXpush msgPush) {
        // The cast assumes create returns the generated identifier as a String.
        return (String) baseDao.create(msgPush);
    }
}
