package com.alrovio.pay.app.salary.dao;

import com.alrovio.pay.app.salary.domain.Payment;
import com.alrovio.pay.app.salary.result.EpIdResult;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 工资单中的员工
 */
@Mapper
public interface PaymentDao extends BaseMapper<Payment> {

    /**
     * 某月工资单的员工id与工资单员工id
     */
    List<EpIdResult> queryEpMap(@Param("organizationId") Integer organizationId, @Param("date") String date);

    /**
     * 组织全部工资单的全部员工
     */
    List<Payment> queryPaymentByAddTable(@Param("organizationId") Integer organizationId);
}
