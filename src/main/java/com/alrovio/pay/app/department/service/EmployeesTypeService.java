/*
 * Contract for employee types: add, delete, update and query, where query uses the given type's
 * organizationId as its filter.
 */
package com.alrovio.pay.app.department.service;

import com.alrovio.pay.app.department.domain.EmployeesType;
import com.alrovio.pay.common.domain.ResultReturn;

public interface EmployeesTypeService {
    ResultReturn add(EmployeesType type);

    ResultReturn delete(EmployeesType type);

    ResultReturn update(EmployeesType type);

    ResultReturn query(EmployeesType type);
}
