/*
 * MyBatis mapper for SysMenu rows that adds nothing beyond the inherited BaseMapper methods.
 */
package com.alrovio.pay.app.user.dao;

import com.alrovio.pay.app.user.domain.SysMenu;
import com.alrovio.pay.common.dao.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysMenuDao extends BaseMapper<SysMenu> {
}
