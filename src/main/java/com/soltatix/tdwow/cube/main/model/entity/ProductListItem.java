/*
 * One row of ProductListResponse.data. All fields are strings except istruing, and the class is
 * Serializable so an item can be stored or passed whole.
 */
package com.soltatix.tdwow.cube.main.model.entity;

import java.io.Serializable;

public class ProductListItem implements Serializable{
	public String id_portrait;		//肖像ID
	public String id_order;			//订单ID
	public String id_user;			//用户ID
	public String id_admin;
	public String title;			//产品标题
	public String ptype;			//肖像类型,1-体验,2 正式
	public int istruing;
	public String description;
	public String portrait_url;
	public String portrait_pre_url;
	public String unity_portrait_url;
	public String pod_portrait_url;
	public String date_state;
	public String create_time;
	public String parent_id;
}
