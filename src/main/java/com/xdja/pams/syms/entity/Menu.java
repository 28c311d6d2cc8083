/*
 * JPA entity for T_MENU; BaseControler.setMenuInfo loads it by id and keeps its linkPage.
 */
package com.xdja.pams.syms.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "T_MENU")
public class Menu {
    @Id
    private String id;
    /** 菜单打开的页面(视图名) */
    private String linkPage;

    public String getLinkPage() {
        return linkPage;
    }
}
