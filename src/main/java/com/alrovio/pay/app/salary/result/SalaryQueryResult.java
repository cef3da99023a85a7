/*
 * Flat row pairing a table entry's id, value and type with one employee's profile fields, as a
 * Lombok bean with accessors, equals and hashCode; dates stay strings and unset fields are null.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

@Data
public class SalaryQueryResult {
    private Integer tableId;
    private String tableValue;
    private Integer tableType;
    private Integer dataId;
    private Integer employeeId;
    private String enName;
    private String number;
    private String departmentDes;
    private String departmentName;
    private String initiationTime;
    private Integer workType;
    private String rank;
    private String salaryGear;
    private String typeName;
    private String seqName;
    private String leaveDate;
    private String position;
    private String name;
}
