package com.soltatix.tdwow.base.entity;

import java.io.Serializable;

/**
 * 定位到的城市
 */
public class LocationCityModel implements Serializable {
}
