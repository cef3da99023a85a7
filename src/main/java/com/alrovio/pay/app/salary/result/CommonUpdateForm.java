/*
 * Describes one value update: the employee record, the table by name, that table's row key, and
 * the new decimal value.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class CommonUpdateForm {

    /**
     * 人员-部门-计薪方式 Id
     */
    private Integer employeeId;

    /**
     * 对应表格需要更新的值
     */
    private BigDecimal tableValue;

    /**
     * 表格名称
     */
    private String enName;

    /**
     * 表格主键
     */
    private Integer paymentId;

}
