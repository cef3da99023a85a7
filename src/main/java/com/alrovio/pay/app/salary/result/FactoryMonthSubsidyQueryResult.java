/*
 * Extends the Employees domain type with sick-leave and casual-leave day counts, kept as decimals
 * so fractional days fit.
 */
package com.alrovio.pay.app.salary.result;

import com.alrovio.pay.app.department.domain.Employees;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class FactoryMonthSubsidyQueryResult extends Employees {

    private BigDecimal sickLeaveDays;

    private BigDecimal casualLeaveDays;

}
