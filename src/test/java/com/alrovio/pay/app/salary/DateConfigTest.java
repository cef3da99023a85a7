/*
 * Checks the work calendar with one admin session: /date/insert takes a JSON object whose list
 * holds organization, date and work-day flag, and /date/query returns one organization's days.
 */
package com.alrovio.pay.app.salary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.PayTestBase;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

/**
 * 工作日历：批量保存（同一天再次保存改为新的设置，空列表被拒）与按组织查询
 */
class DateConfigTest extends PayTestBase {

    @Test
    void insertAndQuery() throws Exception {
        MockHttpSession s = loginAdmin();
        // An empty list is rejected with a message.
        assertEquals("请选择日期", insert(s, "[]").getString("errmsg"));
        insert(s, "[{\"organizationId\":3,\"date\":\"2035-10-01\",\"isWorkDay\":0},"
                + "{\"organizationId\":3,\"date\":\"2035-10-08\",\"isWorkDay\":0}]");
        // Saving 2035-10-08 again with flag 1 must succeed.
        assertEquals(0, insert(s, "[{\"organizationId\":3,\"date\":\"2035-10-08\",\"isWorkDay\":1}]").getIntValue("errcode"));
        // Filtering to 2035-10 ignores other days stored for organization 3, and sorting removes
        // any dependence on response order. A single 2035-10-08:1 proves the second save replaced
        // the first instead of adding a row.
        assertEquals("2035-10-01:0 2035-10-08:1", call(get("/date/query").session(s).param("organizationId", "3"))
                .getJSONArray("result").stream().map(JSONObject.class::cast)
                .filter(o -> o.getString("date").startsWith("2035-10"))
                .map(o -> o.getString("date") + ":" + o.getString("isWorkDay")).sorted().collect(Collectors.joining(" ")));
    }

    /**
     * Wraps the given JSON array as the list field of the request body.
     */
    private JSONObject insert(MockHttpSession s, String list) throws Exception {
        return call(post("/date/insert").session(s).contentType(MediaType.APPLICATION_JSON).content("{\"list\":" + list + "}"));
    }
}
