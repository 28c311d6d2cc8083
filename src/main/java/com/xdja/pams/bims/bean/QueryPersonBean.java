/*
 * Carries the isContain flag, which UserManageServiceImpl.queryPersonList compares with the string
 * "true".
 */
package com.xdja.pams.bims.bean;

public class QueryPersonBean {
    /** "true" 时包含下级部门的人员 */
    private String isContain;

    public String getIsContain() {
        return isContain;
    }

    public void setIsContain(String isContain) {
        this.isContain = isContain;
    }
}
