/*
 * Holds the sorted row list. sortResult swaps the initial empty list for the list it has just
 * sorted.
 */
package com.soltatix.tdwow.cube.contracts.present;

import com.soltatix.tdwow.cube.contracts.model.entity.ContractsItemObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表数据，按分组字母排好序
 */
public class ConstractsCacheBean {
	public List<ContractsItemObj> resultList1_Friend = new ArrayList<ContractsItemObj>();
}
