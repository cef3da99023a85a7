/*
 * Department and organization identifiers plus an Integer nums; Lombok generates the accessors.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

@Data
public class SummarDaoQuerySumResult {
	private Integer departmentId;
	private String departmentName;
	private Integer organizationId;
	private Integer nums;
}
