/*
 * MyBatis mapper for UserMenu rows, each pairing a userId with a menuId.
 */
package com.alrovio.pay.app.user.dao;

import com.alrovio.pay.app.user.domain.UserMenu;
import com.alrovio.pay.common.dao.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserMenuDao extends BaseMapper<UserMenu> {
}
