/*
 * Reads and replaces a user's menu assignments. queryUserMenu returns the user's UserMenu rows
 * beside every SysMenu so a caller can mark which menus are granted. editUserMenu refuses missing
 * or manager users, then deletes the user's rows and inserts one row per submitted menu id in one
 * transaction.
 */
package com.alrovio.pay.app.user.service.impl;

import com.alrovio.pay.app.user.dao.SysMenuDao;
import com.alrovio.pay.app.user.dao.UserDao;
import com.alrovio.pay.app.user.dao.UserMenuDao;
import com.alrovio.pay.app.user.domain.SysMenu;
import com.alrovio.pay.app.user.domain.User;
import com.alrovio.pay.app.user.domain.UserMenu;
import com.alrovio.pay.app.user.form.SysMenuEditForm;
import com.alrovio.pay.app.user.service.SysMenuService;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysMenuServiceImpl implements SysMenuService {

    @Autowired
    private SysMenuDao sysMenuDao;

    @Autowired
    private UserMenuDao userMenuDao;

    @Autowired
    private UserDao userDao;



    @Override
    public Map<String, Object> queryUserMenu(Integer userId) {
        UserMenu userMenu = new UserMenu();
        userMenu.setUserId(userId);
        // The UserMenu passed in has only userId set, tying the lookup to that user.
        List<UserMenu> userList = userMenuDao.select(userMenu);
        List<SysMenu> sysList = sysMenuDao.selectAll();
        Map<String,Object> map = new HashMap<>();
        map.put("userList",userList);
        map.put("sysList",sysList);
        return map;
    }

    @Override
    @Transactional
    public ResultReturn editUserMenu(SysMenuEditForm form) {
        User user = userDao.findUserById(form.getUserId());
        // A missing user and a user whose isManage is 1 get the same error, so manager menus can't
        // be changed here.
        if (user == null || user.getIsManage() == 1)
        {
            return ResultReturn.error("管理员账户不能修改");
        }

        UserMenu userMenu = new UserMenu();
        userMenu.setUserId(form.getUserId());
        // Delete-then-insert replaces the whole set; because of @Transactional, a runtime
        // exception while inserting also undoes this delete.
        userMenuDao.delete(userMenu);
        // A null or empty id list leaves the user with no menus; for example, ids [3, 7] for user
        // 5 become rows (5,3) and (5,7).
        if(form.getIds() != null && form.getIds().size()>0){
            List<UserMenu> menuList = new ArrayList<>();
            for(Integer id : form.getIds()){
                UserMenu menu = new UserMenu();
                menu.setUserId(form.getUserId());
                menu.setMenuId(id);
                menuList.add(menu);
            }
            userMenuDao.insertList(menuList);
        }

        return ResultReturn.ok();
    }

}
