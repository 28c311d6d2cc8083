/*
 * Reads one configuration value by code through an HQL projection in BaseDao.
 */
package com.xdja.pams.syms.service.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemConfigPbServiceImpl implements SystemConfigPbService {
    @Autowired
    private BaseDao baseDao;

    @Override
    public String getValueByCode(String code) {
        List<String> valueList = baseDao.getListByHQL("select configValue from SystemConfig where code = ?0", code);
        // Code is the entity id, so at most one row matches; no row gives null, as the interface
        // states.
        return valueList.isEmpty() ? null : valueList.get(0);
    }
}
