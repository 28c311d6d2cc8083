/*
 * Holds a menu id and a parent id, the same pair of values that BaseControler.setMenuInfo takes as
 * arguments.
 */
package com.xdja.pams.common.bean;

public class PageParam {
    private String menuId;
    private String parentId;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
