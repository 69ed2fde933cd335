/*
 * Serializable WeChat payment parameters; timestamp is the only numeric field and is held as a
 * long.
 */
package com.soltatix.tdwow.cube.scan.entity.model;

import java.io.Serializable;

public class WechatPayModel implements Serializable {

	public String appid;
	public String partnerid;
	public String prepayid;
	public String noncestr;
	public long timestamp;
	public String paysign;

}
