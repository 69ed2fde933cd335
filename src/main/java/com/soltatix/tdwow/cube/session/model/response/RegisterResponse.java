package com.soltatix.tdwow.cube.session.model.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;

/**
 * Adds no fields; callers use only what CubeBaseResponse carries.
 */
public class RegisterResponse extends CubeBaseResponse {
	
}
