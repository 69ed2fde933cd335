/*
 * Keeps one eagerly created instance shared through getInstance, holding a flag that starts true
 * plus a string map and a mobile list that both start empty.
 */
package com.soltatix.tdwow.cube.main.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractsModel implements Serializable {

	private static ContractsModel instance = new ContractsModel();
	public static ContractsModel getInstance(){
		return instance;
	}
	
	public boolean isFirstLoadContracts = true;
	/**key 为手机名称,value为手机联系方式.*/
	public Map<String, String> contractMap = new HashMap<>();
	public List<String> listMobile = new ArrayList<>();
}
