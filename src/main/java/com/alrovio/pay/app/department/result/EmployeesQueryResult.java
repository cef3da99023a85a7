/*
 * Extends an Employees record with the typeName, departmentName and departTypeName texts; the
 * DAO's queryEmp returns lists of it for listings and existence checks.
 */
package com.alrovio.pay.app.department.result;

import com.alrovio.pay.app.department.domain.Employees;
import lombok.Data;

@Data
public class EmployeesQueryResult extends Employees{
    private String typeName;
    private String departmentName;
    private String departTypeName;
}
