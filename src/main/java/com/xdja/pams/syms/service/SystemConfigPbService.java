package com.xdja.pams.syms.service;

/**
 * Each code has at most one value, because code is the SystemConfig key.
 */
public interface SystemConfigPbService {

    /**
     * 按编码取系统配置的值
     *
     * @param code
     * @return 无此配置时为null
     */
    String getValueByCode(String code);
}
