package com.alrovio.pay.common.enums;

public class GlobalErrorCode {

	//通用结果代码
	public static final int BUSY = -1; //服务器繁忙
	public static final int OK = 0; //成功

	//非法请求
	public static final int INVALID_UPLOAD_FILE_TYPE = 40001; //上传文件类型错误
	public static final int INVALID_UPLOAD_FILE_SIZE = 40002; //上传文件大小错误
	public static final int INVALID_DOWNLOAD_FILE_NAME = 40003; //下载文件名错误
	public static final int INVALID_OAUTH2_GRANT_TYPE = 40004; //无效授权类型
	public static final int INVALID_OAUTH2_APP_ID = 40005; //无效 app id
	public static final int INVALID_OAUTH2_APP_SECRET = 40006; //无效 app secret
	public static final int INVALID_OAUTH2_ACESS_TOKEN = 40007; //无效的访问令牌
	public static final int INVALID_OAUTH2_REFRESH_TOKEN = 40008; //无效的刷新令牌
	public static final int INVALID_AUTH_PASSWORD = 40009; //无效身份认证密码
	public static final int INVALID_CAPTCHA = 40010; //无效的验证码
	public static final int INVALID_ARGUMENTS = 40011; //无效的参数
	public static final int INVALID_SIGN = 40012; //无效签名,传入的sign与认算的sign不相等

	//缺少信息
	public static final int MISSING_OAUTH2_ACCESS_TOKEN = 41001; //缺少访问令牌
	public static final int MISSING_OAUTH2_APP_ID = 41002; //缺少app id
	public static final int MISSING_OAUTH2_REFRESH_TOKEN = 41003; //缺少刷新令牌

	//超时
	public static final int TIMEOUT_OAUTH2_ACCESS_TOKEN = 42001; //访问令牌已过期
	public static final int TIMEOUT_OAUTH2_REFRESH_TOKEN = 42002; //刷新令牌已过期

	//无数据
	public static final int NOT_FOUND_USER = 43001; //未找到用户
	public static final int NOT_FOUND_SERVICE = 43002; //服务器维护提示语(非接口)

	//权限
	public static final int DENIED_AUTH_UNAUTHORIZED = 44001; //未登录
	public static final int DENIED_AUTH_PERMISSION = 44002; //无权操作

	//非接口
	public static final int NO_SUPPORT_SERVICE = 45001;//还未投入使用维护！

	//系统或业务的错误码
	public static final int BUSINESS = 50000;
	public static final int WEIXIN_OAUTH_ERROR = 50001;//微信授权错误
	public static final int LOGIN_DISABLED_ERROR = 50002; //禁止登录
	public static final int LOGIN_TOO_MANY_ERROR = 50003; //登录错误次数过多

}
