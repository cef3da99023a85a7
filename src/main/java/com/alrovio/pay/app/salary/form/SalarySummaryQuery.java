/*
 * Holds a salary summary request: a type code, a yyyy-MM month, plus flat and grouped lists of
 * ids.
 */
package com.alrovio.pay.app.salary.form;

import lombok.Data;

import java.util.List;

@Data
public class SalarySummaryQuery {

    private Integer summaryType;

    /*format: yyyy-MM*/
    private String date;

    /*需要求和的organizationId*/
    private List<Integer> organizationIds;

    private List<Integer> normalIds;

    private List<List<Integer>> repeatIds;

}
