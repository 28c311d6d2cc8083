/*
 * Splits a comma-separated department id string into a list, optionally grows it with every
 * descendant department, then loads the persons of all listed departments in one HQL query through
 * BaseDao.
 */
package com.xdja.pams.bims.service.impl;

import com.xdja.pams.bims.bean.QueryPersonBean;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.bean.PageParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserManageServiceImpl implements UserManageService {
    @Autowired
    private BaseDao baseDao;

    @Override
    public List<Person> queryPersonList(QueryPersonBean queryBean, String depIds, String range, PageParam page) {
        // StringUtils.split drops empty tokens, so "dep1," gives [dep1]; the fixed-size asList
        // result is copied into an ArrayList because the loop below appends to it.
        List<String> depIdList = new ArrayList<>(Arrays.asList(StringUtils.split(depIds, ",")));
        if ("true".equals(queryBean.getIsContain())) {
            //逐层加入下级部门
            for (int i = 0; i < depIdList.size(); i++) {
                // The bound is re-read on each pass, so appended child ids are visited too: dep1
                // adds its children, then each child adds its own, covering every depth.
                depIdList.addAll(baseDao.getListByHQL("select id from Department where parentId = ?0", depIdList.get(i)));
            }
        }
        return baseDao.getListByHQL("from Person where depId in (?0)", depIdList);
    }
}
