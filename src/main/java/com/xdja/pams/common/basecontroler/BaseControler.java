/*
 * Base for controllers: setMenuInfo loads a Menu by id through BaseDao and stores its linkPage in
 * a per-thread slot that subclasses read while handling the same request.
 */
package com.xdja.pams.common.basecontroler;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.syms.entity.Menu;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public class BaseControler {
    /** 菜单对应的页面，按请求线程分开保存 */
    protected final ThreadLocal<String> menuLinkPage = new ThreadLocal<>();

    @Autowired
    private BaseDao baseDao;

    /**
     * 按菜单id取菜单页面
     */
    public void setMenuInfo(HttpServletRequest request, String menuId, String parentId) {
        List<Menu> menuList = baseDao.getListByHQL("from Menu where id = ?0", menuId);
        if (menuList.isEmpty()) {
            throw new IllegalArgumentException("菜单不存在: " + menuId);
        }
        // Only the first matching row is used, and the value stays set for this thread until it is
        // set again.
        menuLinkPage.set(menuList.get(0).getLinkPage());
    }
}
