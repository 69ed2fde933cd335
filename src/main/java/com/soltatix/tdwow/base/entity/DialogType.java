/*
 * Lists the dialog kinds a DialogExchangeModelBuilder can carry, read back through getDialogType.
 */
package com.soltatix.tdwow.base.entity;

/**
 * 对话框类型：单按钮、双按钮、进度、自定义视图
 */
public enum DialogType {
	SINGLE, EXCUTE, PROGRESS, CUSTOM
}
