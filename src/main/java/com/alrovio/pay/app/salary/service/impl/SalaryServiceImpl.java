/*
 * Builds and maintains monthly pay sheets for organizations 1, 2 and 3. A sheet is one PaymentMenu
 * row per organization and pay month; each employee on it gets a Payment row, and each cell is a
 * HistoryData row holding a string value for one payment and one TableDoMain column, which the
 * code names by its enName. insertSalaryTable creates a sheet and seeds every cell, and
 * importHistoryData copies an earlier sheet. updateTableValue then recomputes the derived columns
 * in a fixed order: each step reads cells that earlier steps wrote, through
 * historyDataSvc.queryValueByTable, and writes a batch of CommonUpdateForm values through
 * salaryDao.updateTableValue. pay locks a sheet, delete removes one that is not paid and locked,
 * and query and export read the results.
 */
package com.alrovio.pay.app.salary.service.impl;

import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.domain.Welfare;
import com.alrovio.pay.app.department.form.EmployeesQueryForm;
import com.alrovio.pay.app.department.result.EmployeeSubsidyResult;
import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.app.department.service.EmployeesService;
import com.alrovio.pay.app.department.service.WelfareService;
import com.alrovio.pay.app.salary.dao.DateConfigDao;
import com.alrovio.pay.app.salary.dao.HistoryDataDao;
import com.alrovio.pay.app.salary.dao.PayMentMenuDao;
import com.alrovio.pay.app.salary.dao.PaymentDao;
import com.alrovio.pay.app.salary.dao.SalaryDao;
import com.alrovio.pay.app.salary.dao.SubsidyDao;
import com.alrovio.pay.app.salary.dao.TableDao;
import com.alrovio.pay.app.salary.domain.HistoryData;
import com.alrovio.pay.app.salary.domain.Payment;
import com.alrovio.pay.app.salary.domain.PaymentMenu;
import com.alrovio.pay.app.salary.domain.TableDoMain;
import com.alrovio.pay.app.salary.form.SalaryQueryForm;
import com.alrovio.pay.app.salary.form.TableForm;
import com.alrovio.pay.app.salary.result.AchievementsTable;
import com.alrovio.pay.app.salary.result.CommonUpdateForm;
import com.alrovio.pay.app.salary.result.EmpPaymentId;
import com.alrovio.pay.app.salary.result.EpIdResult;
import com.alrovio.pay.app.salary.result.FactoryMonthSubsidyQueryResult;
import com.alrovio.pay.app.salary.result.SalaryDays;
import com.alrovio.pay.app.salary.result.SalaryEmployeeChange;
import com.alrovio.pay.app.salary.result.SalaryInfo;
import com.alrovio.pay.app.salary.result.SalaryQueryResult;
import com.alrovio.pay.app.salary.result.SalarySickLeaveDays;
import com.alrovio.pay.app.salary.result.SubsidyQueryResult;
import com.alrovio.pay.app.salary.service.HistoryDataService;
import com.alrovio.pay.app.salary.service.SalaryService;
import com.alrovio.pay.app.salary.service.SubsidyService;
import com.alrovio.pay.app.user.domain.User;
import com.alrovio.pay.caculate.result.EmployeeHistoryTax;
import com.alrovio.pay.caculate.service.TaxService;
import com.alrovio.pay.caculate.util.TaxUtil;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.common.util.EasyPoiUtil;
import com.alrovio.pay.enums.WorkTypeEnums;
import com.alrovio.pay.utils.CopyUtils;
import com.alrovio.pay.utils.DateUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Condition;
import tk.mybatis.mapper.entity.Example;

/**
 * 报表管理
 */
@Service
public class SalaryServiceImpl implements SalaryService {

	/**
	 * querySalaryDays(date, organization) supplies the employee rows that most update steps loop
	 * over. updateTableValue writes a batch of CommonUpdateForm values, each naming an employee, a
	 * payment, a column enName and a value.
	 */
	@Autowired
	private SalaryDao salaryDao;
	@Autowired
	private TableDao tableDao;
	@Autowired
	private EmployeesDao employeesDao;
	/**
	 * Holds one Payment row per employee per sheet. queryEpMap turns an organization and month
	 * into the employee-to-payment pairs that every update step uses to address cells.
	 */
	@Autowired
	private PaymentDao paymentDao;
	/**
	 * Holds the cell rows. insertDataList and insertList add cells in batches, while updateWelfare
	 * and delete change them one row or one payment at a time.
	 */
	@Autowired
	private HistoryDataDao historyDataDao;
	@Autowired
	private DateConfigDao dateConfigDao;
	/**
	 * queryValueByTable(date, organization, type) returns, for each employee id, a map from column
	 * enName to the stored string. The update steps parse these strings with new BigDecimal. An
	 * employee with no map, or a wanted column that is missing or not numeric, makes that step
	 * throw before it writes anything.
	 */
	@Autowired
	private HistoryDataService historyDataSvc;
	@Autowired
	private SubsidyService subsidySvc;
	@Autowired
	private SubsidyDao subsidyDao;
	/**
	 * query returns an EmployeeHistoryTax for each employee id. Its income and deduction figures
	 * are added to this month's figures in the three tax steps, and an employee absent from the
	 * map contributes zeros.
	 */
	@Autowired
	private TaxService taxSvc;
	/**
	 * Holds the sheet headers. A sheet is found by organization id and pay-month string; pay sets
	 * its status and isLock to 1, and the updateO*Sum steps store its amount.
	 */
	@Autowired
	private PayMentMenuDao paymentMenuDao;
	/**
	 * queryEmpWelfare(organization, date) gives the Welfare record for each employee id.
	 * insertSalaryTable uses it to seed the welfare cells, and updateWelfare uses it to refresh
	 * them.
	 */
	@Autowired
	private WelfareService welfareSvc;
	/**
	 * querySubsidy gives the EmployeeSubsidyResult for each employee id. insertSalaryTable seeds
	 * the subsidy cells from its holiday and hot subsidy amounts.
	 */
	@Autowired
	private EmployeesService employeeSvc;

	/**
	 * Pages by employee, not by salary row. The matching employees are fetched one page at a time,
	 * and the salary rows and sums are then loaded for just those ids, so a page holds every row
	 * of each employee on it.
	 */
	@Override
	public ResultReturn query(SalaryQueryForm form) {
		EmployeesQueryForm empForm = new EmployeesQueryForm();
		List<Integer> ids = new ArrayList<Integer>();

		// PageHelper pages only the next query on this thread, which is employeesDao.queryEmp.
		PageHelper.startPage(form.getPageNum(), form.getPageSize());

		// The salary form's seqId becomes the employee-type filter and its typeId the work-type
		// filter. Department, name, number and organization carry over under the same names.
		empForm.setDepartmentId(form.getDepartmentId());
		empForm.setName(form.getName());
		empForm.setNumber(form.getNumber());
		empForm.setOrganizationId(form.getOrganizationId());
		empForm.setEmployeesType(form.getSeqId());
		empForm.setWorkType(form.getTypeId());
		List<EmployeesQueryResult> empList = employeesDao.queryEmp(empForm);
		
		// PageInfo reads the totals that PageHelper attached to empList. It is returned under
		// "emp" so the client can page, while "list" and "sumList" hold the salary data for the
		// page.
		PageInfo<EmployeesQueryResult> employeesPageInfo = new PageInfo<>(empList);
		
		List<EmployeesQueryResult> pageList = employeesPageInfo.getList();
		
		for(EmployeesQueryResult item:pageList) {
			ids.add(item.getId());
		}

		// An empty page ends here with a plain ok result that carries no map. The salary queries
		// are therefore never run with an empty id list.
		if (ids.size()<1) {
			return ResultReturn.ok();
		}
		// The caller's form object is changed in place: it now carries the page's ids, and its
		// paging fields are nulled. This lets the two salary queries return every row for these
		// employees instead of being limited to a page.
		form.setEmpIds(ids);
		form.setPageNum(null);
		form.setPageSize(null);
		List<SalaryQueryResult> list = salaryDao.querySalary(form);
		List<SalaryQueryResult> sumList = salaryDao.querySalarySum(form);
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("list",list);
		map.put("sumList",sumList);
		map.put("emp",employeesPageInfo);
		return ResultReturn.ok(map);

	}

