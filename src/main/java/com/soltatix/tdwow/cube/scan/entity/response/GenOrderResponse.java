/*
 * Order-creation response that carries its result in one string data field.
 */
package com.soltatix.tdwow.cube.scan.entity.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;

public class GenOrderResponse extends CubeBaseResponse {

	public String data;
}
