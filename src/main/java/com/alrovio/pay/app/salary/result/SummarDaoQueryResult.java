/*
 * Department row carrying its id, name and organization id with an enName/tableValue string pair.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

@Data
public class SummarDaoQueryResult {
	private Integer departmentId;
	private String departmentName;
	private String enName;
	private String tableValue;
	private Integer organizationId;
}
