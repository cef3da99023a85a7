/*
 * Holds one employee's summed sick and casual leave days plus table-set pay figures, with
 * Lombok-generated accessors.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class SalarySickLeaveDays {
    private Integer employeeId;   //员工id
    private BigDecimal sickLeaveDays;   //病假总天数
    private BigDecimal casualLeaveDays; //事假总天数
    private BigDecimal baseSalary;  //表格设置基本工资
    private BigDecimal sceneAllowance;  //表格设置场景津贴

}
