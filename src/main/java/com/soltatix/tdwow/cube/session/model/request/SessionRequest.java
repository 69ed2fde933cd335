package com.soltatix.tdwow.cube.session.model.request;

import com.soltatix.tdwow.base.network.CubeBaseRequest;

/**
 * One request shape shared by the session calls; each call fills only the fields it needs.
 */
public class SessionRequest extends CubeBaseRequest{

	public String mobile; //手机号
	public String password; //密码
	public String device_token; //设备标识
	public String smscode; //短信验证码
	public String device_type;//设备类型
	public String newpassword;//新密码
	public String pickname ;//用户昵称
	public String avatar_image_url ;//用户头像地址
}
