package com.soltatix.tdwow.base.interfaces;

import com.soltatix.tdwow.base.entity.ServerErrorResult;

/**
 * 服务器请求结果回调接口
 * 
 */
public interface BaseServerInterface {

	/**
	 * 请求开始
	 */
	public void businessStart();

	/**
	 * 请求成功
	 */
	public void businessSuccess();
	
	/**
	 * 请求成功
	 */
	public void businessSuccess(Object object);
	

	/**
	 * 请求失败
	 */
	public void businessFail(ServerErrorResult data);

	
}
