/*
 * Contract for welfare records. It covers creating many records from one form, updating, deleting
 * by id, querying by form or by a welfare record, and a map of welfare per employee for an
 * organization and date string.
 */
package com.alrovio.pay.app.department.service;

import com.alrovio.pay.app.department.domain.Welfare;
import com.alrovio.pay.app.department.form.WelfareAddForm;
import com.alrovio.pay.app.department.form.WelfareQueryForm;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.Map;

public interface WelfareService {
    ResultReturn batchWelfare(final WelfareAddForm form);

    ResultReturn update(final Welfare welfare);

    ResultReturn delete(final int id);

    ResultReturn query(final WelfareQueryForm form);

    ResultReturn queryWelfareEmp(final Welfare welfare);

    /**
     * Keyed by an Integer, one Welfare per key, for the given organization and date string.
     */
    Map<Integer, Welfare> queryEmpWelfare(final Integer organizationId, final String date);
}
