/*
 * Pairs a weekend count with a work-day count, both nullable integers.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

@Data
public class DateConfigDaysResult {

    private Integer weekEnd;

    public Integer workDay;
}
