/*
 * Computes an employee's base salary from the formula stored for that employee. The POST handler
 * loads the UserFormula by employee id, builds an Employees value, and passes it with the formula
 * to EmployeesCaculateService. It wraps the result in a PayRoll, and a missing formula or a null
 * result becomes an error response instead.
 */
package com.alrovio.pay.caculate.controller;

import com.alrovio.pay.caculate.dao.EmployeesInfoDao;
import com.alrovio.pay.caculate.domain.Employees;
import com.alrovio.pay.caculate.domain.PayRoll;
import com.alrovio.pay.caculate.domain.UserFormula;
import com.alrovio.pay.caculate.service.EmployeesCaculateService;
import com.alrovio.pay.common.domain.ResultReturn;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 计薪接口
 **/
@RestController("/caculate")
public class CaculationController {

    @Autowired
    private EmployeesCaculateService caculateSvc;

    @Autowired
    private EmployeesInfoDao infoDao;

    @PostMapping("/caculate")
    public Object caculation(@RequestParam("employeeId") String employeesId){
        Employees emp = new Employees();


        UserFormula userFormula = infoDao.queryByUserId(employeesId);
        // Both a missing formula record and a record without a base-salary formula end here,
        // before any calculation.
        if (userFormula == null || userFormula.getBaseSalaryFormula() == null) {
            return ResultReturn.error("该员工未设置标准工资公式");
        }
        emp.setNumber("45.12");
        emp.setRank("11.11");
        BigDecimal baseSalary = caculateSvc.caculateBaseSalary(emp,userFormula.getBaseSalaryFormula());
        // A null from the service is reported as a failure to build the calculation parameters.
        if (baseSalary == null) {
            return ResultReturn.error("计算参数生成失败");
        }


        PayRoll payRoll = new PayRoll();
        payRoll.setBaseSalary(baseSalary);

        return payRoll;
    }

    @GetMapping("/query")
    public ResultReturn query(){
        return null;
    }
}
