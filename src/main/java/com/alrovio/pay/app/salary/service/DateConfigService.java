/*
 * Declares a service with one operation: bulk-inserting a list of DateConfig records, answered
 * with a ResultReturn.
 */
package com.alrovio.pay.app.salary.service;

import com.alrovio.pay.app.salary.domain.DateConfig;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.List;

public interface DateConfigService {
	/**
	 * 批量插入日期
	 * @param dateConfigs
	 * @return
	 */
	public ResultReturn batchInsertDate(List<DateConfig> dateConfigs);
	
}
