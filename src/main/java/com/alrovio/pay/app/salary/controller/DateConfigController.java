/*
 * Provides the date-group endpoints. The batch insert rejects a missing or empty list and
 * otherwise passes it to the service. The query reads directly through the DAO, using a DateConfig
 * that carries only the requested organization id as its filter.
 */
package com.alrovio.pay.app.salary.controller;

import com.alrovio.pay.app.salary.dao.DateConfigDao;
import com.alrovio.pay.app.salary.domain.DateConfig;
import com.alrovio.pay.app.salary.form.DateConfigForm;
import com.alrovio.pay.app.salary.service.DateConfigService;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/date")
public class DateConfigController {
    @Autowired
    private DateConfigService dateConfigSvc;
    @Autowired
    private DateConfigDao dateConfigDao;

    /**
     * 日期组批量新增
     */
    @PostMapping("/insert")
    public ResultReturn batchInsert(@RequestBody DateConfigForm form) {
         List<DateConfig> list=form.getList();
         // A null list and an empty list both return the same error, so the service only ever
         // receives at least one date.
         if (list==null||list.size()<1){
             return ResultReturn.error("请选择日期");
         }
        return dateConfigSvc.batchInsertDate(list);
    }

    /**
     * 按组织查询日期组
     */
    @GetMapping("/query")
    public ResultReturn query(@RequestParam("organizationId") Integer organizationId){
        // Only organizationId is set on this object before it is handed to select as the filter.
        DateConfig dateConfig=new DateConfig();
        dateConfig.setOrganizationId(organizationId);
        List<DateConfig> list=dateConfigDao.select(dateConfig);
        return ResultReturn.ok(list);
    }
}
