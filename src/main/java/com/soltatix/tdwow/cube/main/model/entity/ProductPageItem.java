/*
 * Paging details returned alongside a product list response.
 */
package com.soltatix.tdwow.cube.main.model.entity;

public class ProductPageItem {
	public int currentPage;
	public int totalPage;
	public int totalRecord;
	public int pageSize;
}
