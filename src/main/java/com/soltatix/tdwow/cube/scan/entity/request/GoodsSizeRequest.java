/*
 * Request for goods sizes; id_portrait defaults to an empty string, not null.
 */
package com.soltatix.tdwow.cube.scan.entity.request;

import com.soltatix.tdwow.base.network.CubeBaseRequest;

public class GoodsSizeRequest extends CubeBaseRequest{
	//代表肖像记录id
	public String id_portrait="";
}
