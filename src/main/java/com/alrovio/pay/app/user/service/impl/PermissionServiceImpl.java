/*
 * Returns a user's permission strings, checking through UserDao that the user exists before asking
 * PermissionDao for the list.
 */
package com.alrovio.pay.app.user.service.impl;

import com.alrovio.pay.app.user.dao.PermissionDao;
import com.alrovio.pay.app.user.dao.UserDao;
import com.alrovio.pay.app.user.domain.User;
import com.alrovio.pay.app.user.service.PermissionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 权限服务实现类
 */
@Service
public class PermissionServiceImpl implements PermissionService {

    @Autowired
    private PermissionDao permissionDao;

    @Autowired
    private UserDao userDao;

    @Override
    public List<String> queryUserPermission(int userId) {

        User user = userDao.findUserById(userId);
        // An unknown id yields null rather than a list, so callers can tell a missing user from
        // one with no permissions.
        if (user == null){
            return null;
        }

        return permissionDao.queryUserPermission(userId);
    }
}
