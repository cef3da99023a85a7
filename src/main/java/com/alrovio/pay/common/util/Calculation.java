/*
 * Evaluates a JEXL expression string against named variables, with main as a small driver that
 * prints one result. convertToCode builds a new engine on each call, copies every map entry into a
 * MapContext, and evaluates the parsed expression against it.
 */
package com.alrovio.pay.common.util;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;

public class Calculation {
	public static void main(String[] args) {
		BigDecimal a = new BigDecimal("4.015");
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("k", a);
		param.put("x", 2);
		param.put("y", 4);
		String formula = "k*100";
		Object object = convertToCode(formula, param);
		System.out.println(object);
	}

	/**
	 * 使用apache的Jexl将字符串解析成代码并执行
	 */
	private static Object convertToCode(String jexlExp, Map<String, Object> map) {
		// 生成引擎
		JexlEngine jexl = new JexlEngine();
		// 将字符串转化为表达式
		Expression expression = jexl.createExpression(jexlExp);

		// 传递上下文变量
		JexlContext context = new MapContext();
		for (String key :  map.keySet()) {
			context.set(key, map.get(key));
		}
		// A null result is returned as an empty string. The expression runs once here and again
		// below to produce the returned value, so anything it does happens twice.
		if(null == expression.evaluate(context)) {
			return "";
		}
		//返回的就是表达式执行的结果
		return expression.evaluate(context);
	}
}
