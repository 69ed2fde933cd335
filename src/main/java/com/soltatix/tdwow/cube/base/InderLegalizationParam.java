/*
 * Validates phone number, password and SMS code input through a lazily created single instance.
 * Every check returns false for null.
 */
package com.soltatix.tdwow.cube.base;

/**
 * 输入合法性校验：手机号、密码、短信验证码
 */
public class InderLegalizationParam {

	private static InderLegalizationParam instance = null;

	private InderLegalizationParam() {
	}

	public static InderLegalizationParam getInstance() {
		if (instance == null) {
			instance = new InderLegalizationParam();
		}
		return instance;
	}

	/**
	 * 大陆手机号：1开头的11位数字
	 */
	public boolean adjustPhoneNum(String phoneNum) {
		// matches needs the whole string to fit, so twelve digits or a leading plus sign fail.
		return phoneNum != null && phoneNum.matches("1\\d{10}");
	}

	/**
	 * 密码6-15位
	 */
	public boolean adjustPsw(String psw) {
		// Counts chars, with both bounds inclusive: 6 and 15 pass, 5 and 16 fail.
		return psw != null && psw.length() >= 6 && psw.length() <= 15;
	}

	/**
	 * 短信验证码：4-6位数字
	 */
	public boolean adjustSMSCode(String smsCode) {
		// Digits only, 4 to 6 of them; spaces or letters fail.
		return smsCode != null && smsCode.matches("\\d{4,6}");
	}
}
