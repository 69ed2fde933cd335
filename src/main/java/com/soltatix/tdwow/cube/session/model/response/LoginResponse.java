package com.soltatix.tdwow.cube.session.model.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;

public class LoginResponse extends CubeBaseResponse {

	public Data data;
	public String page;
	
	/**
	 * Non-static inner classes, so each Data and Info instance keeps a reference to the object
	 * enclosing it.
	 */
	public class Data {
		public Info userinfo;
		public String token;

		public class Info {
			public String id_user;
			public String mobile;
			public String password;
			public String device_token;
			/**
			 * Parsed as a number here, while SessionRequest sends device_type as a String.
			 */
			public int device_type;
			public String avatar_image_url;
			public String dete_state;
			public String create_time;
			public String pickname;
		}
	}
}
