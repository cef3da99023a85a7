/*
 * Drives the subsidy endpoints end to end under one admin session. It seeds an employee in
 * organization 2, creates a holiday subsidy (type 1) and a high-temperature subsidy (type 2) for
 * 2035-05, reads them back through query, option, emp and month, then edits one and deletes the
 * other. Later steps reuse ids taken from the query result, so the steps must run in this order.
 */
package com.alrovio.pay.app.salary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.PayTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 补贴：新增（节日补贴日期有误被拒）、查询、选项、发放员工、已用月份、修改、删除（状态1被拒）
 */
class SubsidyTest extends PayTestBase {

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void subsidies() throws Exception {
        MockHttpSession s = loginAdmin();
        // The employee is inserted directly so the inserts below have an id to pass as ids;
        // last_insert_id() returns it as text.
        jdbc.update("insert into t_employees (name, number, organization_id, del) values ('补贴员工', 'BT1', 2, 0)");
        String emp = jdbc.queryForObject("select last_insert_id()", String.class);

        // A holiday subsidy with an empty begin date is refused, so only the two later inserts
        // show up in the query.
        assertEquals("请选择正确的时间格式", call(insert(s, "1", "节日补贴").param("holidayBegin", "")
                .param("holidayEnd", "2035-05-03")).getString("errmsg"));
        assertEquals("添加成功", call(insert(s, "1", "节日补贴").param("holidayBegin", "2035-05-01")
                .param("holidayEnd", "2035-05-03").param("ids", emp)).getString("errmsg"));
        assertEquals("添加成功", call(insert(s, "2", "高温补贴").param("ids", emp)).getString("errmsg"));

        JSONArray list = call(get("/subsidy/query").session(s).param("organizationId", "2").param("date", "2035-05")
                .param("pageNum", "1").param("pageSize", "10")).getJSONObject("result").getJSONArray("list");
        // The expected order puts the type 2 row at index 0 and the holiday row at index 1; the
        // hot and holiday ids below depend on it.
        assertEquals("高温补贴 节日补贴 2035-05-01", list.getJSONObject(0).getString("name") + " "
                + list.getJSONObject(1).getString("name") + " " + list.getJSONObject(1).getString("holidayBegin"));
        String hot = list.getJSONObject(0).getString("id");
        String holiday = list.getJSONObject(1).getString("id");
        // With dataType 2 the options are limited to the high-temperature subsidy.
        assertEquals("高温补贴", call(get("/subsidy/option").session(s).param("organizationId", "2").param("date", "2035-05")
                .param("dataType", "2")).getJSONArray("result").getJSONObject(0).getString("name"));
        assertEquals("BT1", call(get("/subsidy/emp").session(s).param("id", hot)).getJSONArray("result")
                .getJSONObject(0).getString("number"));
        // The month list for dataType 1 holds the single month that has a holiday subsidy.
        assertEquals("[\"2035-05\"]", call(get("/subsidy/month").session(s).param("organizationId", "2")
                .param("dataType", "1")).getJSONArray("result").toJSONString());

        // Only changed fields are sent; the response keeps the name and formats 80 as 80.00.
        JSONObject updated = call(post("/subsidy/update").session(s).param("dataId", holiday).param("type", "1")
                .param("amount", "80").param("holidayEnd", "2035-05-05")).getJSONObject("result");
        assertEquals("80.00 2035-05-05 节日补贴", updated.getString("amount") + " " + updated.getString("holidayEnd")
                + " " + updated.getString("name"));

        // Status is set straight in the table so that the next delete reaches the refusal for
        // status 1.
        jdbc.update("update t_subsidy set status = 1 where id = " + holiday);
        assertEquals("此条数据无法删除", call(get("/subsidy/delete").session(s).param("id", holiday)).getString("errmsg"));
        assertEquals(0, call(get("/subsidy/delete").session(s).param("id", hot)).getIntValue("errcode"));
        // Only the refused holiday row remains, so the options without dataType count one.
        assertEquals(1, call(get("/subsidy/option").session(s).param("organizationId", "2").param("date", "2035-05"))
                .getJSONArray("result").size());
    }

    /**
     * Shared base for both inserts: organization 2, month 2035-05 and amount 100; callers add the
     * type-specific params.
     */
    private MockHttpServletRequestBuilder insert(MockHttpSession s, String type, String name) {
        return post("/subsidy/insert").session(s).param("organizationId", "2").param("date", "2035-05")
                .param("type", type).param("name", name).param("amount", "100");
    }
}
