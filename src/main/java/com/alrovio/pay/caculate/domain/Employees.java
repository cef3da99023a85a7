package com.alrovio.pay.caculate.domain;

import lombok.Data;

/**
 * 公式计算的变量：字段须为public，EmployeesCaculateServiceImpl.caseMap 以反射读取
 */
@Data
public class Employees {

    /** 员工编号 */
    public String number;

    /** 职级 */
    public String rank;
}
