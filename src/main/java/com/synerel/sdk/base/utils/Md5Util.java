/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 32-character lowercase hex form.
 */
package com.synerel.sdk.base.utils;

import java.security.MessageDigest;

/**
 * MD5 工具
 */
public class Md5Util {

	/**
	 * 32 位小写十六进制 MD5
	 */
	public static String makeMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes negative bytes print as two digits, e.g. -1 as "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
