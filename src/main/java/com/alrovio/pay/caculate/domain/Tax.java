/*
 * Entity mapped to t_tax holding one employee's tax figures for a date: gross income, special
 * deductions and additions, actual income and tax owed.
 */
package com.alrovio.pay.caculate.domain;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Entity(name = "t_tax")
@Data
public class Tax {
    @Id
    private Integer id;

    /**
     * Dates serialize to JSON as yyyy-MM-dd in GMT+8, so the day shown doesn't follow the server's
     * zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date date;

    private Integer employeeId;
    /**
     * 应发收入
     */
    private BigDecimal shouldIncome;
    /**
     * 专项扣除
     */
    private BigDecimal specialDeduction;
    /**
     * 专项附加
     */
    private BigDecimal specialAdditional;
    /**
     * 实际收入
     */
    private BigDecimal actualIncome;
    /**
     * 应纳税金
     */
    private BigDecimal tax;


}
