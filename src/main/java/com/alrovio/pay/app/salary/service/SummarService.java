package com.alrovio.pay.app.salary.service;

import com.alrovio.pay.app.salary.form.DataReportQueryForm;
import com.alrovio.pay.app.salary.form.SalarySummaryQuery;
import com.alrovio.pay.app.salary.result.SummarFinalResult;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.List;

/**
 * 汇总表
 *
 */
public interface SummarService {
	
	/**
	 * 根据查询条件，获取相关部门的汇总表
	 * @param form
	 * @return
	 */
	public List<SummarFinalResult> query(SalarySummaryQuery form);
	
	/**
	 * 查询数据报送是否通过
	 * @param form
	 * @return
	 */
	public ResultReturn queryDataReport(DataReportQueryForm form);
}
