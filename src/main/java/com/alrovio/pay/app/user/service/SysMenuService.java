package com.alrovio.pay.app.user.service;

import com.alrovio.pay.app.user.form.SysMenuEditForm;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.Map;

/**
 * 菜单Service层
 **/
public interface SysMenuService {

    /**
     * 查询用户菜单权限
     * @param userId  用户id
     * @return  用户菜单权限
     */
    Map<String,Object> queryUserMenu(Integer userId);

    /**
     * 修改用户菜单权限
     * @param form
     * @return 修改用户菜单权限
     */
    ResultReturn editUserMenu(SysMenuEditForm form);
}
