/*
 * Contract for employee records. It covers paged and unpaged listing, add, soft delete, update,
 * setting a vacation range for several ids, and bulk import from template rows.
 */
package com.alrovio.pay.app.department.service;

import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.department.form.EmployeesQueryForm;
import com.alrovio.pay.app.department.result.EmployeeSubsidyResult;
import com.alrovio.pay.app.department.template.EmployeesTemplate;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface EmployeesService {
    ResultReturn query(EmployeesQueryForm form);

    ResultReturn add(Employees emp);

    ResultReturn delete(Employees emp);

    ResultReturn update(Employees emp);

    ResultReturn updateEmployeeVacation(Date begin, Date end, List<String> ids);

    ResultReturn importEmployees(List<EmployeesTemplate> emps, Integer organizationId);

    ResultReturn queryAll(EmployeesQueryForm form);

    /**
     * Returns a map built from the DAO's payment rows for the given date string, from each row's
     * "value" text to its "key" as an Integer.
     */
    Map<String, Integer> queryPaymentMap(final String date);

    /**
     * Returns subsidy rows keyed by employeeId; if one id appears more than once, the last row
     * read wins.
     */
    Map<Integer, EmployeeSubsidyResult> querySubsidy(final Integer organizationId, final String validDate);

    void updateDDEmployee();
}
