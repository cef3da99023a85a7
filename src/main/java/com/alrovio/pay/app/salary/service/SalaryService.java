/*
 * Declares the salary operations for an organization, most of them keyed by an organization id and
 * a date string. Reads cover a form-driven query and its export list, salary info for a date,
 * change counts, the section headers and history months. Writes cover history import, payment,
 * creating and deleting the salary table, and a long family of void update methods. Each update
 * method takes a date and an amountMap from Integer keys to Integer amounts. Where a field exists
 * at several department levels, the methods come in parallel O1, O2 and O3 variants.
 */
package com.alrovio.pay.app.salary.service;

import com.alrovio.pay.app.salary.domain.PaymentMenu;
import com.alrovio.pay.app.salary.form.SalaryQueryForm;
import com.alrovio.pay.app.salary.result.SalaryEmployeeChange;
import com.alrovio.pay.app.salary.result.SalaryInfo;
import com.alrovio.pay.app.salary.result.SalaryQueryResult;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.List;
import java.util.Map;

public interface SalaryService {

	/**
	 * 工资查询
	 * @param form
	 * @return
	 */
	public ResultReturn query(SalaryQueryForm form);
	
	/**
	 * Returns a SalaryEmployeeChange directly for one date and organization, unlike query, which
	 * wraps its result in a ResultReturn.
	 */
	public SalaryEmployeeChange querySalaryChangeNum(String date,Integer organizationId);
	
	/**
	 * Salary information for one organization and date; isPayment narrows the query further.
	 */
	public SalaryInfo querySalaryInfo(String date,Integer organizationId,Integer isPayment);
	
	/**
	 * Imports history data for an organization and date from the given path; empIdsToBeScreen
	 * carries employee ids for the import, and nothing is returned.
	 */
	public void importHistoryData(Integer organizationId,String date,String path,List<Integer> empIdsToBeScreen);
	/*
	 * 根据组织查找工资模板表头（section）
	 */
	public List<PaymentMenu> querySalaryMenu(Integer organizationId);
	
	/**
	 * Takes only the organization id, with no date argument, and answers with a ResultReturn.
	 */
	public ResultReturn pay(Integer organizationId);
	
	/**
	 * Returns the history months of one organization as strings.
	 */
	public List<String> queryHistoryMonth(Integer organizationId);
	
	/**
	 * Creates the salary table for one organization and date; delete below takes only the
	 * organization id.
	 */
	public ResultReturn insertSalaryTable(Integer organizationId,String date);
	
	public ResultReturn delete(Integer organizationId);
	/**
	 * Takes the same date and organization pair as insertSalaryTable and returns nothing.
	 */
	public void updateTableValue(String date,Integer organizationId);
	
	/*
	 * 修改保险值
	 */
	public void updateWelfare(String date,Integer organizationId,Integer id);
	
	/*
	 * 修改一级部门baseSalary
	 */
	public void updateO1BaseSalary(String date,Map<Integer,Integer> amountMap);	
	/**
	 * Second-level counterpart of updateO1BaseSalary and updateO3BaseSalary, with the same date
	 * and amountMap parameters.
	 */
	public void updateO2BaseSalary(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改三级部门baseSalary 
	 */
	public void updateO3BaseSalary(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改一级部门病假扣款
	 */
	public void updateO1SickLeaveCharge(String date,Map<Integer,Integer> amountMap);	
	/*
	 * 修改二级部门病假扣款
	 */
	public void updateO2SickLeaveCharge(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改现场补助
	 */
	public void updateSiteSubsidy(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改当月补助
	 */	
	public void updateMonthSubsidy(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改一级部门其他补贷
	 */
	public void updateO1OtherCharge(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改二级部门其他补贷
	 */	
	public void updateO2OtherCharge(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改一级部门当月预计收入
	 */
	public void updateO1MonthSubtotal(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改二级部门当月预计收入
	 */	
	public void updateO2MonthSubtotal(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改三级部门当月预计收入
	 */	
	public void updateO3MonthSubtotal(String date,Map<Integer,Integer> amountMap);	
	
	/*
	 * 修改实际出勤天数
	 */	
	public void updateActualWorkDays(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改出勤率
	 */	
	public void updateAttendanceRate(String date,Map<Integer,Integer> amountMap);	

	/*
	 * 修改实发工资
	 */	
	public void updateActualMonthSalary(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改加班工资
	 */	
	public void updateAddWorkSalary(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改一级部门补助
	 */	
	public void updateO1Subsidy(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改二级部门补助
	 */	
	public void updateO2Subsidy(String date,Map<Integer,Integer> amountMap);
	
	/*
	 * 修改三级部门补助
	 */	
	public void updateO3Subsidy(String date,Map<Integer,Integer> amountMap);	
	
	/*
	 * 修改三级部门供热补贴
	 */	
	public void updateO3HeatAllowance(String date,Map<Integer,Integer> amountMap);	
	/*
	 * 修改一级部门社保个人合计
	 */	
	public void updateO1WelfarePerson(String date,Map<Integer,Integer> amountMap);
	/*
	 * 修改二级部门社保个人合计
	 */	
	public void updateO2WelfarePerson(String date,Map<Integer,Integer> amountMap);
	/*
	 * 修改三级部门社保个人合计
	 */	
	public void updateO3WelfarePerson(String date,Map<Integer,Integer> amountMap);
	/*
	 * 修改一级部门社保单位合计
	 */	
	public void updateO1WelfareCompany(String date,Map<Integer,Integer> amountMap);	
	/*
	 * 修改二级部门社保单位合计
	 */	
	public void updateO2WelfareCompany(String date,Map<Integer,Integer> amountMap);	
	/*
	 * 修改三级部门社保单位合计
	 */	
	public void updateO3WelfareCompany(String date,Map<Integer,Integer> amountMap);
	/*
	 * 修改一级部门合计
	 */	
	public void updateO1Sum(String date,Map<Integer,Integer> amountMap);
	/*
	 * 修改二级部门合计
	 */	
	public void updateO2Sum(String date,Map<Integer,Integer> amountMap);
	/*
	 * 修改三级部门合计
	 */	
	public void updateO3Sum(String date,Map<Integer,Integer> amountMap);
	/*
	 * 修改一级部门个人所得税
	 */	
	public void updateO1Tax(String date,Map<Integer,Integer> amountMap);
	/*
	 * 修改二级部门个人所得税
	 */	
	public void updateO2Tax(String date,Map<Integer,Integer> amountMap);
	/*
	 * 修改三级部门个人所得税
	 */	
	public void updateO3Tax(String date,Map<Integer,Integer> amountMap);	
		
	/**
	 * Takes the same SalaryQueryForm as query but returns a plain list of SalaryQueryResult rather
	 * than a ResultReturn.
	 */
	public List<SalaryQueryResult> export(SalaryQueryForm form);
}
