/*
 * Maps create, read, update and delete requests for employee types under /etype straight to
 * EmployeesTypeService, with no checks of its own; every method returns the service's result
 * unchanged.
 */
package com.alrovio.pay.app.department.controller;

import com.alrovio.pay.app.department.domain.EmployeesType;
import com.alrovio.pay.app.department.service.EmployeesTypeService;
import com.alrovio.pay.common.domain.ResultReturn;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 员工类型
 */
@RestController
@RequestMapping(value="/etype")
public class EmployeesTypeController {

    @Autowired
    private EmployeesTypeService etSvc;

    /**
     * Query binds its filter from request parameters, while add, update and delete read a JSON
     * body, and delete uses POST.
     */
    @GetMapping("/query")
    public ResultReturn query(EmployeesType type) {
        return etSvc.query(type);
    }

    @PostMapping("/add")
    public ResultReturn add(@RequestBody EmployeesType type) {
        return etSvc.add(type);
    }

    @PostMapping("/update")
    public ResultReturn update(@RequestBody EmployeesType type) {
        return etSvc.update(type);
    }

    @PostMapping("/delete")
    public ResultReturn delete(@RequestBody EmployeesType type) {
        return etSvc.delete(type);
    }


}
