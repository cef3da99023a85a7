/*
 * Helpers for salted password hashing through Shiro and for random 32-character tokens; main
 * prints one sample hash.
 */
package com.alrovio.pay.common.util;

import java.util.UUID;

import org.apache.shiro.crypto.hash.SimpleHash;
import org.apache.shiro.util.ByteSource;

public class EntryPasswordUtil {

	/**
	 * Hashes pwd with the salt bytes over 32 MD5 iterations through Shiro's SimpleHash; toString
	 * gives the hex digest, 32 characters long.
	 */
	public static String encryptPwd(String pwd, String salt) {
		//设置签名算法
		String hashAlgorithmName = "MD5";
		//设置签名次数
		int hashIterations = 32;
		//设置盐
		ByteSource credentialsSalt = ByteSource.Util.bytes(salt);
		//将账号密码和盐进行签名,hashIterations次签名,签名使用 hashIterations次签名后的MD5值作为签名后的值
		Object hash = new SimpleHash(hashAlgorithmName, pwd, credentialsSalt, hashIterations);
		return hash.toString();
	}

	public static String getToken() {
		//获取随机token 去掉uuid中的 -,去掉后token是长度为32的字符串
		return UUID.randomUUID().toString().replace("-","");
	}



	public static void main(String[] args) {
		String userName = "admin";
		String password = "admin";
		// The parameter order is (pwd, salt), so here userName is hashed as the password and
		// password serves as the salt.
		String pwdHash = encryptPwd(userName, password);
		System.out.println(pwdHash);
	}
}
