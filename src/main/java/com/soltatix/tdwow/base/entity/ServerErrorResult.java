/*
 * Describes a failed request for businessFail; the message-only constructor leaves errorCode at 0.
 */
package com.soltatix.tdwow.base.entity;

import java.io.Serializable;

/**
 * 服务器请求失败的结果
 */
public class ServerErrorResult implements Serializable {

	public int errorCode;
	public String errorStr;

	public ServerErrorResult(String errorStr) {
		this.errorStr = errorStr;
	}

	public ServerErrorResult(int errorCode, String errorStr) {
		this.errorCode = errorCode;
		this.errorStr = errorStr;
	}
}
