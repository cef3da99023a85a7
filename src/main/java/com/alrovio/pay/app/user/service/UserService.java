package com.alrovio.pay.app.user.service;

import com.alrovio.pay.app.user.domain.User;

/**
 * @Description 用户Service层
 */
public interface UserService {

    /**
     * 根据用户名称查询用户
     *
     * @param userName
     * @return
     */
    User getUserByUserName(String userName);

}
