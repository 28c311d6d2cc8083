/*
 * Contract for looking up persons by department ids; UserManageServiceImpl implements it with HQL
 * through BaseDao and can widen the ids to sub-departments.
 */
package com.xdja.pams.bims.service;

import com.xdja.pams.bims.bean.QueryPersonBean;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.bean.PageParam;

import java.util.List;

public interface UserManageService {

    /**
     * 查询部门(逗号分隔的id)下的全部人员, 不分页
     */
    List<Person> queryPersonList(QueryPersonBean queryBean, String depIds, String range, PageParam page);
}
