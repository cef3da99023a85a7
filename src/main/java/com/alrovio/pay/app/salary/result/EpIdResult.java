/*
 * Pairs an employee id with a payment id, both nullable integers.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

@Data
public class EpIdResult {

    private Integer employeeId;

    private Integer payMentId;
}
