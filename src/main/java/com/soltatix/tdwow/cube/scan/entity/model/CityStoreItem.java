/*
 * Serializable pair of city_code and city_name for each city-list entry.
 */
package com.soltatix.tdwow.cube.scan.entity.model;

import java.io.Serializable;

public class CityStoreItem implements Serializable {

	public String city_code;
	public String city_name;

}
