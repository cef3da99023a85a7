/*
 * Declares subsidy operations: paged query, delete, update and insert of subsidy records with
 * their employee links, a month lookup, an employee-to-amount map, option lists and the employees
 * linked to one subsidy.
 */
package com.alrovio.pay.app.salary.service;

import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.app.salary.domain.Subsidy;
import com.alrovio.pay.app.salary.form.SubsidyQueryForm;
import com.alrovio.pay.app.salary.form.SubsidyUpdateForm;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.List;
import java.util.Map;

public interface SubsidyService {
	
	public ResultReturn query(SubsidyQueryForm form);
	public ResultReturn delete(int id);
	public ResultReturn update(SubsidyUpdateForm form);
	public ResultReturn insert(SubsidyUpdateForm form);
	public ResultReturn queryNotUsedMonth(SubsidyQueryForm form);
	public Map<Integer,String> queryAmountId(Integer organizationId,String date,Integer type);
	public List<Subsidy> queryOption(SubsidyQueryForm form);
	public List<EmployeesQueryResult> queryEmp(Integer id);
}
