package com.alrovio.pay.app.salary.service;

import java.util.Map;

/**
 * 历史数据
 *
 */
public interface HistoryDataService {
	/**
	 * 根据类型和年月查询历史数据表的内容
	 * @param date
	 * @param organizationId
	 * @param type
	 * @return
	 */
	public Map<Integer,Map<String, String>> queryValueByTable(String date,Integer organizationId,Integer type);
}
