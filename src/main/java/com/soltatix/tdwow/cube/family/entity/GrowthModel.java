/*
 * Serializable item holding an icon, a time and an id as public strings.
 */
package com.soltatix.tdwow.cube.family.entity;

import java.io.Serializable;

public class GrowthModel implements Serializable{
	public String icon;
	public String time;
	public String id;
}
