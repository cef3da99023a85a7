/*
 * MyBatis mapper returning the list of permission strings for one user, bound as userId.
 */
package com.alrovio.pay.app.user.dao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PermissionDao {
    List<String> queryUserPermission(@Param("userId")int userId);
}
