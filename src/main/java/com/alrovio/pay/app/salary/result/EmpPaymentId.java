/*
 * Pairs an employee id with that employee's row id on a pay sheet.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

/**
 * 员工与其工资单员工id
 */
@Data
public class EmpPaymentId {

    private Integer empId;
    private Integer paymentId;
}
