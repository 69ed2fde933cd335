/*
 * Tracks a request's outcome in two public flags. businessStart clears both flags. Either
 * businessSuccess overload sets both flags true and ignores any payload. businessFail sets
 * isFinish true and isSuccess false, and it ignores the error object.
 */
package com.soltatix.tdwow.base.interfaces;

import com.soltatix.tdwow.base.entity.ServerErrorResult;

/**
 * 服务器请求结果回调的默认实现
 * 
 */
public class DefaultServerInterface implements BaseServerInterface {

	/**
	 * isSuccess only has meaning once isFinish is true; before that both read false.
	 */
	public boolean isFinish = false;
	public boolean isSuccess = false;
	/**
	 * 请求开始
	 */
	@Override
	public void businessStart() {
		isFinish = false;
		isSuccess = false;
	}

	/**
	 * 请求成功
	 */
	@Override
	public void businessSuccess() {
		isFinish = true;
		isSuccess = true;
	}

	/**
	 * 请求成功
	 */
	@Override
	public void businessSuccess(Object object) {
		isFinish = true;
		isSuccess = true;
	}

	/**
	 * 请求失败
	 */
	@Override
	public void businessFail(ServerErrorResult data) {
		isFinish = true;
		isSuccess = false;
	}


}
