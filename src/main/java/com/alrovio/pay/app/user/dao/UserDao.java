/*
 * MyBatis mapper for User rows, adding lookups by username and by id to BaseMapper.
 */
package com.alrovio.pay.app.user.dao;

import com.alrovio.pay.app.user.domain.User;
import com.alrovio.pay.common.dao.BaseMapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserDao extends BaseMapper<User> {
    //根据用户名查询用户信息
    User findUserByName(@Param("userName") String userName);

    /**
     * Takes a primitive int, so callers null-check Integer ids before passing them.
     */
    User findUserById(@Param("userId")int userId);
}
