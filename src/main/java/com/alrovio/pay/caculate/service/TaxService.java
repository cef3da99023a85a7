/*
 * Contract for fetching tax records for one date and organization, returned as a map.
 */
package com.alrovio.pay.caculate.service;

import com.alrovio.pay.caculate.result.EmployeeHistoryTax;

import java.util.Map;

public interface TaxService {

    /**
     * 批量查询数据
     */
    Map<Integer, EmployeeHistoryTax> query(String date, Integer organizationId);
}
