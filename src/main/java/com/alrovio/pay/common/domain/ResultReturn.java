/*
 * Uniform response envelope that controllers return: an integer errcode drawn from
 * GlobalErrorCode, a message and an optional result payload. The ok(...) factories fix errcode at
 * OK (0). The error(...) factories default to BUSINESS (50000), or take the code from the caller
 * or from an ApplicationException. The object is read only through getters and isOk(), so the code
 * alone decides success.
 */
package com.alrovio.pay.common.domain;

import com.alrovio.pay.common.enums.GlobalErrorCode;

public class ResultReturn{

	private int errcode; //错误代码
	private String errmsg; //错误信息
	private Object result; //返回结果

	/**
	 * Leaves errcode at the int default 0, which equals GlobalErrorCode.OK, so isOk() is true
	 * while errmsg and result stay null.
	 */
	public ResultReturn() {

	}

	public ResultReturn(ApplicationException e){
		this.errcode = e.getCode();
		this.errmsg = e.getMessage();
	}

	/**
	 * Any exception that is not an ApplicationException is reported under the generic BUSINESS
	 * code, carrying the exception's own message, which may be null.
	 */
	public ResultReturn(Exception e){
		this.errcode = GlobalErrorCode.BUSINESS;
		this.errmsg = e.getMessage();
	}

	public ResultReturn(ApplicationException e, Object result){
		this.errcode = e.getCode();
		this.errmsg = e.getMessage();
		this.result = result;
	}

	public ResultReturn(int errcode, String errmsg){
		this.errcode = errcode;
		this.errmsg = errmsg;
	}

	public ResultReturn(int errcode, String errmsg, Object result){
		this.errcode = errcode;
		this.errmsg = errmsg;
		this.result = result;
	}

	public Object getResult() {
		return result;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	/**
	 * Success is judged by the code only and the message is ignored, so error(GlobalErrorCode.OK,
	 * "x") also counts as ok.
	 */
	public boolean isOk(){
		return this.errcode == GlobalErrorCode.OK;
	}

	public static ResultReturn ok(){
		return new ResultReturn(GlobalErrorCode.OK, "OK");
	}

	/**
	 * For a String argument, overload resolution picks this over ok(Object), so ok("x") sets the
	 * message and leaves result null; cast to Object to return a string as the payload.
	 */
	public static ResultReturn ok(String errmsg){
		return new ResultReturn(GlobalErrorCode.OK, errmsg);
	}

	public static ResultReturn ok(Object result){
		return new ResultReturn(GlobalErrorCode.OK, "OK", result);
	}

	/**
	 * 使用自定义errmsg和返回结果构造OK结果
	 * @param errmsg 信息
	 * @param result 返回结果
	 * @return 返回结果
	 */
	public static ResultReturn ok(String errmsg, Object result){
		return new ResultReturn(GlobalErrorCode.OK, errmsg, result);
	}

	/**
	 * Uses BUSINESS as the code; a null errmsg is stored as is.
	 */
	public static ResultReturn error(String errmsg){
		return new ResultReturn(GlobalErrorCode.BUSINESS, errmsg);
	}

	/**
	 * 使用自定义errmsg和返回结果构造定义异常的结果
	 *
	 * @param errmsg
	 * @param result
	 * @return
	 */
	public static ResultReturn error(String errmsg, Object result){
		return new ResultReturn(GlobalErrorCode.BUSINESS, errmsg, result);
	}

	/**
	 * 使用自定义errcode和errmsg构造ResultReturn
	 * @param errcode 错误代码
	 * @param errmsg 错误信息
	 * @return ResultReturn
	 */
	public static ResultReturn error(int errcode, String errmsg){
		return new ResultReturn(errcode, errmsg);
	}

	/**
	 * 使用自定义errcode，errmsg和返回结果构造ResultReturn
	 *
	 * @param errcode 错误代码
	 * @param errmsg 错误信息
	 * @param result 返回结果
	 * @return ResultReturn
	 */
	public static ResultReturn error(int errcode, String errmsg, Object result){
		return new ResultReturn(errcode, errmsg, result);
	}

	public static ResultReturn error(ApplicationException e){
		return new ResultReturn(e);
	}

	/**
	 * 使用自定义ApplicationException 和返回结果构造异常的结果
	 * @param e 异常，封装异常码和异常说明
	 * @param result 错误返回结果
	 * @return 返回结果
	 */
	public static ResultReturn error(ApplicationException e, Object result){
		return new ResultReturn(e, result);
	}

	/**
	 * Delegates to the Exception constructor, so the code is always BUSINESS.
	 */
	public static ResultReturn error(Exception e){
		return new ResultReturn(e);
	}
}
