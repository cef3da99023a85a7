/*
 * Wires Apache Shiro: UserRealm backs the web security manager, which the filter factory uses to
 * guard every URL. The login path and everything under /dingding pass unchecked; all other paths
 * go through a custom authc filter that answers unauthenticated calls with JSON instead of a
 * redirect.
 */
package com.alrovio.pay.common.config;

import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.common.enums.GlobalErrorCode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.filter.authc.AuthenticationFilter;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Shiro配置：登录与钉钉接口放行，其余接口需要登录
 */
@Configuration
public class ShiroConfig {

    @Bean
    public UserRealm userRealm() {
        return new UserRealm();
    }

    @Bean
    public DefaultWebSecurityManager securityManager(UserRealm userRealm) {
        return new DefaultWebSecurityManager(userRealm);
    }

    @Bean
    public ShiroFilterFactoryBean shiroFilter(DefaultWebSecurityManager securityManager) {
        ShiroFilterFactoryBean bean = new ShiroFilterFactoryBean();
        bean.setSecurityManager(securityManager);
        Map<String, Filter> filters = new HashMap<>();
        // Registering under the name authc replaces Shiro's default form-login filter wherever a
        // chain entry says authc.
        filters.put("authc", new JsonAuthenticationFilter());
        bean.setFilters(filters);
        Map<String, String> chain = new LinkedHashMap<>();
        chain.put("/pay/login", "anon");
        chain.put("/dingding/**", "anon");
        chain.put("/**", "authc");
        bean.setFilterChainDefinitionMap(chain);
        return bean;
    }

    /**
     * 未登录时返回JSON，不跳转登录页
     */
    public static class JsonAuthenticationFilter extends AuthenticationFilter {

        @Override
        protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
            response.setContentType("application/json;charset=UTF-8");
            response.getWriter().write(JSONObject.toJSONString(ResultReturn.error(GlobalErrorCode.DENIED_AUTH_UNAUTHORIZED, "未登录")));
            // Returning false stops the filter chain, so the controller never runs for this
            // request.
            return false;
        }
    }
}