	/**
	 * Marks the sheet paid and locked by setting status 1 and isLock 1, and stamps it with today's
	 * date. delete refuses sheets in exactly this state, and the updateO*Sum lookups, which ask
	 * for status 0 and isLock 0, no longer find it.
	 */
	@Override
	public ResultReturn pay(Integer id) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		PaymentMenu payMenu = paymentMenuDao.selectByPrimaryKey(id);
		if (payMenu == null) {
			return ResultReturn.error("工资单不存在");
		}
		payMenu.setStatus(1);
		payMenu.setIsLock(1);
		try {
			// Formatting with a date-only pattern and parsing the result back drops the time of
			// day, leaving midnight of today in the default time zone. The parse reads the
			// formatter's own output, so the null fallback only satisfies the checked exception.
			payMenu.setDate(sdf.parse(sdf.format(new Date(System.currentTimeMillis()))));
		} catch (ParseException e) {
			payMenu.setDate(null);
		}
		// updateByPrimaryKey writes every column of the loaded row. Fields not changed above are
		// written back with the values just read.
		paymentMenuDao.updateByPrimaryKey(payMenu);
		return ResultReturn.ok();
	}

	/**
	 * Uses the same employee filters as query, but without paging and without the empty check.
	 * Every matching employee's salary rows come back in one list, and the employee ids are left
	 * set on the caller's form.
	 */
	@Override
	public List<SalaryQueryResult> export(SalaryQueryForm form) {
		EmployeesQueryForm empForm = new EmployeesQueryForm();
		List<Integer> ids = new ArrayList<Integer>();

		empForm.setDepartmentId(form.getDepartmentId());
		empForm.setName(form.getName());
		empForm.setNumber(form.getNumber());
		empForm.setOrganizationId(form.getOrganizationId());
		empForm.setEmployeesType(form.getSeqId());
		empForm.setWorkType(form.getTypeId());
		// No PageHelper.startPage precedes this call, so every matching employee is returned
		// rather than a single page.
		List<EmployeesQueryResult> empList = employeesDao.queryEmp(empForm);
		for(EmployeesQueryResult item:empList) {
			ids.add(item.getId());
		}
		form.setEmpIds(ids);
		return salaryDao.querySalary(form);
	}

	@Override
	public SalaryEmployeeChange querySalaryChangeNum(String date, Integer organizationId) {
		return salaryDao.querySalaryChangeNum(date, organizationId);
	}

	@Override
	public SalaryInfo querySalaryInfo(String date, Integer organizationId, Integer isPayment) {
		SalaryInfo salaryInfo = new SalaryInfo();
		salaryInfo.setDate(date);
		salaryInfo.setOrganzationId(organizationId);
		salaryInfo = salaryDao.querySalaryInfo(date, organizationId, isPayment);
		return salaryInfo;
	}

	/**
	 * Copies the organization's sheet of historyDate into a new, unlocked menu for date. Values of
	 * the columns in ids are copied, and all other columns are copied with a null value. Nothing is
	 * created when the organization has no payments in historyDate.
	 */
	@Override
	@Transactional
	public void importHistoryData(Integer organizationId, String date, String historyDate, List<Integer> ids) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Each pair links a payment id on the historyDate sheet to its employee. An empty result
		// means there is nothing to copy, and the method returns before creating a menu.
		List<EmpPaymentId> empIds = salaryDao.selectIdsByPayment(historyDate, organizationId);
		if (empIds == null || empIds.size() < 1) {
			return;
		}
		List<Payment> paymentList = new ArrayList<Payment>();
		Subject subject = SecurityUtils.getSubject();
		Session session = subject.getSession();
		User user = (User) session.getAttribute("onlineUser");
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		// The new menu starts unpaid and unlocked. The updateO1Sum, updateO2Sum and updateO3Sum
		// lookups require status 0 and isLock 0, so they can find it when the copied sheet is
		// recalculated.
		PaymentMenu menu = new PaymentMenu();
		menu.setOrganizationId(organizationId);
		menu.setPayUserId(1);
		menu.setPayMonth(date);
		menu.setStatus(0);
		menu.setIsLock(0);
		// insertUseGeneratedKeys fills menu.getId(), which every new Payment needs below, so the
		// menu must be inserted before the loop.
		paymentMenuDao.insertUseGeneratedKeys(menu);
		for (EmpPaymentId item : empIds) {
			Payment payment = new Payment();
			payment.setEmployeeId(item.getEmpId());
			payment.setPayMenuId(menu.getId());
			// The generated payment id is read right after the insert and recorded under the old
			// payment id. If old payment 57 becomes new payment 912, the map holds 57 → 912, which
			// later redirects every copied cell of payment 57.
			paymentDao.insertUseGeneratedKeys(payment);
			map.put(item.getPaymentId(), payment.getId());
		}
		List<HistoryData> list = new ArrayList<HistoryData>();
		List<HistoryData> list2 = new ArrayList<HistoryData>();
		// The first query returns old cells whose columns are in ids. The second returns the cells
		// of all other columns for the same organization and month, so together they cover the
		// whole old sheet.
		list = historyDataDao.queryTableByPayment(historyDate, organizationId, ids);
		list2 = historyDataDao.queryHistoryNotInId(historyDate, organizationId, ids);
		List<HistoryData> insertList = new ArrayList<HistoryData>();
		for (HistoryData item : list) {
			// Clearing the id makes the batch insert create new rows instead of reusing the old
			// keys. The payment id is then swapped for the new sheet's payment through the map
			// built above.
			item.setId(null);
			item.setPaymentId(map.get(item.getPaymentId()));
			insertList.add(item);
		}
		for (HistoryData item : list2) {
			item.setId(null);
			item.setPaymentId(map.get(item.getPaymentId()));
			item.setTableValue(null);
			insertList.add(item);
		}
		// All cells go in one insert. The method is transactional, so a failure here also rolls
		// back the menu and payments inserted above.
		historyDataDao.insertList(insertList);

	}
	/**
	 * Lists every sheet of the organization, ordered by the pay_month column with the newest
	 * first. The criteria and the order are built through tk.mybatis Condition rather than a
	 * mapper query.
	 */
	@Override
	public List<PaymentMenu> querySalaryMenu(Integer organizationId) {
		Condition condition = new Condition(PaymentMenu.class);
		Example.Criteria criteria = condition.createCriteria();
		criteria.andCondition("organization_id = ", organizationId);
		condition.setOrderByClause("pay_month desc");
		return paymentMenuDao.selectByCondition(condition);
	}

	/**
	 * Recomputes every derived column of one organization's sheet for date. The
	 * employee-to-payment map built here is passed to each step. The order of the calls matters
	 * because later steps read cells that earlier steps wrote. An organization id other than 1, 2
	 * or 3 does nothing beyond building the map.
	 */
	@Override
	public void updateTableValue(String date, Integer organizationId) {
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		// queryEpMap pairs each employee with their payment on this month's sheet. With no sheet
		// or no payments, the method stops before any step runs.
		List<EpIdResult> epIds = paymentDao.queryEpMap(organizationId, date);
		if (epIds == null || epIds.size() < 1) {
			return;
		}
		for (EpIdResult item : epIds) {
			map.put(item.getEmployeeId(), item.getPayMentId());
		}

		// organizationId is unboxed for each comparison with an int literal, so values compare
		// numerically, and a null id would throw a NullPointerException here.
		if (organizationId == 1) {
			// For organization 1, JBLEJY, JBLEMa and the subsidy columns JBLELb and JBLELl must be
			// written before updateO1MonthSubtotal sums them into JBLEZv and JBLEd5. The type 4
			// and type 7 welfare cells must be refreshed before their totals are summed.
			updateO1BaseSalary(date, map);
			updateO1SickLeaveCharge(date, map);
			updateO1OtherCharge(date, map);
			updateO1Subsidy(date, map);
			updateWelfare(date, organizationId, 4);
			updateWelfare(date, organizationId, 7);
			updateO1MonthSubtotal(date, map);

			// The totals JBLFFH and JBLFFL are summed next. updateO1Tax and updateO1Sum then read
			// JBLEd5 from the type 6 values and JBLFFL from type 7, so they must stay last.
			updateO1WelfarePerson(date, map);
			updateO1WelfareCompany(date, map);
			updateO1Tax(date, map);
			updateO1Sum(date, map);
		}
		if (organizationId == 2) {
			// Organization 2 follows the same pattern. JBSETY, JBSETq, JBSEY1, JBSEXI, JBSEXd and
			// JBSEYT feed updateO2MonthSubtotal, and its JBSEcR copy is then read by updateO2Tax
			// and updateO2Sum.
			updateO2BaseSalary(date, map);
			updateSiteSubsidy(date, map);
			updateO2SickLeaveCharge(date, map);
			updateO2Subsidy(date, map);
			updateO2OtherCharge(date, map);
			updateWelfare(date, organizationId, 4);
			updateWelfare(date, organizationId, 7);
			updateO2MonthSubtotal(date, map);

			// JBSEbQ and JBSEi4 are totalled only after updateWelfare has refreshed types 4 and 7.
			// updateO2Sum then adds JBSEi4 to JBSEcR.
			updateO2WelfarePerson(date, map);
			updateO2WelfareCompany(date, map);
			updateO2Tax(date, map);
			updateO2Sum(date, map);
		}
		if (organizationId == 3) {
			// The organization 3 chain is longer. JBSEsV is written first and JBSEoo next. Then
			// come JBSEqr from JBSEoo, JBSEwf, JBSExL (which depends on JBSEoo), JBSEsx from
			// JBSEsV and JBSEqr, and finally JBSEve and JBSEvr. All of these must exist before
			// updateO3MonthSubtotal sums them into JBSF2d.
			updateO3BaseSalary(date, map);
			updateActualWorkDays(date, map);
			updateAttendanceRate(date, map);
			updateO3Subsidy(date, map);
			updateO3HeatAllowance(date, map);
			updateActualMonthSalary(date, map);
			updateMonthSubsidy(date, map);
			updateAddWorkSalary(date, map);
			// Organization 3 keeps its personal welfare columns in type 5, so type 5, not type 4,
			// is refreshed here and later totalled by updateO3WelfarePerson.
			updateWelfare(date, organizationId, 5);
			updateWelfare(date, organizationId, 7);
			updateO3MonthSubtotal(date, map);

			updateO3WelfarePerson(date, map);
			updateO3WelfareCompany(date, map);

			// updateO3Tax reads JBSF2d from type 6 and the personal welfare columns from type 5.
			// updateO3Sum adds JBSF5N to JBSF2d.
			updateO3Tax(date, map);
			updateO3Sum(date, map);
		}

	}

	@Override
	public void updateO1BaseSalary(String date, Map<Integer, Integer> epMap) {
		// Rows this step skips keep the JBLEJY value that insertSalaryTable seeded from the
		// employee's monthBaseSalary.
		List<SalaryDays> list = salaryDao.querySalaryDays(date, 1);
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		for (SalaryDays item : list) {
			// Rows with more than 21.75 regular days are skipped and keep their stored JBLEJY.
			// Both day counts must be non-null. A missing monthBaseSalary counts as 0.
			if (item.getBecomingDays().compareTo(new BigDecimal("21.75")) == 1) {
				continue;
			}
			if (item.getMonthBaseSalary() == null) {
				item.setMonthBaseSalary(new BigDecimal("0"));
			}
			CommonUpdateForm form = new CommonUpdateForm();
			BigDecimal tableValue = new BigDecimal("0");
			// Each daily rate is rounded half up to two decimals. With monthBaseSalary 5000.00,
			// 5000.00/21.75 gives 229.89 and 4000.000/21.75 gives 183.91. Five probation days
			// and ten regular days then give 919.55 + 2298.90 = 3218.45.
			tableValue = tableValue
					.add(((item.getProbationDays().multiply(new BigDecimal("0.8").multiply(item.getMonthBaseSalary())
							.divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP)))
									.add(item.getBecomingDays()
											.multiply((item.getMonthBaseSalary()).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP)))));
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBLEJY");
			form.setTableValue(tableValue);
			// The payment id comes from the map built by updateTableValue. An employee missing
			// from that map gets a null payment id on the form.
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);

		}

		// The whole column is written in one call after all rows are computed. A row that throws
		// in the loop therefore stops the step before anything is written.
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Writes JBSETY for organization 2, choosing one of four cases per row. As in
	 * updateO1BaseSalary, rows with becomingDays above 21.75 are skipped and keep the seeded
	 * monthBaseSalary, and a missing monthBaseSalary counts as 0.
	 */
	@Override
	public void updateO2BaseSalary(String date, Map<Integer, Integer> epMap) {
		List<SalaryDays> list = salaryDao.querySalaryDays(date, 2);
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		for (SalaryDays item : list) {
			if (item.getBecomingDays().compareTo(new BigDecimal("21.75")) == 1) {
				continue;
			}
			if (item.getMonthBaseSalary() == null) {
				item.setMonthBaseSalary(new BigDecimal("0"));
			}
			CommonUpdateForm form = new CommonUpdateForm();
			BigDecimal tableValue = new BigDecimal("0");
			// A row with no becomingDays, some probation days and work type PROBATION or REGULAR
			// gets 0.8 × the whole monthBaseSalary, whatever the day count. For example, 5000.00
			// gives 4000.000.
			if (item.getBecomingDays().compareTo(new BigDecimal("0")) == 0
					&& item.getProbationDays().compareTo(new BigDecimal("0")) == 1
					&& (item.getWorkType().equals(WorkTypeEnums.PROBATION.getCode()) || item.getWorkType().equals(WorkTypeEnums.REGULAR.getCode()))) {

				tableValue = tableValue.add(item.getMonthBaseSalary().multiply(new BigDecimal("0.8")));

			} else

			if (item.getProbationDays().compareTo(new BigDecimal("0")) == 0
					&& item.getBecomingDays().compareTo(new BigDecimal("0")) == 1 && !item.getWorkType().equals(WorkTypeEnums.REHIRED.getCode())) {

				tableValue = tableValue.add(item.getMonthBaseSalary());

			} else if (item.getWorkType().equals(WorkTypeEnums.REHIRED.getCode())) {

				tableValue = tableValue.add(item.getMonthBaseSalary());

			} else {

				// All other rows are prorated by day as in organization 1. With monthBaseSalary
				// 4400.00, 3 probation days and 15 becomingDays, 3520.000 / 21.75 gives 161.84 and
				// 4400.00 / 21.75 gives 202.30, so the value is 485.52 + 3034.50 = 3520.02. Rows
				// with both day counts at 0 land here and get 0.
				tableValue = tableValue.add(((item.getProbationDays().multiply(new BigDecimal("0.8")
						.multiply(item.getMonthBaseSalary()).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP)))
								.add(item.getBecomingDays()
										.multiply((item.getMonthBaseSalary()).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP)))));
			}

			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSETY");
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Writes JBLEM8 for organization 1 from querySickLeaveDays. Sick days count only once there
	 * are more than 2, and then all of them count, at 20% of the daily rate. Casual leave days
	 * count at the full daily rate. Each rate is baseSalary × days / 21.75, rounded half up to two
	 * decimals before the 0.2 factor is applied.
	 */
	@Override
	public void updateO1SickLeaveCharge(String date, Map<Integer, Integer> epMap) {
		List<SalarySickLeaveDays> sickDays = salaryDao.querySickLeaveDays(1, date);
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		for (SalarySickLeaveDays item : sickDays) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeeId());
			form.setEnName("JBLEM8");
			BigDecimal sickCharge = new BigDecimal("0");
			if (item.getSickLeaveDays().compareTo(new BigDecimal("2")) == 1) {

				// With baseSalary 4350.00 and 3 sick days, 13050.00 / 21.75 gives 600.00, and ×
				// 0.2 gives 120.000. With 2 sick days, nothing is charged.
				sickCharge = sickCharge
						.add(((item.getBaseSalary().multiply(item.getSickLeaveDays())).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP))
								.multiply((new BigDecimal("0.2"))));
			}

			// One casual day on the same salary adds 4350.00 / 21.75 = 200.00, for a total of
			// 320.000. The day counts and baseSalary must be non-null, or compareTo and multiply
			// throw.
			if (item.getCasualLeaveDays().compareTo(new BigDecimal("0")) == 1)

				sickCharge = sickCharge
						.add(((item.getBaseSalary().multiply(item.getCasualLeaveDays())).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP)));

			form.setTableValue(sickCharge);
			form.setPaymentId(epMap.get(item.getEmployeeId()));
			commonList.add(form);

		}
		// The write is skipped when querySickLeaveDays returned no rows.
		if (commonList != null && commonList.size() > 0)
			salaryDao.updateTableValue(commonList);

	}

	/**
	 * Applies the same rules as updateO1SickLeaveCharge to organization 2 and writes JBSEY1. The
	 * only difference is that the daily rate comes from baseSalary plus sceneAllowance, so
	 * sceneAllowance must be non-null as well.
	 */
	@Override
	public void updateO2SickLeaveCharge(String date, Map<Integer, Integer> epMap) {
		List<SalarySickLeaveDays> sickDays = salaryDao.querySickLeaveDays(2, date);
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		for (SalarySickLeaveDays item : sickDays) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeeId());
			form.setEnName("JBSEY1");
			BigDecimal sickCharge = new BigDecimal("0");
			if (item.getSickLeaveDays().compareTo(new BigDecimal("2")) == 1) {

				// With baseSalary 4000.00, sceneAllowance 350.00 and 4 sick days, 4350.00 × 4 /
				// 21.75 gives 800.00, and × 0.2 gives 160.000.
				sickCharge = sickCharge
						.add((((item.getBaseSalary().add(item.getSceneAllowance()))
								.multiply(item.getSickLeaveDays())).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP))
										.multiply(new BigDecimal("0.2")));

			}

			if (item.getCasualLeaveDays().compareTo(new BigDecimal("0")) == 1)
				sickCharge = sickCharge.add((((item.getBaseSalary().add(item.getSceneAllowance()))
						.multiply(item.getCasualLeaveDays())).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP)));
			form.setTableValue(sickCharge);
			form.setPaymentId(epMap.get(item.getEmployeeId()));
			commonList.add(form);

		}
		if (commonList != null && commonList.size() > 0)
			salaryDao.updateTableValue(commonList);
	}

	/**
	 * Writes JBSETq for organization 2 by applying a series of rules to a running value. Later
	 * rules replace or adjust what earlier ones set, so the order of the if statements decides the
	 * result.
	 */
	@Override
	public void updateSiteSubsidy(String date, Map<Integer, Integer> epMap) {
		List<SalaryDays> list = salaryDao.querySalaryDays(date,2);
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>(); 
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			BigDecimal sceneAllowance = new BigDecimal("0");
			// The zero the running value starts from also fills in a missing sceneAllowance. Every
			// product below is then 0, so such rows end with 0.
			if(item.getSceneAllowance()==null) {
				item.setSceneAllowance(sceneAllowance);
			}
			// Rows with more vacation days than the month has days, as counted by
			// DateUtils.getDaysOfMonth, are skipped and keep the sceneAllowance seeded by
			// insertSalaryTable.
			if(item.getVacationDays().compareTo(new BigDecimal(DateUtils.getDaysOfMonth(date)))==1) {
				continue;
			}
			// PROBATION starts at 0.8 × the allowance. The next two checks reset the value to the
			// full allowance for any row with probationDays 0 and for any work type outside
			// PROBATION, REGULAR, LEFT and INTERN.
			if(item.getWorkType().equals(WorkTypeEnums.PROBATION.getCode())) {
				sceneAllowance = sceneAllowance.add(item.getSceneAllowance().multiply(new BigDecimal("0.8")));
			}
			if(item.getProbationDays().compareTo(new BigDecimal("0"))==0) {
				sceneAllowance = item.getSceneAllowance();
			}
			if(!item.getWorkType().equals(WorkTypeEnums.PROBATION.getCode())&&!item.getWorkType().equals(WorkTypeEnums.REGULAR.getCode())
					&&!item.getWorkType().equals(WorkTypeEnums.LEFT.getCode())&&!item.getWorkType().equals(WorkTypeEnums.INTERN.getCode())) {
				sceneAllowance = item.getSceneAllowance();
			}
			// Each vacation day then removes one daily rate, which is the allowance / 21.75
			// rounded to two decimals. With 435.00 that is 20.00 a day, so 2 days turn 435.00 into
			// 395.00.
			if(item.getVacationDays().compareTo(new BigDecimal("0"))==1) {
				sceneAllowance = sceneAllowance.subtract(item.getVacationDays().multiply(item.getSceneAllowance().divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP)));
			}
			// Rows with both probation and becoming days that are not of type PROBATION add a
			// prorated amount. Each part is rounded once, after multiplying by the days. With
			// 435.00, 5 probation days and 15 becomingDays, 5 × 0.8 × 435.00 / 21.75 gives 80.00
			// and 15 × 435.00 / 21.75 gives 300.00, so 380.00 is added.
			if(item.getProbationDays().compareTo(new BigDecimal("0"))==1&&item.getBecomingDays().compareTo(new BigDecimal("0"))==1
					&&!item.getWorkType().equals(WorkTypeEnums.PROBATION.getCode())) {
				sceneAllowance = sceneAllowance.add(item.getProbationDays().multiply(new BigDecimal("0.8"))
						.multiply(item.getSceneAllowance()).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP))
						.add(item.getBecomingDays().multiply(item.getSceneAllowance()).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP));
			}
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSETq");
			form.setTableValue(sceneAllowance);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Writes JBSEve for organization 3 from queryMonthSubsidyForm rows. The value is built from
	 * halves of monthlySubsidyBase according to the joining and leaving dates, then reduced for
	 * work type and sick leave. Rows without an initiation time are skipped, and a missing base
	 * counts as 0.
	 */
	@Override
	public void updateMonthSubsidy(String date, Map<Integer, Integer> epMap) {
		List<FactoryMonthSubsidyQueryResult> list = salaryDao.queryMonthSubsidyForm(date, 3);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		for (FactoryMonthSubsidyQueryResult item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getId());
			form.setEnName("JBSEve");
			BigDecimal monthSubsidy = new BigDecimal("0");
			try {
				if (item.getInitiationTime() == null) {
					continue;
				}
				if (item.getMonthlySubsidyBase() == null) {
					item.setMonthlySubsidyBase(new BigDecimal("0"));
				}
				// The 15th and 16th of the month are parsed by appending to date, so date must be
				// in yyyy-MM form. If a date fails to parse, the exception is printed and the
				// value built so far is still written.
				if (item.getInitiationTime().compareTo(sdf.parse(date.concat("-15"))) == 1) {
					monthSubsidy = monthSubsidy.add(new BigDecimal("0"));
				}
				// Joining before midnight of the 16th earns one half. An employee who joined at
				// any time on the 15th qualifies; one who joined on the 16th does not, because
				// compareTo returns 0 there, not -1.
				if (item.getInitiationTime().compareTo(sdf.parse(date.concat("-16"))) == -1) {
					monthSubsidy = monthSubsidy.add(item.getMonthlySubsidyBase().multiply(new BigDecimal("0.5")));
				}
				if (item.getLeaveDate() != null
						&& item.getLeaveDate().compareTo(sdf.parse(date.concat("-16"))) == -1) {
					monthSubsidy = monthSubsidy.add(new BigDecimal("0"));
				}
				// A leave date after midnight of the 15th earns the second half. With base 400.00,
				// an employee who joined before the 16th and left on the 20th reaches 200.000 +
				// 200.000 = 400.000.
				if (item.getLeaveDate() != null
						&& item.getLeaveDate().compareTo(sdf.parse(date.concat("-15"))) == 1) {
					monthSubsidy = monthSubsidy.add(item.getMonthlySubsidyBase().multiply(new BigDecimal("0.5")));
				}
				// PROBATION and TEMPORARY halve the result, so 400.000 becomes 200.0000.
				if (item.getWorkType().equals(WorkTypeEnums.PROBATION.getCode()) || item.getWorkType().equals(WorkTypeEnums.TEMPORARY.getCode())) {
					monthSubsidy = monthSubsidy.multiply(new BigDecimal("0.5"));
				}
				// Two or more sick days halve the result again, to 100.00000. The next check sets
				// it to 0 for five or more sick days, whatever came before. sickLeaveDays must be
				// non-null.
				if (item.getSickLeaveDays().compareTo(new BigDecimal("2")) > -1) {
					monthSubsidy =  monthSubsidy.multiply(new BigDecimal("0.5"));
				}
				if(item.getSickLeaveDays().compareTo(new BigDecimal("5"))>-1) {
					monthSubsidy = new BigDecimal("0");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			form.setTableValue(monthSubsidy);
			form.setPaymentId(epMap.get(item.getId()));
			commonList.add(form);
		}
		// The write is skipped when queryMonthSubsidyForm returned no rows.
		if (commonList != null && commonList.size() > 0)
			salaryDao.updateTableValue(commonList);
	}

	/**
	 * For each employee of organization 1, reads this month's type 3 values, adds nine columns and
	 * subtracts JBLEMO and JBLEMa. Every listed employee must have all eleven as numeric strings,
	 * or new BigDecimal throws and nothing is written.
	 */
	@Override
	public void updateO1MonthSubtotal(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 1, 3);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,1);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			BigDecimal tableValue = new BigDecimal("0");
			tableValue = tableValue.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEJY")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEJg")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEKH")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEKS")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEL3")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLELC")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLELb")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLELl")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JC2Hpd")))
					.subtract(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEMO")))
					.subtract(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEMa")));

			form.setTableValue(tableValue);
			form.setEnName("JBLEZv");
			// The second form, under JBLEd5, holds the cell that updateO1Tax and updateO1Sum read
			// from the type 6 values. Each form's payment id is set separately.
			CommonUpdateForm form2 = new CommonUpdateForm();
			CopyUtils.copyProperties(form, form2);
			form2.setEnName("JBLEd5");
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			form2.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form2);
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Same as updateO1MonthSubtotal for organization 2: six columns added, JBSEY1 and JBSEYT
	 * subtracted, and the result written to JBSEYs and to JBSEcR. For example, 4000.00 + 380.00 +
	 * 100.00 + 0 + 0 + 0 − 160.000 − 600.00 = 3720.000.
	 */
	@Override
	public void updateO2MonthSubtotal(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 2, 3);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,2);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEYs");
			BigDecimal tableValue = new BigDecimal("0");
			tableValue = tableValue.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSETY")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSETq")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEUR")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEUg")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEXI")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEXd")))
					.subtract(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEY1")))
					.subtract(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEYT")));
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			CommonUpdateForm form2 = new CommonUpdateForm();
			CopyUtils.copyProperties(form, form2);
			form2.setEnName("JBSEcR");
			form2.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
			commonList.add(form2);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Adds seven type 3 columns of organization 3 and subtracts JBSExg, writing the result under
	 * JBSF2d. updateO3Tax and updateO3Sum later read JBSF2d from the type 6 values. Every input
	 * must be present and numeric for each listed employee.
	 */
	@Override
	public void updateO3MonthSubtotal(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 3, 3);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSF2d");
			BigDecimal tableValue = new BigDecimal("0");
			tableValue = tableValue.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEsx")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEtG")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEve")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEwf")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSExL")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEvr")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEwF")))
					.subtract(new BigDecimal(map.get(item.getEmployeesId()).get("JBSExg")));
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			CommonUpdateForm form2 = new CommonUpdateForm();
			CopyUtils.copyProperties(form, form2);
			form2.setEnName("JBSF2d");
			form2.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form2);
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Writes JBSEoo from organization 3's type 2 values: JBSEnn minus JBSEpJ and JBSEpg, minus
	 * three times JBSEpt. With 22, 1, 2 and 1 this gives 22 − 1 − 2 − 3 = 16. The result is not
	 * clamped, so large deductions give a negative count.
	 */
	@Override
	public void updateActualWorkDays(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 3, 2);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEoo");
			BigDecimal tableValue = new BigDecimal("0");
			tableValue = tableValue.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEnn")))
					.subtract(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEpJ")))
					.subtract(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEpg")))
					.subtract(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEpt")).multiply(new BigDecimal(3)));
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	@Override
	public void updateAttendanceRate(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 3, 2);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEqr");
			BigDecimal tableValue = new BigDecimal("0");
			// On a new sheet, JBSEoo is 0 until updateActualWorkDays writes it, which is why
			// updateTableValue calls that step just before this one. Running this step first would
			// give a rate of 0.
			BigDecimal denominator = new BigDecimal(map.get(item.getEmployeesId()).get("JBSEnn")); 
			BigDecimal numerator = new BigDecimal(map.get(item.getEmployeesId()).get("JBSEoo"));
			if(denominator.compareTo(new BigDecimal("0"))==0) {
				tableValue = new BigDecimal("0");
			}else {
				// Days worked over days due, rounded half up to two decimals: 18/22 gives 0.82.
				// A JBSEnn of zero yields 0 rather than an ArithmeticException.
				tableValue = numerator.divide(denominator, 2, RoundingMode.HALF_UP);
			}
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			form.setTableValue(tableValue);
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	@Override
	public void updateActualMonthSalary(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		// Needs JBSEsV from updateO3BaseSalary and JBSEqr from updateAttendanceRate, both run
		// earlier in updateTableValue. The product is not rounded, so it keeps every decimal of
		// both factors.
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 3, 3);
		Map<Integer, Map<String, String>> map2 = historyDataSvc.queryValueByTable(date, 3, 2);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEsx");
			BigDecimal tableValue = new BigDecimal("0");
			// JBSEsV comes from the type 3 values and JBSEqr from the type 2 values. For example,
			// 3000.00 × 0.82 = 2460.0000.
			tableValue = tableValue.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEsV")).multiply(new BigDecimal(
					map2.get(item.getEmployeesId()).get("JBSEqr"))));
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	@Override
	public void updateAddWorkSalary(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 3, 2);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		// For 4 JBSEri hours, 2 JC9Hpv hours and 1 JBSEsF hour: 4 × 1.5 × 12.64 = 75.840, 2 × 2 ×
		// 12.64 = 50.56 and 1 × 2 × 12.64 = 25.28, giving 151.680 in JBSEvr. The 2200 base is the
		// same for every employee and is not read from the row.
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEvr");
			// Each quotient below is rounded half up to two decimals, so the hourly wage is 12.64:
			// 2200/21.75 gives 101.15, and 101.15/8 gives 12.64. Each JBSEri hour is therefore
			// worth 18.96, and each JC9Hpv or JBSEsF hour is worth 25.28.
			BigDecimal tableValue = new BigDecimal("0");
			// overtime hours times their rate times the hourly wage (2200 / 21.75 / 8)
			tableValue = tableValue.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEri"))
					.multiply(new BigDecimal("1.5"))
					.multiply(new BigDecimal("2200").divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP).divide(new BigDecimal("8"), 2, RoundingMode.HALF_UP))).add(
							(new BigDecimal(map.get(item.getEmployeesId()).get("JC9Hpv"))).multiply(new BigDecimal("2"))
									.multiply((new BigDecimal("2200").divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP))
											.divide(new BigDecimal("8"), 2, RoundingMode.HALF_UP)))
							.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEsF")).multiply(new BigDecimal("2"))
							.multiply((new BigDecimal("2200").divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP)).divide(new BigDecimal("8"), 2, RoundingMode.HALF_UP)));
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			form.setTableValue(tableValue);
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Fills JBLELb from type 1 subsidy amounts and JBLELl from type 2 amounts for organization 1.
	 * A type with no amounts for anyone leaves its column untouched. A type with any amount writes
	 * every employee's cell, using 0 for employees without one.
	 */
	@Override
	public void updateO1Subsidy(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList1 = new ArrayList<CommonUpdateForm>();
		List<CommonUpdateForm> commonList2 = new ArrayList<CommonUpdateForm>();
		// queryAmountId returns the amounts as strings keyed by employee id, and they are parsed
		// with new BigDecimal below.
		Map<Integer, String> map1 = subsidySvc.queryAmountId(1, date, 1);
		Map<Integer, String> map2 = subsidySvc.queryAmountId(1, date, 2);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,1);
		if (map1.size() > 0) {
			for (SalaryDays item : list) {
				CommonUpdateForm form = new CommonUpdateForm();
				form.setEmployeeId(item.getEmployeesId());
				BigDecimal tableValue = new BigDecimal("0");
				if (map1.containsKey(item.getEmployeesId())) {
					tableValue = tableValue.add(new BigDecimal(map1.get(item.getEmployeesId())));
				}
				form.setPaymentId(epMap.get(item.getEmployeesId()));
				form.setTableValue(tableValue);
				form.setEnName("JBLELb");
				commonList1.add(form);
			}
		}
		if (map2.size() > 0) {
			for (SalaryDays item : list) {
				CommonUpdateForm form = new CommonUpdateForm();
				form.setEmployeeId(item.getEmployeesId());
				BigDecimal tableValue = new BigDecimal("0");
				if (map2.containsKey(item.getEmployeesId())) {
					tableValue = tableValue.add(new BigDecimal(map2.get(item.getEmployeesId())));
				}
				form.setPaymentId(epMap.get(item.getEmployeesId()));
				form.setTableValue(tableValue);
				form.setEnName("JBLELl");
				commonList2.add(form);
			}
		}
		if (commonList1 != null && commonList1.size() > 0)
			salaryDao.updateTableValue(commonList1);
		if (commonList2 != null && commonList2.size() > 0)
			salaryDao.updateTableValue(commonList2);
	}

	/**
	 * Same as updateO1Subsidy for organization 2. Type 1 amounts go to JBSEXI and type 2 amounts
	 * to JBSEXd, replacing the values insertSalaryTable seeded from querySubsidy.
	 */
	@Override
	public void updateO2Subsidy(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList1 = new ArrayList<CommonUpdateForm>();
		List<CommonUpdateForm> commonList2 = new ArrayList<CommonUpdateForm>();
		Map<Integer, String> map1 = subsidySvc.queryAmountId(2, date, 1);
		Map<Integer, String> map2 = subsidySvc.queryAmountId(2, date, 2);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,2);
		if (map1.size() > 0) {
			for (SalaryDays item : list) {
				CommonUpdateForm form = new CommonUpdateForm();
				form.setEmployeeId(item.getEmployeesId());
				BigDecimal tableValue = new BigDecimal("0");
				if (map1.containsKey(item.getEmployeesId())) {
					tableValue = tableValue.add(new BigDecimal(map1.get(item.getEmployeesId())));
				}
				form.setPaymentId(epMap.get(item.getEmployeesId()));
				form.setTableValue(tableValue);
				form.setEnName("JBSEXI");
				commonList1.add(form);
			}
		}
		if (map2.size() > 0) {
			for (SalaryDays item : list) {
				CommonUpdateForm form = new CommonUpdateForm();
				form.setEmployeeId(item.getEmployeesId());
				BigDecimal tableValue = new BigDecimal("0");
				if (map2.containsKey(item.getEmployeesId())) {
					tableValue = tableValue.add(new BigDecimal(map2.get(item.getEmployeesId())));
				}
				form.setPaymentId(epMap.get(item.getEmployeesId()));
				form.setTableValue(tableValue);
				form.setEnName("JBSEXd");
				commonList2.add(form);
			}
		}
		if (commonList1 != null && commonList1.size() > 0)
			salaryDao.updateTableValue(commonList1);
		if (commonList2 != null && commonList2.size() > 0)
			salaryDao.updateTableValue(commonList2);

	}

	/**
	 * Writes JBSEwf for organization 3 from subsidyDao.queryAmountId(3, 1, date), one form per
	 * returned row. The row's amount is paid when the employee joined before holidayBegin and
	 * either has no leave date or left after holidayEnd. Every other case gives 0.
	 */
	@Override
	public void updateO3Subsidy(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		List<SubsidyQueryResult> list = subsidyDao.queryAmountId(3, 1, date);
		for (SubsidyQueryResult item : list) {
			BigDecimal tableValue = new BigDecimal("0");
			CommonUpdateForm form = new CommonUpdateForm();
			// Times are compared as epoch milliseconds, so initiationTime, holidayBegin and
			// holidayEnd must be non-null. For a holiday from the 1st to the 7th, someone who
			// joined earlier and left on the 10th gets the amount, while someone who left on the
			// 5th gets 0.
			if (item.getLeaveDate() != null
					&& (item.getInitiationTime().getTime() < item.getHolidayBegin().getTime()
							&& item.getLeaveDate().getTime() > item.getHolidayEnd().getTime())) {
				tableValue = tableValue.add(item.getAmount());
			}
			if (item.getInitiationTime().getTime() < item.getHolidayBegin().getTime() && item.getLeaveDate() == null) {
				tableValue = tableValue.add(item.getAmount());
			}
			if (item.getInitiationTime().getTime() > item.getHolidayEnd().getTime()
					|| (item.getLeaveDate() != null && item.getLeaveDate().getTime() < item.getHolidayBegin().getTime())) {
				tableValue.add(new BigDecimal("0"));
			}
			form.setEmployeeId(item.getEmployeeId());
			form.setEnName("JBSEwf");
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeeId()));
			commonList.add(form);
		}
		// The write is skipped when the query returned no rows.
		if(commonList!=null&&commonList.size()>0)
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Rewrites JBSExL for organization 3. Its stored type 3 value, seeded by insertSalaryTable
	 * from the hot subsidy, is kept when JBSEoo is above 0 and replaced by 0 otherwise. JBSEoo
	 * must already hold the result of updateActualWorkDays.
	 */
	@Override
	public void updateO3HeatAllowance(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 3, 3);
		Map<Integer, Map<String, String>> map2 = historyDataSvc.queryValueByTable(date, 3, 2);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSExL");
			if ((new BigDecimal(map2.get(item.getEmployeesId()).get("JBSEoo"))).compareTo(new BigDecimal("0")) == 1) {
				form.setTableValue(new BigDecimal(map.get(item.getEmployeesId()).get("JBSExL")));
			} else {
				form.setTableValue(new BigDecimal("0"));
			}
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Writes JBLEMa for organization 1 from newBaseSalary and the joining date.
	 * updateO1MonthSubtotal later subtracts this value.
	 */
	@Override
	public void updateO1OtherCharge(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		List<SalaryDays> list = salaryDao.querySalaryDays(date,1);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("");
			BigDecimal tableValue = new BigDecimal("0");
			int days = 0;
			// initiationTime is a string here, and its first seven characters must equal date, so
			// both must be in yyyy-MM form. For someone who joined in an earlier month, days stays
			// 0.
			if (item.getInitiationTime().substring(0, 7).equals(date)) {
				days = DateUtils.workDays(date.concat("-01"), item.getInitiationTime());
			} else {
				days = 0;
			}
			// Anyone not LEFT is charged newBaseSalary / 21.75, rounded to two decimals, for each
			// day DateUtils.workDays counts from the first of the month to the joining date. For
			// example, 4350.00 gives 200.00 a day, and 3 days give 600.00.
			if (!item.getWorkType().equals(WorkTypeEnums.LEFT.getCode())) {
				tableValue = tableValue.add(item.getNewBaseSalary().divide((new BigDecimal("21.75")), 2, RoundingMode.HALF_UP)
						.multiply(new BigDecimal(String.valueOf(days))));
			}
			if (item.getWorkType().equals(WorkTypeEnums.LEFT.getCode())) {
				if (item.getLeaveDate() != null && item.getLeaveDate().substring(0, 7).equals(date)) {
					int daysInMonth = DateUtils.getDaysOfMonth(date);
					days = DateUtils.workDays(item.getLeaveDate(), date.concat("-".concat(String.valueOf(daysInMonth))));
					tableValue = tableValue.add((item.getNewBaseSalary().divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP)).divide(
							new BigDecimal(String.valueOf(daysInMonth)), 2, RoundingMode.HALF_UP));
				}
			}

			form.setEnName("JBLEMa");
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Writes JBSEYT, the daily rate (monthBaseSalary + sceneAllowance) / 21.75 per work day not
	 * worked: for those who joined this month, per work day before joining; for a work type 3
	 * employee who leaves this month, per work day from the leaving date to the month's end. For
	 * others the charge is 0. Missing salary parts count as 0.
	 */
	@Override
	public void updateO2OtherCharge(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		List<SalaryDays> list = salaryDao.querySalaryDays(date,2);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEYT");
			BigDecimal tableValue = new BigDecimal("0");
			if (item.getSceneAllowance() == null) {
				item.setSceneAllowance(new BigDecimal(0));
			}
			if (item.getMonthBaseSalary() == null) {
				item.setMonthBaseSalary(new BigDecimal(0));
			}
			int days = 0;
			// initiationTime and leaveDate are strings here, matched against date on their first
			// seven characters.
			if (item.getInitiationTime().substring(0, 7).equals(date)) {
				days = DateUtils.workDays(date.concat("-01"), item.getInitiationTime());
			}
			if (!item.getWorkType().equals(WorkTypeEnums.LEFT.getCode())) {
				// With monthBaseSalary 4000.00 and sceneAllowance 350.00, the daily rate is
				// 4350.00 / 21.75 = 200.00, so 3 counted work days give 600.00.
				tableValue = tableValue
						.add(((item.getMonthBaseSalary().add(item.getSceneAllowance())).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP))
								.multiply(new BigDecimal(String.valueOf(days))));
			}
			if (item.getWorkType().equals(WorkTypeEnums.LEFT.getCode())) {
				if (item.getLeaveDate() != null && item.getLeaveDate().substring(0, 7).equals(date)) {
					int daysInMonth = DateUtils.getDaysOfMonth(date);
					// The end of the month is built from getDaysOfMonth, so a 30-day month runs
					// the count from leaveDate to day 30.
					days = DateUtils.workDays(item.getLeaveDate(), date.concat("-".concat(String.valueOf(daysInMonth))));
					tableValue = tableValue
							.add(((item.getMonthBaseSalary().add(item.getSceneAllowance())).divide(new BigDecimal("21.75"), 2, RoundingMode.HALF_UP))
									.multiply(new BigDecimal(String.valueOf(days))));
				}
			}
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	@Override
	public void updateO1WelfarePerson(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		// A single non-numeric type 4 cell for any listed employee makes the whole step throw
		// before anything is written. This step must run after updateWelfare so that it totals the
		// refreshed amounts.
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 1, 4);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,1);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBLFFH");
			BigDecimal tableValue = new BigDecimal("0");
			Map<String, String> vMap = map.get(item.getEmployeesId());
			// sum every column of the table except the total column itself
			for (String key : vMap.keySet()) {
				if ("JBLFFH".equals(key)) {
					continue;
				}
				tableValue = tableValue.add(new BigDecimal(vMap.get(key)));
			}
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Totals every type 4 cell of organization 2 except JBSEbQ into JBSEbQ. Skipping the target
	 * key keeps the total from adding its own stored value, which would grow it on each
	 * recalculation.
	 */
	@Override
	public void updateO2WelfarePerson(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 2, 4);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,2);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEbQ");
			BigDecimal tableValue = new BigDecimal("0");
			Map<String, String> vMap = map.get(item.getEmployeesId());
			for (String key : vMap.keySet()) {
				if ("JBSEbQ".equals(key)) {
					continue;
				}
				tableValue = tableValue.add(new BigDecimal(vMap.get(key)));
			}
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Same as updateO2WelfarePerson for organization 3, whose personal welfare cells are type 5.
	 * The total goes into JBSF2N, which is skipped in the sum for the same reason.
	 */
	@Override
	public void updateO3WelfarePerson(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 3, 5);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSF2N");
			BigDecimal tableValue = new BigDecimal("0");
			Map<String, String> vMap = map.get(item.getEmployeesId());
			for (String key : vMap.keySet()) {
				if ("JBSF2N".equals(key)) {
					continue;
				}
				tableValue = tableValue.add(new BigDecimal(vMap.get(key)));
			}
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Sums every type 7 cell of organization 1 except JBLFFL into JBLFFL, after updateWelfare has
	 * refreshed type 7. updateO1Sum later adds this total to JBLEd5.
	 */
	@Override
	public void updateO1WelfareCompany(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 1, 7);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,1);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBLFFL");
			BigDecimal tableValue = new BigDecimal("0");
			Map<String, String> vMap = map.get(item.getEmployeesId());
			for (String key : vMap.keySet()) {
				if ("JBLFFL".equals(key)) {
					continue;
				}
				tableValue = tableValue.add(new BigDecimal(vMap.get(key)));
			}
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Same for organization 2, with the type 7 total in JBSEi4, which updateO2Sum later reads.
	 */
	@Override
	public void updateO2WelfareCompany(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 2, 7);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,2);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEi4");
			BigDecimal tableValue = new BigDecimal("0");
			Map<String, String> vMap = map.get(item.getEmployeesId());
			for (String key : vMap.keySet()) {
				if ("JBSEi4".equals(key)) {
					continue;
				}
				tableValue = tableValue.add(new BigDecimal(vMap.get(key)));
			}
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Same for organization 3, with the type 7 total in JBSF5N, which updateO3Sum later reads.
	 */
	@Override
	public void updateO3WelfareCompany(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 3, 7);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSF5N");
			BigDecimal tableValue = new BigDecimal("0");
			Map<String, String> vMap = map.get(item.getEmployeesId());
			for (String key : vMap.keySet()) {
				if ("JBSF5N".equals(key)) {
					continue;
				}
				tableValue = tableValue.add(new BigDecimal(vMap.get(key)));
			}
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Writes JBLEdH for organization 1 through TaxUtil.caculateTax. Each of its four figures is
	 * this month's amount plus the amount taxSvc.query returns for the employee. An employee with
	 * no entry in taxMap is taxed on this month's figures alone.
	 */
	@Override
	public void updateO1Tax(String date, Map<Integer, Integer> epMap) {
		Map<Integer, EmployeeHistoryTax> taxMap = taxSvc.query(date, 1);
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 1, 4);
		Map<Integer, Map<String, String>> map2 = historyDataSvc.queryValueByTable(date, 1, 6);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,1);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBLEdH");
			// This month's income is JBLEd5 from the type 6 values, written by
			// updateO1MonthSubtotal. A missing JBLEd5 counts as 0, but an employee with no type 6
			// map still throws.
			BigDecimal taxIncome = (new BigDecimal(map2.get(item.getEmployeesId()).get("JBLEd5") == null ? "0"
					: map2.get(item.getEmployeesId()).get("JBLEd5")))
							.add(taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
									: taxMap.get(item.getEmployeesId()).getTaxIncome());
			// The deduction adds the seven personal welfare columns of type 4, which
			// insertSalaryTable seeds, and the employee's earlier deduction from taxMap.
			BigDecimal specialDeduction = new BigDecimal(map.get(item.getEmployeesId()).get("JBLEaI"))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEaT")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEao")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEb1")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEbC")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLEbl")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBLFCY")))
					.add(taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
							: taxMap.get(item.getEmployeesId()).getSpecialDeduction());
			// specialAdditional starts from the row's specialDeduction, with null counted as 0,
			// and adds the employee's earlier specialAdditional.
			BigDecimal specialAdditional = (item.getSpecialDeduction() == null ? new BigDecimal("0")
					: item.getSpecialDeduction())
							.add(taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
									: taxMap.get(item.getEmployeesId()).getSpecialAdditional());
			BigDecimal taxDeduction = taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
					: taxMap.get(item.getEmployeesId()).getTaxDeduction();
			// The last argument is the month taken from characters 5 and 6 of date, so "07"
			// becomes 7.
			BigDecimal tax = TaxUtil.caculateTax(taxIncome, specialDeduction, specialAdditional, taxDeduction,
					new BigDecimal(date.substring(5, 7)));
			form.setTableValue(tax);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Same as updateO1Tax for organization 2. Income comes from JBSEcR, the deductions from seven
	 * type 4 columns, and the result goes to JBSEcl.
	 */
	@Override
	public void updateO2Tax(String date, Map<Integer, Integer> epMap) {
		Map<Integer, EmployeeHistoryTax> taxMap = taxSvc.query(date, 2);
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 2, 4);
		Map<Integer, Map<String, String>> map2 = historyDataSvc.queryValueByTable(date, 2, 6);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,2);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEcl");
			BigDecimal taxIncome = (new BigDecimal(map2.get(item.getEmployeesId()).get("JBSEcR") == null ? "0"
					: map2.get(item.getEmployeesId()).get("JBSEcR")))
							.add(taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
									: taxMap.get(item.getEmployeesId()).getTaxIncome());
			BigDecimal specialDeduction = new BigDecimal(map.get(item.getEmployeesId()).get("JBSEZO"))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEZe")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEZs")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEaE")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEaR")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEai")))
					.add(new BigDecimal(map.get(item.getEmployeesId()).get("JBSEb1")))
					.add(taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
							: taxMap.get(item.getEmployeesId()).getSpecialDeduction());
			BigDecimal specialAdditional = (item.getSpecialDeduction() == null ? new BigDecimal("0")
					: item.getSpecialDeduction())
							.add(taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
									: taxMap.get(item.getEmployeesId()).getSpecialAdditional());
			BigDecimal taxDeduction = taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
					: taxMap.get(item.getEmployeesId()).getTaxDeduction();
			BigDecimal tax = TaxUtil.caculateTax(taxIncome, specialDeduction, specialAdditional, taxDeduction,
					new BigDecimal(date.substring(5, 7)));
			form.setTableValue(tax);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);

	}

	/**
	 * Same as updateO1Tax for organization 3, except that map holds type 6 and map2 holds type 5.
	 * Income is JBSF2d, the deductions are six type 5 columns, and the result goes to JBSF2v. A
	 * missing JBSF2d is not defaulted to 0 here, so new BigDecimal throws.
	 */
	@Override
	public void updateO3Tax(String date, Map<Integer, Integer> epMap) {
		Map<Integer, EmployeeHistoryTax> taxMap = taxSvc.query(date, 3);
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 3, 6);
		Map<Integer, Map<String, String>> map2 = historyDataSvc.queryValueByTable(date, 3, 5);
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSF2v");
			BigDecimal taxIncome = (new BigDecimal(map.get(item.getEmployeesId()).get("JBSF2d")))
					.add(taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
							: taxMap.get(item.getEmployeesId()).getTaxIncome());
			BigDecimal specialDeduction = new BigDecimal(map2.get(item.getEmployeesId()).get("JBSF0g"))
					.add(new BigDecimal(map2.get(item.getEmployeesId()).get("JBSF10")))
					.add(new BigDecimal(map2.get(item.getEmployeesId()).get("JBSF1H")))
					.add(new BigDecimal(map2.get(item.getEmployeesId()).get("JBSF24")))
					.add(new BigDecimal(map2.get(item.getEmployeesId()).get("JBSF1X")))
					.add(new BigDecimal(map2.get(item.getEmployeesId()).get("JBSF1l")))
					.add(taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
							: taxMap.get(item.getEmployeesId()).getSpecialDeduction());
			BigDecimal specialAdditional = (item.getSpecialDeduction() == null ? new BigDecimal("0")
					: item.getSpecialDeduction())
							.add(taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
									: taxMap.get(item.getEmployeesId()).getSpecialAdditional());
			BigDecimal taxDeduction = taxMap.get(item.getEmployeesId()) == null ? new BigDecimal("0")
					: taxMap.get(item.getEmployeesId()).getTaxDeduction();
			BigDecimal tax = TaxUtil.caculateTax(taxIncome, specialDeduction, specialAdditional, taxDeduction,
					new BigDecimal(date.substring(5, 7)));
			form.setTableValue(tax);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);
	}

	/**
	 * Creates one organization's sheet for date and seeds every cell. Each employee gets a
	 * Payment, and each Payment gets one HistoryData per column of the organization. Columns
	 * matched by enName take employee fields, Welfare amounts or subsidy amounts, and any other
	 * column gets "0". The update steps later recompute the derived columns from these seeds.
	 */
	@Override
	@Transactional
	public ResultReturn insertSalaryTable(Integer organizationId, String date) {
		PaymentMenu pm = new PaymentMenu();
		pm.setOrganizationId(organizationId);
		pm.setPayMonth(date);
		// selectOne matches the non-null fields, organization and pay month. An existing sheet for
		// that month, paid or not, therefore makes the method return an error without writing
		// anything.
		pm = paymentMenuDao.selectOne(pm);
		if (pm != null) {
			return ResultReturn.error("请选择其他日期");
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		EmployeesQueryForm form = new EmployeesQueryForm();
		form.setOrganizationId(organizationId);
		form.setPayMonth(date);
		// Employees are selected by organization and pay month, with no paging.
		List<EmployeesQueryResult> empList = employeesDao.queryEmp(form);
		PaymentMenu menu = new PaymentMenu();
		menu.setOrganizationId(organizationId);
		menu.setPayMonth(date);
		menu.setPayUserId(1);
		menu.setStatus(0);
		menu.setIsLock(0);
		// The menu is inserted first so that its generated id can be set on each Payment below.
		paymentMenuDao.insertUseGeneratedKeys(menu);
		TableForm tableForm = new TableForm();
		tableForm.setOrganizationId(organizationId);
		// Returns the columns defined for the organization. Every employee gets exactly one cell
		// per column.
		List<TableDoMain> tableList = tableDao.query(tableForm);
		// Both maps are keyed by employee id and loaded once for all employees.
		Map<Integer, Welfare> map = welfareSvc.queryEmpWelfare(organizationId, date);
		Map<Integer, EmployeeSubsidyResult> map2 =  employeeSvc.querySubsidy(organizationId, date);
		List<HistoryData> dataList = new ArrayList<HistoryData>();
		for (EmployeesQueryResult item : empList) {
			Payment payment = new Payment();
			payment.setEmployeeId(item.getId());
			payment.setPayMenuId(menu.getId());
			paymentDao.insertUseGeneratedKeys(payment);
			// In the column loop, the first matching enName sets the value and continue moves on
			// to the next column. The fallback at the end of the loop gives "0", so no column is
			// left without a cell.
			if (organizationId == 1) {
				for (TableDoMain table : tableList) {
					HistoryData data = new HistoryData();
					data.setPaymentId(payment.getId());
					data.setTableId(table.getId());

					if ("JBKHHP".equals(table.getEnName())) {
						data.setTableValue(item.getNumber());
						dataList.add(data);
						continue;
					}
					if ("JBLEEp".equals(table.getEnName())) {
						data.setTableValue(item.getName());
						dataList.add(data);
						continue;
					}
					if ("JBLEI0".equals(table.getEnName())) {
						data.setTableValue(item.getDepartmentName());
						dataList.add(data);
						continue;
					}
					if ("JBLEHj".equals(table.getEnName())) {
						data.setTableValue(item.getDepartmentDes());
						dataList.add(data);
						continue;
					}
					if ("JBLEI9".equals(table.getEnName())) {
						// initiationTime must be non-null and is stored in yyyy-MM-dd form.
						data.setTableValue(sdf2.format(item.getInitiationTime()));
						dataList.add(data);
						continue;
					}

					if ("JBLEIH".equals(table.getEnName())) {
						data.setTableValue(EasyPoiUtil.workTypeMap.get(item.getWorkType()));
						dataList.add(data);
						continue;
					}
					// This seeded value is what updateO1BaseSalary leaves in place for the rows it
					// skips.
					if ("JBLEJY".equals(table.getEnName())) {
						data.setTableValue(item.getMonthBaseSalary()==null?"0":item.getMonthBaseSalary().toString());
						dataList.add(data);
						continue;
					}

					if ("JBLEfa".equals(table.getEnName())) {
						data.setTableValue("");
						dataList.add(data);
						continue;
					}

					if ("JBLEaI".equals(table.getEnName())) {
						// An employee without a Welfare record gets "0", while a record with a
						// null amount throws at toString.
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEndowmentInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBLEaT".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMedicalInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBLEao".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getUnemploymentInsurancePersonal().toString());// 失业保险
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBLEb1".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getHousingFundPersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBLEbC".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEnterpriseAnnuityPersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBLEbl".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMaternityInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBLFCY".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEmploymentInjuryInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					// The personal total adds the seven personal amounts. updateO1WelfarePerson
					// recomputes it later from the cells.
					if ("JBLFFH".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEndowmentInsurancePersonal()
									.add(map.get(item.getId()).getMedicalInsurancePersonal())
									.add(map.get(item.getId()).getUnemploymentInsurancePersonal())
									.add(map.get(item.getId()).getHousingFundPersonal())
									.add(map.get(item.getId()).getEnterpriseAnnuityPersonal())
									.add(map.get(item.getId()).getMaternityInsurancePersonal())
									.add(map.get(item.getId()).getEmploymentInjuryInsurancePersonal())
									.toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBLEeF".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEmploymentInjuryInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBLFDI".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEndowmentInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBLFDX".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMedicalInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBLFDl".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getUnemploymentInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBLFDu".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMaternityInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBLFE8".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getHousingFundCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBLFEJ".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEnterpriseAnnuityCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBLFFL".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEmploymentInjuryInsuranceCompany()
									.add(map.get(item.getId()).getEndowmentInsuranceCompany())
									.add(map.get(item.getId()).getMedicalInsuranceCompany())
									.add(map.get(item.getId()).getUnemploymentInsuranceCompany())
									.add(map.get(item.getId()).getMaternityInsuranceCompany())
									.add(map.get(item.getId()).getHousingFundCompany())
									.add(map.get(item.getId()).getEnterpriseAnnuityCompany())
									.toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					// Holiday and hot subsidy seeds come from querySubsidy. updateO1Subsidy
					// overwrites them when it has amounts of the matching type.
					if ("JBLELb".equals(table.getEnName())) {
						if (map2.containsKey(item.getId())) {
							data.setTableValue(map2.get(item.getId()).getHolidaySubsidy().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBLELl".equals(table.getEnName())) {
						if (map2.containsKey(item.getId())) {
							data.setTableValue(map2.get(item.getId()).getHotSubsidy().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					data.setTableValue("0");
					dataList.add(data);
				}
			}
			// Organization 2 seeds JBSETY with monthBaseSalary and JBSETq with sceneAllowance.
			// updateO2BaseSalary and updateSiteSubsidy replace both, except on the rows they skip.
			if (organizationId == 2) {
				for (TableDoMain table : tableList) {
					HistoryData data = new HistoryData();
					data.setPaymentId(payment.getId());
					data.setTableId(table.getId());

					if ("JBSE8h".equals(table.getEnName())) {
						data.setTableValue(item.getNumber());
						dataList.add(data);
						continue;
					}
					if ("JBSED5".equals(table.getEnName())) {
						data.setTableValue(item.getName());
						dataList.add(data);
						continue;
					}
					if ("JBSEDt".equals(table.getEnName())) {
						data.setTableValue(item.getDepartmentName());
						dataList.add(data);
						continue;
					}
					if ("JBSEGX".equals(table.getEnName())) {
						data.setTableValue(item.getDepartTypeName());
						dataList.add(data);
						continue;
					}
					if ("JBSEHN".equals(table.getEnName())) {
						data.setTableValue(sdf2.format(item.getInitiationTime()));
						dataList.add(data);
						continue;
					}

					if ("JBSEIZ".equals(table.getEnName())) {
						data.setTableValue(item.getRank());
						dataList.add(data);
						continue;
					}
					if ("JBSEJf".equals(table.getEnName())) {
						data.setTableValue(item.getSalaryGear());
						dataList.add(data);
						continue;
					}

					if ("JBSEKS".equals(table.getEnName())) {
						data.setTableValue(EasyPoiUtil.workTypeMap.get(item.getWorkType()));
						dataList.add(data);
						continue;
					}
					if ("JBSETY".equals(table.getEnName())) {
						data.setTableValue(item.getMonthBaseSalary()==null?"0":item.getMonthBaseSalary().toString());
						dataList.add(data);
						continue;
					}
					if ("JBSETq".equals(table.getEnName())) {
						data.setTableValue(item.getSceneAllowance()==null?"0":item.getSceneAllowance().toString());
						dataList.add(data);
						continue;
					}
					if ("JBSEil".equals(table.getEnName())) {
						data.setTableValue("");
						dataList.add(data);
						continue;
					}

					if ("JBSEZO".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEndowmentInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEZe".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMedicalInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEZs".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getUnemploymentInsurancePersonal().toString());// 失业保险
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEai".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getHousingFundPersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEb1".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEnterpriseAnnuityPersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEaR".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMaternityInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEaE".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEmploymentInjuryInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEbQ".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEndowmentInsurancePersonal()
									.add(map.get(item.getId()).getMedicalInsurancePersonal())
									.add(map.get(item.getId()).getUnemploymentInsurancePersonal())
									.add(map.get(item.getId()).getHousingFundPersonal())
									.add(map.get(item.getId()).getEnterpriseAnnuityPersonal())
									.add(map.get(item.getId()).getMaternityInsurancePersonal())
									.add(map.get(item.getId()).getEmploymentInjuryInsurancePersonal())
									.toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSEgM".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEmploymentInjuryInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEfg".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEndowmentInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSEg0".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMedicalInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEgd".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getUnemploymentInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSEgv".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMaternityInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSEhI".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getHousingFundCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEhd".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEnterpriseAnnuityCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSEi4".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEmploymentInjuryInsuranceCompany()
									.add(map.get(item.getId()).getEndowmentInsuranceCompany())
									.add(map.get(item.getId()).getMedicalInsuranceCompany())
									.add(map.get(item.getId()).getUnemploymentInsuranceCompany())
									.add(map.get(item.getId()).getMaternityInsuranceCompany())
									.add(map.get(item.getId()).getHousingFundCompany())
									.add(map.get(item.getId()).getEnterpriseAnnuityCompany())
									.toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSEXI".equals(table.getEnName())) {
						if (map2.containsKey(item.getId())) {
							data.setTableValue(map2.get(item.getId()).getHolidaySubsidy().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSEXd".equals(table.getEnName())) {
						if (map2.containsKey(item.getId())) {
							data.setTableValue(map2.get(item.getId()).getHotSubsidy().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					data.setTableValue("0");
					dataList.add(data);

				}
			}
			// Organization 3 seeds JBSEsV with monthBaseSalary, JBSEoo with 0 and JBSExL with the
			// hot subsidy. updateO3HeatAllowance keeps that hot subsidy only if
			// updateActualWorkDays makes JBSEoo greater than 0.
			if (organizationId == 3) {
				for (TableDoMain table : tableList) {
					HistoryData data = new HistoryData();
					data.setPaymentId(payment.getId());
					data.setTableId(table.getId());

					if ("JBSEjS".equals(table.getEnName())) {
						data.setTableValue(item.getNumber());
						dataList.add(data);
						continue;
					}
					if ("JBSEjj".equals(table.getEnName())) {
						data.setTableValue(item.getName());
						dataList.add(data);
						continue;
					}
					if ("JBSEk0".equals(table.getEnName())) {
						data.setTableValue(item.getDepartmentName());
						dataList.add(data);
						continue;
					}
					if ("JBSEkH".equals(table.getEnName())) {
						data.setTableValue(item.getTypeName());
						dataList.add(data);
						continue;
					}

					if ("JBSEkV".equals(table.getEnName())) {
						data.setTableValue(item.getPosition());
						dataList.add(data);
						continue;
					}
					if ("JBSEkV".equals(table.getEnName())) {
						data.setTableValue(item.getRank());
						dataList.add(data);
						continue;
					}

					if ("JBSEmZ".equals(table.getEnName())) {
						data.setTableValue(sdf2.format(item.getInitiationTime()));
						dataList.add(data);
						continue;
					}
					if ("JBSEml".equals(table.getEnName())) {
						// A present leave date is stored with its time, as yyyy-MM-dd HH:mm:ss,
						// unlike the date-only initiation time.
						data.setTableValue(item.getLeaveDate()==null?"":sdf.format(item.getLeaveDate()));
						dataList.add(data);
						continue;
					}
					if ("JBSEn5".equals(table.getEnName())) {
						data.setTableValue(EasyPoiUtil.workTypeMap.get(item.getWorkType()));
						dataList.add(data);
						continue;
					}
					if ("JBSEsV".equals(table.getEnName())) {
						data.setTableValue(item.getMonthBaseSalary()==null?"0":item.getMonthBaseSalary().toString());
						dataList.add(data);
						continue;
					}
					if ("JBSEtZ".equals(table.getEnName())) {
						data.setTableValue(item.getMonthlySubsidyBase()==null?"0":item.getMonthlySubsidyBase().toString());
						dataList.add(data);
						continue;
					}
					if ("JBSF5l".equals(table.getEnName())) {
						data.setTableValue("");
						dataList.add(data);
						continue;
					}
					
					if ("JBSEoo".equals(table.getEnName())) {
						data.setTableValue("0");
						dataList.add(data);
						continue;
					}
					if ("JBSEwf".equals(table.getEnName())) {
						if (map2.containsKey(item.getId())) {
							data.setTableValue(map2.get(item.getId()).getHolidaySubsidy().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSExL".equals(table.getEnName())) {
						if (map2.containsKey(item.getId())) {
							data.setTableValue(map2.get(item.getId()).getHotSubsidy().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSF0g".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEndowmentInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSF10".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMedicalInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSF1H".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getUnemploymentInsurancePersonal().toString());// 失业保险
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSF24".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getHousingFundPersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSF1X".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMaternityInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSF1l".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEmploymentInjuryInsurancePersonal().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSF2N".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEndowmentInsurancePersonal()
									.add(map.get(item.getId()).getMedicalInsurancePersonal())
									.add(map.get(item.getId()).getUnemploymentInsurancePersonal())
									.add(map.get(item.getId()).getHousingFundPersonal())
									.add(map.get(item.getId()).getEnterpriseAnnuityPersonal())
									.add(map.get(item.getId()).getMaternityInsurancePersonal())
									.add(map.get(item.getId()).getEmploymentInjuryInsurancePersonal())
									.toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSF49".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEmploymentInjuryInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSF3W".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEndowmentInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSF3q".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMedicalInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSF4T".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getUnemploymentInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					if ("JBSF4i".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getMaternityInsuranceCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}

					if ("JBSF54".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getHousingFundCompany().toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					

					if ("JBSF5N".equals(table.getEnName())) {
						if (map.containsKey(item.getId())) {
							data.setTableValue(map.get(item.getId()).getEmploymentInjuryInsuranceCompany()
									.add(map.get(item.getId()).getEndowmentInsuranceCompany())
									.add(map.get(item.getId()).getMedicalInsuranceCompany())
									.add(map.get(item.getId()).getUnemploymentInsuranceCompany())
									.add(map.get(item.getId()).getMaternityInsuranceCompany())
									.add(map.get(item.getId()).getHousingFundCompany())
									.add(map.get(item.getId()).getEnterpriseAnnuityCompany())
									.toString());
						}else {
							data.setTableValue("0");
						}
						dataList.add(data);
						continue;
					}
					data.setTableValue("0");
					dataList.add(data);

				}
			}
			// Cells are inserted once per employee, and the list is cleared for the next employee.
			// The method is transactional, so a failure for any employee rolls back the menu,
			// payments and cells already written.
			historyDataDao.insertDataList(dataList);
			dataList.clear();
		}
		return ResultReturn.ok();
	}

	@Override
	public List<String> queryHistoryMonth(Integer organizationId) {
		return salaryDao.queryHistoryMonth(organizationId);
	}

	/**
	 * Writes JBSEsV for organization 3 without prorating by days. PROBATION gets 0.8 ×
	 * monthBaseSalary and every other type the whole amount, so 3000.00 becomes 2400.000 for
	 * PROBATION. Attendance is applied later, when updateActualMonthSalary multiplies JBSEsV by
	 * JBSEqr.
	 */
	@Override
	public void updateO3BaseSalary(String date, Map<Integer, Integer> epMap) {
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		for (SalaryDays item : list) {
			if (item.getMonthBaseSalary() == null) {
				item.setMonthBaseSalary(new BigDecimal("0"));
			}
			CommonUpdateForm form = new CommonUpdateForm();
			BigDecimal tableValue = new BigDecimal("0");
			if(item.getWorkType().equals(WorkTypeEnums.PROBATION.getCode())) {
				 tableValue = tableValue.add(item.getMonthBaseSalary().multiply(new BigDecimal("0.8")));
			} else {
				tableValue = tableValue.add(item.getMonthBaseSalary());
			}
			
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEsV");
			form.setTableValue(tableValue);
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			commonList.add(form);
		}
		// The write is skipped when querySalaryDays returned no rows.
		if(commonList!=null&&commonList.size()>0)
		salaryDao.updateTableValue(commonList);
		
	}

	/**
	 * Refreshes the seeded welfare cells of one organization, month and table type from the
	 * current Welfare records, writing only the cells whose enName is listed for that organization
	 * and type. Cells of employees without a Welfare record, and unlisted columns, keep their
	 * stored values. The totals are left alone here; the WelfarePerson and WelfareCompany steps
	 * recompute them afterwards.
	 */
	@Override
	public void updateWelfare(String date, Integer organizationId, Integer typeId) {
		Map<Integer, Welfare> map = welfareSvc.queryEmpWelfare(organizationId, date);
		// Returns one row per existing cell, giving its employee, column enName and cell id
		// (dataId), so each update can address the cell by primary key.
		List<AchievementsTable> list = historyDataDao.queryHistoryData(date, organizationId, typeId);
		// With no cells or no Welfare records there is nothing to change, and the method returns
		// early.
		if (list == null || list.size() < 1) {
			return;
		}
		if (map == null || map.size() < 1) {
			return;
		}
		List<HistoryData> resList = new ArrayList<HistoryData>();
		if (organizationId == 1) {
			for (AchievementsTable item : list) {
				HistoryData historyData = new HistoryData();
				if (map.containsKey(item.getEmployeeId())) {
					Welfare welfare = map.get(item.getEmployeeId());
					// For organizations 1 and 2, typeId 4 selects personal columns and typeId 7
					// selects company columns. A typeId that no branch names changes nothing.
					if (typeId == 4 && "JBLEaI".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEndowmentInsurancePersonal().toString()); 
						resList.add(historyData); 
						continue;
					}
					if (typeId == 4 && "JBLEaT".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getMedicalInsurancePersonal().toString()); 
						resList.add(historyData); 
						continue;
					}
					if (typeId == 4 && "JBLEao".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getUnemploymentInsurancePersonal().toString()); 
						resList.add(historyData); 
						continue;
					} 
					if (typeId == 4 && "JBLEb1".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getHousingFundPersonal().toString()); 
						resList.add(historyData); 
						continue;
					}
					if (typeId == 4 && "JBLEbC".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEnterpriseAnnuityPersonal().toString()); 
						resList.add(historyData); 
						continue;
					}
					

					if (typeId == 7 && "JBLEeF".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEmploymentInjuryInsuranceCompany().toString()); 
						resList.add(historyData); 
						continue;
					}
					if (typeId == 7 && "JBLFDI".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEndowmentInsuranceCompany().toString()); 
						resList.add(historyData); 
						continue;
					}

					if (typeId == 7 && "JBLFDX".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getMedicalInsuranceCompany().toString()); 
						resList.add(historyData); 
						continue;
					}
					if (typeId == 7 && "JBLFDl".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getUnemploymentInsuranceCompany().toString()); 
						resList.add(historyData); 
						continue;
					}
					if (typeId == 7 && "JBLFDu".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getMaternityInsuranceCompany().toString()); 
						resList.add(historyData); 
						continue;
					}
					if (typeId == 7 && "JBLFE8".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getHousingFundCompany().toString()); 
						resList.add(historyData); 
						continue;
					}
					if (typeId == 7 && "JBLFEJ".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEnterpriseAnnuityCompany().toString()); 
						resList.add(historyData); 
						continue;
					}
						
					

				}
			}
		}
		if (organizationId == 2) {
			for (AchievementsTable item : list) {
				HistoryData historyData = new HistoryData();
				if (map.containsKey(item.getEmployeeId())) {
					Welfare welfare = map.get(item.getEmployeeId());
					if (typeId == 4 && "JBSEZO".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEndowmentInsurancePersonal().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 4 && "JBSEZe".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getMedicalInsurancePersonal().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 4 && "JBSEZs".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getUnemploymentInsurancePersonal().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 4 && "JBSEai".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getHousingFundPersonal().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 4 && "JBSEb1".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEnterpriseAnnuityPersonal().toString());
						resList.add(historyData);
						continue;
					}

					if (typeId == 7 && "JBSEgM".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEmploymentInjuryInsuranceCompany().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 7 && "JBSEfg".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEndowmentInsuranceCompany().toString());
						resList.add(historyData);
						continue;
					}

					if (typeId == 7 && "JBSEg0".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getMedicalInsuranceCompany().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 7 && "JBSEgd".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getUnemploymentInsuranceCompany().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 7 && "JBSEgv".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getMaternityInsuranceCompany().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 7 && "JBSEhI".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getHousingFundCompany().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 7 && "JBSEhd".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEnterpriseAnnuityCompany().toString());
						resList.add(historyData);
						continue;
					}

				}
			}
		}
		if (organizationId == 3) {
			for (AchievementsTable item : list) {
				HistoryData historyData = new HistoryData();
				if (map.containsKey(item.getEmployeeId())) {
					Welfare welfare = map.get(item.getEmployeeId());
					// Organization 3's personal columns are matched against typeId 5 rather than
					// 4.
					if (typeId == 5 && "JBSF0g".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEndowmentInsurancePersonal().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 5 && "JBSF10".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getMedicalInsurancePersonal().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 5 && "JBSF1H".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getUnemploymentInsurancePersonal().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 5 && "JBSF24".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getHousingFundPersonal().toString());
						resList.add(historyData);
						continue;
					}

					if (typeId == 7 && "JBSF49".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEmploymentInjuryInsuranceCompany().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 7 && "JBSF3W".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getEndowmentInsuranceCompany().toString());
						resList.add(historyData);
						continue;
					}

					if (typeId == 7 && "JBSF3q".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getMedicalInsuranceCompany().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 7 && "JBSF4T".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getUnemploymentInsuranceCompany().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 7 && "JBSF4i".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getMaternityInsuranceCompany().toString());
						resList.add(historyData);
						continue;
					}
					if (typeId == 7 && "JBSF54".equals(item.getEnName())) {
						historyData.setId(item.getDataId());
						historyData.setTableValue(welfare.getHousingFundCompany().toString());
						resList.add(historyData);
						continue;
					}

				}
			}
		}
		if(resList.size()>0) {
			for(HistoryData item:resList) {
				// updateByPrimaryKeySelective writes only the non-null fields, so each update sets
				// just tableValue and leaves the payment and column of the cell untouched. Each
				// cell is written by its own statement.
				historyDataDao.updateByPrimaryKeySelective(item);
			}
		}
	}

	/**
	 * Writes JBLEfM as JBLFFL from type 7 plus JBLEd5 from type 6 for each employee, and stores
	 * the sum over all employees as the sheet's amount. For example, 1200.00 + 3720.00 = 4920.00
	 * and 900.00 + 3000.00 = 3900.00 give an amount of 8820.00.
	 */
	@Override
	public void updateO1Sum(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		List<SalaryDays> list = salaryDao.querySalaryDays(date,1);
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 1, 7);
		Map<Integer, Map<String, String>> map2 = historyDataSvc.queryValueByTable(date, 1, 6);
		BigDecimal amount = new BigDecimal("0.00");
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBLEfM");
			form.setTableValue((new BigDecimal(map.get(item.getEmployeesId()).get("JBLFFL")))
					.add((new BigDecimal(map2.get(item.getEmployeesId()).get("JBLEd5")))));
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			amount = amount.add(form.getTableValue());
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);
		PaymentMenu paymenu = new PaymentMenu();
		paymenu.setOrganizationId(1);
		paymenu.setPayMonth(date);
		paymenu.setStatus(0);
		paymenu.setIsLock(0);
		// The sheet is looked up with status 0 and isLock 0, so it must still be unpaid. For a
		// sheet that pay has locked, selectOne finds nothing, and setAmount throws a
		// NullPointerException after the cells above have already been written.
		paymenu = paymentMenuDao.selectOne(paymenu);
		paymenu.setAmount(amount);
		// updateByPrimaryKey writes every column of the row just loaded, with only the amount
		// replaced.
		paymentMenuDao.updateByPrimaryKey(paymenu);
	}

	/**
	 * Same as updateO1Sum for organization 2. JBSEiV is JBSEi4 plus JBSEcR, and the total goes to
	 * the unpaid, unlocked sheet.
	 */
	@Override
	public void updateO2Sum(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		List<SalaryDays> list = salaryDao.querySalaryDays(date,2);
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 2, 7);
		Map<Integer, Map<String, String>> map2 = historyDataSvc.queryValueByTable(date, 2, 6);
		BigDecimal amount = new BigDecimal("0.00");
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSEiV");
			form.setTableValue((new BigDecimal(map.get(item.getEmployeesId()).get("JBSEi4")))
					.add((new BigDecimal(map2.get(item.getEmployeesId()).get("JBSEcR")))));
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			amount = amount.add(form.getTableValue());
			commonList.add(form);
		}
		salaryDao.updateTableValue(commonList);
		PaymentMenu paymenu = new PaymentMenu();
		paymenu.setOrganizationId(2);
		paymenu.setPayMonth(date);
		paymenu.setStatus(0);
		paymenu.setIsLock(0);
		paymenu = paymentMenuDao.selectOne(paymenu);
		paymenu.setAmount(amount);
		paymentMenuDao.updateByPrimaryKey(paymenu);
	}

	/**
	 * Same as updateO1Sum for organization 3. JBSF5b is JBSF5N plus JBSF2d, and the total goes to
	 * the unpaid, unlocked sheet.
	 */
	@Override
	public void updateO3Sum(String date, Map<Integer, Integer> epMap) {
		List<CommonUpdateForm> commonList = new ArrayList<CommonUpdateForm>();
		List<SalaryDays> list = salaryDao.querySalaryDays(date,3);
		Map<Integer, Map<String, String>> map = historyDataSvc.queryValueByTable(date, 3, 7);
		Map<Integer, Map<String, String>> map2 = historyDataSvc.queryValueByTable(date, 3, 6);
		BigDecimal amount = new BigDecimal("0.00");
		for (SalaryDays item : list) {
			CommonUpdateForm form = new CommonUpdateForm();
			form.setEmployeeId(item.getEmployeesId());
			form.setEnName("JBSF5b");
			form.setTableValue((new BigDecimal(map.get(item.getEmployeesId()).get("JBSF5N")))
					.add((new BigDecimal(map2.get(item.getEmployeesId()).get("JBSF2d")))));
			form.setPaymentId(epMap.get(item.getEmployeesId()));
			amount = amount.add(form.getTableValue());
			commonList.add(form);

		}
		salaryDao.updateTableValue(commonList);
		PaymentMenu paymenu = new PaymentMenu();
		paymenu.setOrganizationId(3);
		paymenu.setPayMonth(date);
		paymenu.setStatus(0);
		paymenu.setIsLock(0);
		paymenu = paymentMenuDao.selectOne(paymenu);
		paymenu.setAmount(amount);
		paymentMenuDao.updateByPrimaryKey(paymenu);
	}

	/**
	 * Removes a sheet with its payments and their cells in one transaction, so a failure part way
	 * through leaves everything in place.
	 */
	@Override
	@Transactional
	public ResultReturn delete(Integer id) {
		PaymentMenu pm = paymentMenuDao.selectByPrimaryKey(id);
		if(pm==null) {
			return ResultReturn.error("请传入正确的参数");
		}
		// Only a sheet with both isLock and status equal to 1, the state pay leaves it in, is
		// refused; either flag alone does not block deletion. A null flag throws when it is
		// unboxed.
		if(pm.getIsLock()==1&&pm.getStatus()==1) {
			return ResultReturn.error("无法删除已锁定报表");
		}
		Payment payment = new Payment();
		payment.setPayMenuId(pm.getId());
		// The menu row is deleted first. The payments are then found by their payMenuId field,
		// which does not need the menu row to still exist.
		paymentMenuDao.delete(pm);
	
		List<Payment> paymentList = paymentDao.select(payment);
		if(paymentList!=null&&paymentList.size()>0) {
			for(Payment item:paymentList) {
				paymentDao.delete(item);
				HistoryData data = new HistoryData();
				data.setPaymentId(item.getId());
				// delete with an entity matches its non-null fields, so this removes every cell
				// that belongs to the payment.
				historyDataDao.delete(data);
			}
		}
		return ResultReturn.ok();
	}

}
