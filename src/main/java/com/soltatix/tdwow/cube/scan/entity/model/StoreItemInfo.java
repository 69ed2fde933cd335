/*
 * Serializable store record with id, name, address parts, city_code, phone, img_url, businessseq,
 * date_state and create_time, all kept as strings.
 */
package com.soltatix.tdwow.cube.scan.entity.model;

import java.io.Serializable;

public class StoreItemInfo implements Serializable {

	public String id_store;
	public String name;
	public String province;
	public String city;
	public String district;
	public String street;
	public String city_code;
	public String character;
	public String phone;
	public String businessseq;
	public String img_url;
	public String date_state;
	public String create_time;

}
