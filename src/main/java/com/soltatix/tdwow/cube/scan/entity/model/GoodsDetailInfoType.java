/*
 * Pairs an int type tag with an untyped dataObj; isExtent starts false.
 */
package com.soltatix.tdwow.cube.scan.entity.model;

public class GoodsDetailInfoType {
	public int type;
	public boolean isExtent = false;
	public Object dataObj;
}
