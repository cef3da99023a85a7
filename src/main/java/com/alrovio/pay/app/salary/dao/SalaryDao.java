package com.alrovio.pay.app.salary.dao;

import com.alrovio.pay.app.salary.form.SalaryQueryForm;
import com.alrovio.pay.app.salary.result.CommonUpdateForm;
import com.alrovio.pay.app.salary.result.EmpPaymentId;
import com.alrovio.pay.app.salary.result.FactoryMonthSubsidyQueryResult;
import com.alrovio.pay.app.salary.result.SalaryDays;
import com.alrovio.pay.app.salary.result.SalaryEmployeeChange;
import com.alrovio.pay.app.salary.result.SalaryInfo;
import com.alrovio.pay.app.salary.result.SalaryQueryResult;
import com.alrovio.pay.app.salary.result.SalarySickLeaveDays;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 工资表
 */
@Mapper
public interface SalaryDao {

	/**
	 * 查询员工（empIds）某月工资表各列的值
	 */
	List<SalaryQueryResult> querySalary(SalaryQueryForm form);

	/**
	 * 按列合计员工（empIds）某月工资表的值
	 */
	List<SalaryQueryResult> querySalarySum(SalaryQueryForm form);

	/**
	 * 某月入职、转正、离职人数，事假、病假人数与天数
	 */
	SalaryEmployeeChange querySalaryChangeNum(@Param("date") String date, @Param("organizationId") Integer organizationId);

	/**
	 * 某月工资单汇总
	 */
	SalaryInfo querySalaryInfo(@Param("date") String date, @Param("organizationId") Integer organizationId, @Param("isPayment") Integer isPayment);

	/**
	 * 某组织某月工资单的员工与工资id
	 */
	List<EmpPaymentId> selectIdsByPayment(@Param("historyDate") String historyDate, @Param("organizationId") Integer organizationId);

	/**
	 * 有工资单的月份，新的在前
	 */
	List<String> queryHistoryMonth(@Param("organizationId") Integer organizationId);

	/**
	 * 某月员工试用、转正、休假天数等
	 */
	List<SalaryDays> querySalaryDays(@Param("date") String date, @Param("organizationId") Integer organizationId);

	/**
	 * 某月员工病假、事假天数
	 */
	List<SalarySickLeaveDays> querySickLeaveDays(@Param("organizationId") Integer organizationId, @Param("date") String date);

	/**
	 * 工厂月补贴计算所需的员工信息
	 */
	List<FactoryMonthSubsidyQueryResult> queryMonthSubsidyForm(@Param("date") String date, @Param("organizationId") Integer organizationId);

	/**
	 * 批量更新工资表的值
	 */
	void updateTableValue(@Param("list") List<CommonUpdateForm> list);
}
