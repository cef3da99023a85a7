/*
 * Base class for the web tests: one Spring Boot context with MockMvc, the test profile and a
 * transaction per test, plus helpers to log in and to run a request and parse its JSON reply.
 * Subclasses log in to get a MockHttpSession and pass it on every later request, so the Shiro
 * login carries over between requests.
 */
package com.alrovio.pay;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.transaction.annotation.Transactional;

/**
 * 测试基类：真实的Spring上下文、Shiro过滤器和MariaDB（库 pay_test），每个测试结束回滚。
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
@Transactional
public abstract class PayTestBase {

    /** 种子数据中的管理员账户 */
    public static final String ADMIN_NAME = "admin";
    public static final String ADMIN_PASSWORD = "admin123";

    @Autowired
    protected MockMvc mvc;

    /** 登录并返回带会话的session */
    protected MockHttpSession login(String userName, String password) throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The login reply is not checked, so a failed login only shows up later as refused
        // requests.
        mvc.perform(post("/pay/login").session(session).param("userName", userName).param("password", password));
        return session;
    }

    protected MockHttpSession loginAdmin() throws Exception {
        return login(ADMIN_NAME, ADMIN_PASSWORD);
    }

    /** 执行请求，返回ResultReturn的JSON */
    protected JSONObject call(RequestBuilder request) throws Exception {
        // The body is decoded as UTF-8 explicitly so that Chinese messages compare equal in
        // assertions.
        return JSONObject.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
