/*
 * Adds a department's name, id, nums and BigDecimal salary, tax and sum amounts to WelfareGrant.
 */
package com.alrovio.pay.app.salary.result;

import com.alrovio.pay.app.salary.domain.WelfareGrant;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok defaults callSuper to false, so equals and hashCode ignore inherited WelfareGrant fields.
 */
@Data
public class SummarFinalResult extends WelfareGrant{
	private String departmentName;
	private Integer nums;
	private BigDecimal shouldSalary;
	private BigDecimal tax;
	private BigDecimal actualSalary;
	private BigDecimal sumAmount;
	private Integer departmentId;
}
