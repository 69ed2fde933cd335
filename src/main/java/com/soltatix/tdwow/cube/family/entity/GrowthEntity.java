/*
 * Serializable record pairing a year with its growth items and a portrait-adding flag, all as
 * public fields.
 */
package com.soltatix.tdwow.cube.family.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GrowthEntity implements Serializable{
	public String year;
	public List<GrowthModel> list = new ArrayList<GrowthModel>();
	public boolean isAddPortrait = false;
	
}
