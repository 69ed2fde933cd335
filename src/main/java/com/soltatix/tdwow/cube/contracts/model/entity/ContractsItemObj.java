/*
 * One display row built by ConstractsListPresent, which fills type and sortLetter and sorts the
 * rows by them.
 */
package com.soltatix.tdwow.cube.contracts.model.entity;

/**
 * 通讯录列表的一行
 */
public class ContractsItemObj {
	/** 0-好友，1-已注册未加好友，2-未注册 */
	public int type;
	/** 好友行是否显示删除按钮 */
	public boolean status;
	public String name;
	public String mobile;
	public String id_user;
	/** 分组字母 A-Z 或 # */
	public String sortLetter;
}
