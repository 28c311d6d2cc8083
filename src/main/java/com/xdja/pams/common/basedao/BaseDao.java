/*
 * Data access over Spring's HibernateTemplate, built from the injected SessionFactory, offering
 * HQL list queries plus save and update of mapped entities.
 */
package com.xdja.pams.common.basedao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate5.HibernateTemplate;
import org.springframework.stereotype.Repository;

/**
 * 通用数据访问: 事务内使用事务的Session, 事务外(如定时任务)临时打开Session
 */
@Repository
public class BaseDao {
    private HibernateTemplate hibernateTemplate;

    @Autowired
    public void setSessionFactory(SessionFactory sessionFactory) {
        // Every method needs the template, so none works until Spring has called this setter.
        hibernateTemplate = new HibernateTemplate(sessionFactory);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getListByHQL(String hql, Object... params) {
        // Params bind in order to ?0, ?1 and so on; the caller picks T, e.g. String for a "select
        // id" query.
        return (List<T>) hibernateTemplate.find(hql, params);
    }

    public void update(Object entity) {
        hibernateTemplate.update(entity);
    }

    public Serializable create(Object entity) {
        // Returns the identifier Hibernate assigns, such as a new SzXpush's generated id.
        return hibernateTemplate.save(entity);
    }
}
