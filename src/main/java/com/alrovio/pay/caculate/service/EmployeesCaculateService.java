/*
 * Contract for evaluating a formula string against an employee's numeric fields, returning null
 * when those inputs cannot be built.
 */
package com.alrovio.pay.caculate.service;

import com.alrovio.pay.caculate.domain.Employees;

import java.math.BigDecimal;

public interface EmployeesCaculateService {
    /**
     * 标准工资计算，计算参数生成失败时返回null
     */
    BigDecimal caculateBaseSalary(Employees emp,String formula);

    /**
     * 满标奖计算，计算参数生成失败时返回null
     */
    BigDecimal caculateFullReward(Employees emp,String formula);
}
