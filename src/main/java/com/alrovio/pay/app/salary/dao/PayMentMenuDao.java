package com.alrovio.pay.app.salary.dao;

import com.alrovio.pay.app.salary.domain.PaymentMenu;
import com.alrovio.pay.common.dao.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * 工资单
 */
@Mapper
public interface PayMentMenuDao extends BaseMapper<PaymentMenu> {
}
