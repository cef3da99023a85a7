/*
 * Spring service that passes the whole DateConfig list to DateConfigDao in one batch call and
 * answers ok once that call returns.
 */
package com.alrovio.pay.app.salary.service.impl;

import com.alrovio.pay.app.salary.dao.DateConfigDao;
import com.alrovio.pay.app.salary.domain.DateConfig;
import com.alrovio.pay.app.salary.service.DateConfigService;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DateConfigServiceImpl implements DateConfigService {

	@Autowired
	private DateConfigDao dateConfigDao;
	
	@Override
	public ResultReturn batchInsertDate(List<DateConfig> dateConfigs) {
		// The list is not checked here, so an empty or null list goes straight to the DAO.
		dateConfigDao.batchInsertDate(dateConfigs);
		return ResultReturn.ok();
	}

}
