/*
 * Excel row template for office salary sheets, extending ProjectTemplate's columns with three
 * allowance columns grouped under the monthly gross pay header and a separate commuter car cost
 * column.
 */
package com.alrovio.pay.app.salary.template;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class OfficeTemplate extends ProjectTemplate {
    @Excel(name = "餐费补助", height = 20.0, width = 20.0, groupName = "月应发工资")
    private BigDecimal meal_allowance;

    @Excel(name = "通信补贴", height = 20.0, width = 20.0, groupName = "月应发工资")
    private BigDecimal correspondedAllowance;

    @Excel(name = "津贴", height = 20.0, width = 20.0, groupName = "月应发工资")
    private BigDecimal allowance;

    @Excel(name = "通勤车",  height = 20.0, width = 20.0)
    private BigDecimal commuterCarCost;
}
