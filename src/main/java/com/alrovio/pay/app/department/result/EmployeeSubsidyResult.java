/*
 * Carries one employee's holidaySubsidy and hotSubsidy amounts, tagged with the employeeId they
 * belong to.
 */
package com.alrovio.pay.app.department.result;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class EmployeeSubsidyResult {
    private Integer employeeId;
    private BigDecimal holidaySubsidy;
    private BigDecimal hotSubsidy;
}
