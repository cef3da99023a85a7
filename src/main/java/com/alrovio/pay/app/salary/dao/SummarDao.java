package com.alrovio.pay.app.salary.dao;

import com.alrovio.pay.app.salary.form.DataReportQueryForm;
import com.alrovio.pay.app.salary.form.SalarySummaryQuery;
import com.alrovio.pay.app.salary.result.SalaryQueryResult;
import com.alrovio.pay.app.salary.result.SummarDaoQueryResult;
import com.alrovio.pay.app.salary.result.SummarDaoQuerySumResult;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 汇总表、数据报表
 */
@Mapper
public interface SummarDao {

	/**
	 * 员工（ids）在 dateBegin 至 dateEnd 各月工资表各列的值
	 */
	List<SalaryQueryResult> queryDataReport(DataReportQueryForm form);

	/**
	 * 某月（date）组织1、2各部门各列的合计
	 */
	List<SummarDaoQueryResult> queryO1(SalarySummaryQuery query);

	/**
	 * 某月（date）组织3各部门各列的合计
	 */
	List<SummarDaoQueryResult> queryO3(SalarySummaryQuery query);

	/**
	 * 某月（date）各部门工资表人数
	 */
	List<SummarDaoQuerySumResult> queryO1Sum(SalarySummaryQuery query);
}
