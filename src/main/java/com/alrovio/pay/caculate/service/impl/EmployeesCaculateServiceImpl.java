/*
 * Evaluates a JEXL formula against an employee, producing a BigDecimal. Each public method runs
 * the same three steps: caseMap turns the employee's non-null fields into a name-to-BigDecimal
 * map, convertToCode evaluates the formula with those names as variables, and getBigDecimal
 * converts the result. Null means the variable map could not be built, while zero means the
 * formula evaluated to null. The class holds no state beyond the logger.
 */
package com.alrovio.pay.caculate.service.impl;

import com.alrovio.pay.caculate.domain.Employees;
import com.alrovio.pay.caculate.service.EmployeesCaculateService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class EmployeesCaculateServiceImpl implements EmployeesCaculateService {

    static final Logger logger = LoggerFactory.getLogger(EmployeesCaculateServiceImpl.class);

    @Override
    public BigDecimal caculateBaseSalary(Employees emp, String formula) {
        // Stays null if caseMap throws, which is what makes the next check return null rather than
        // evaluate with no variables.
        Map<String, Object> map = null;
        try {
            map = caseMap(emp);
        } catch (Exception e) {
            logger.error("计算参数生成失败");
            e.printStackTrace();
        }
        if(map==null){
            return null;
        }
        Object result = convertToCode(formula, map);
        // A null evaluation becomes zero, so callers see null only for a failed variable map.
        if(result==null){
            return new BigDecimal(0);
        }
        return getBigDecimal(result);
    }

    @Override
    public BigDecimal caculateFullReward(Employees emp, String formula) {
        // Same steps as caculateBaseSalary; only the formula passed in differs.
        Map<String, Object> map = null;
        try {
            map = caseMap(emp);
        } catch (Exception e) {
            logger.error("计算参数生成失败");
            e.printStackTrace();
        }
        if(map==null){
            return null;
        }
        Object result = convertToCode(formula, map);
        if(result==null){
            return new BigDecimal(0);
        }
        return getBigDecimal(result);
    }

    /**
     * Each value is parsed from its toString, so a field such as 2500 becomes BigDecimal 2500, and
     * a field whose text is not numeric makes this throw. Formula variables must match the
     * employee's declared field names.
     */
    private static Map<String, Object> caseMap(Employees emp) throws Exception { //obj到map
        Map<String, Object> map = new HashMap<>();
        for (Field field : emp.getClass().getDeclaredFields()) {
            if(field.get(emp) != null){
                map.put(field.getName(), (new BigDecimal(field.get(emp).toString())));
            }
        }
        return map;
    }

    /**
     * A new engine and context are built on every call, so nothing carries over between formulas.
     */
    private static Object convertToCode(String jexlExp, Map<String, Object> map) { //用Map中的变量计算表达式
        //创建一个计算引擎
        JexlEngine jexl = new JexlEngine();
        //通过JexlEngine创建表达式
        Expression expression = jexl.createExpression(jexlExp);

        //使用MapContext缓存变量
        MapContext context = new MapContext();
        for (String key : map.keySet()) {
            context.set(key, map.get(key));
        }
        // The expression is evaluated once for this check and again for the return value.
        if (null == expression.evaluate(context)) {
            return null;
        } else {
            return expression.evaluate(context);
        }
    }
    /**
     * A String is parsed, a BigInteger is converted exactly, and any other Number goes through its
     * text, so Double 1.5 becomes 1.5. Null input gives null; a non-numeric type such as Boolean
     * throws ClassCastException.
     */
    public static BigDecimal getBigDecimal(Object value) { //解析返回值
        BigDecimal ret = null;
        if( value != null ) {
            if( value instanceof BigDecimal ) {
                ret = (BigDecimal) value;
            } else if( value instanceof String ) {
                ret = new BigDecimal( (String) value );
            } else if( value instanceof BigInteger ) {
                ret = new BigDecimal( (BigInteger) value );
            } else if( value instanceof Number ) {
                ret = new BigDecimal( value.toString() );
            } else {
                throw new ClassCastException("Not possible to coerce ["+value+"] from class "+value.getClass()+" into a BigDecimal.");
            }
        }
        return ret;
    }

}
