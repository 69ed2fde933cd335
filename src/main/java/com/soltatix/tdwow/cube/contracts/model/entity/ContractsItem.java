/*
 * A serializable server record for a user, matched to the phone's contacts by mobile number.
 */
package com.soltatix.tdwow.cube.contracts.model.entity;

import java.io.Serializable;

/**
 * 服务端返回的联系人/好友
 */
public class ContractsItem implements Serializable {
	public String id_user;		//用户ID
	public String mobile;		//手机号
	public String pickname;		//用户昵称
	public int isfriend;		//1-已是好友
}
