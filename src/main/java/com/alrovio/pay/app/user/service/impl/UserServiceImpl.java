/*
 * Looks up a user by user name by delegating directly to UserDao.findUserByName, with no checks or
 * changes in between.
 */
package com.alrovio.pay.app.user.service.impl;

import com.alrovio.pay.app.user.dao.UserDao;
import com.alrovio.pay.app.user.domain.User;
import com.alrovio.pay.app.user.service.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 用户服务实现类
 */
@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private UserDao userDao;

    @Override
    public User getUserByUserName(String userName) {

        return userDao.findUserByName(userName);
    }
}
