/*
 * Keeps shared session state in a single instance, created lazily: the user token model, a
 * first-run flag, the city list and the located city.
 */
package com.soltatix.tdwow.cube.base.model;

import com.soltatix.tdwow.base.entity.LocationCityModel;
import com.soltatix.tdwow.cube.scan.entity.model.CityStoreItem;

import java.util.ArrayList;
import java.util.List;

public class UserTokenCacheBean {
	private static UserTokenCacheBean tokenCacheBean = null;

	public UserTokenModel userTokenModel=null;
	public boolean isAppFirstRun=true;
	public List<CityStoreItem> cityList=new ArrayList<CityStoreItem>();
	
	public LocationCityModel locationCityModel=new LocationCityModel();
	

	private UserTokenCacheBean() {

	}

	/**
	 * The first call creates the instance and later calls return the same object, so every caller
	 * reads and writes the same public fields.
	 */
	public static UserTokenCacheBean getInstance() {
		if (tokenCacheBean == null)
			tokenCacheBean = new UserTokenCacheBean();
		return tokenCacheBean;

	}
}
