/*
 * Contract for department records. It covers adding a department after a duplicate check,
 * updating, deleting only when no employees remain, paged querying, bulk insert, and a lookup list
 * of department names and ids for one organization, which the employee import uses.
 */
package com.alrovio.pay.app.department.service;

import com.alrovio.pay.app.department.domain.Department;
import com.alrovio.pay.app.department.form.DepartmentQueryForm;
import com.alrovio.pay.common.domain.ResultReturn;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

public interface DepartmentService {
    ResultReturn add(Department department);

    void update(Department department);

    ResultReturn delete(int id);

    PageInfo<Department> query(DepartmentQueryForm form);

    ResultReturn batchInsert(List<Department> list);

    <K, V> List<Map<K, V>> queryDepartValueKeyMap(Integer organizationId);
}
