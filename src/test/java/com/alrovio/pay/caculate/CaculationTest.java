/*
 * Checks that POST /caculate evaluates each employee's stored base-salary formula. baseSalary
 * seeds an employee and a formula row keyed by number, looks up the generated id and returns the
 * baseSalary that the endpoint computes.
 */
package com.alrovio.pay.caculate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.PayTestBase;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;

/**
 * 按公式计算标准工资：POST /caculate
 */
class CaculationTest extends PayTestBase {

    @Autowired
    private JdbcTemplate jdbc;

    private BigDecimal baseSalary(MockHttpSession session, String number, String formula) throws Exception {
        // Each call needs a distinct number, because the id is looked up by number with
        // queryForObject, which expects exactly one row.
        jdbc.update("insert into t_employees(name, number) values ('公式员工', ?)", number);
        jdbc.update("insert into t_user_formula(employees_number, base_salary_formula) values (?, ?)", number, formula);
        Integer id = jdbc.queryForObject("select id from t_employees where number = ?", Integer.class, number);
        return call(post("/caculate").session(session).param("employeeId", String.valueOf(id))).getBigDecimal("baseSalary");
    }

    @Test
    void baseSalaryIsTheStoredFormulaOverTheControllerValues() throws Exception {
        // With the controller values, number * rank + 100 is 45.12 * 11.11 + 100 = 501.2832 + 100
        // = 601.2832; compareTo ignores scale, so 2500 and 0 match however the result is scaled.
        MockHttpSession session = loginAdmin();
        // 控制器给定 number=45.12、rank=11.11
        assertEquals(0, new BigDecimal("601.2832").compareTo(baseSalary(session, "GS-T1", "number * rank + 100")));
        assertEquals(0, new BigDecimal("2500").compareTo(baseSalary(session, "GS-T2", "2500")));
        // 公式值为空（未知变量）按0计
        assertEquals(0, BigDecimal.ZERO.compareTo(baseSalary(session, "GS-T3", "bonus")));

        // 没有公式的员工：拒绝，不是服务器错误
        jdbc.update("insert into t_employees(name, number) values ('无公式员工', 'GS-T4')");
        Integer id = jdbc.queryForObject("select id from t_employees where number = 'GS-T4'", Integer.class);
        JSONObject res = call(post("/caculate").session(session).param("employeeId", String.valueOf(id)));
        // The refusal comes back as a normal response body carrying an error code and message.
        assertEquals(50000, res.getIntValue("errcode"));
        assertEquals("该员工未设置标准工资公式", res.getString("errmsg"));
    }
}
