/*
 * Loads a table's history rows for a date, organization and type, then regroups them into one map
 * per employee id, whose entries map each row's enName to its value.
 */
package com.alrovio.pay.app.salary.service.impl;

import com.alrovio.pay.app.salary.dao.HistoryDataDao;
import com.alrovio.pay.app.salary.result.AchievementsTable;
import com.alrovio.pay.app.salary.service.HistoryDataService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HistoryDataServiceImpl implements HistoryDataService {

	@Autowired
	private HistoryDataDao historyDataDao;
	
	@Override
	public Map<Integer, Map<String, String>> queryValueByTable(String date, Integer organizationId,Integer type) {
		List<AchievementsTable> list = historyDataDao.queryValueByTable(date,organizationId,type);
		Map<Integer, Map<String, String>> map = new HashMap<Integer, Map<String, String>>();
		// The first pass registers each distinct employee id once; an empty row list yields an
		// empty map.
		for(AchievementsTable row : list) {
			if(!map.containsKey(row.getEmployeeId())) {
				Map<String, String> value = new HashMap<String, String>();
				map.put(row.getEmployeeId(), value);
			}
		}
		// The second pass rescans every row for each key. Rows 7/a/1, 7/b/2 and 9/a/3 give
		// {7:{a:1,b:2}, 9:{a:3}}, and a repeated enName keeps the later value.
		for(Integer key : map.keySet()) {
			Map<String, String> valueMap = new HashMap<String, String>();
			for(AchievementsTable one : list) {
				if(key.equals(one.getEmployeeId())) {
					valueMap.put(one.getEnName(), one.getValue());
				}
			}
			map.put(key, valueMap);
		}
		return map;
	}

}
