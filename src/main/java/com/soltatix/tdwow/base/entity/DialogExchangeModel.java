/*
 * Carries dialog settings. Callers fill a DialogExchangeModelBuilder through its chained setters
 * and call creat to wrap it. The builder, not the model, implements Serializable.
 * BaseDialogFragment reads the builder back from its arguments under the key BaseDialogFragment,
 * while the model itself only exposes the type and tag.
 */
package com.soltatix.tdwow.base.entity;

import java.io.Serializable;

/**
 * 对话框参数：由 DialogExchangeModelBuilder 构建，放进对话框 Fragment 的 arguments
 */
public class DialogExchangeModel {

	/**
	 * The constructor stores the builder reference without copying it, so later changes to the
	 * builder show through the model.
	 */
	public DialogExchangeModelBuilder dialogExchangeModelBuilder;

	private DialogExchangeModel(DialogExchangeModelBuilder builder) {
		dialogExchangeModelBuilder = builder;
	}

	public DialogType getDialogType() {
		return dialogExchangeModelBuilder.dialogType;
	}

	public String getTag() {
		return dialogExchangeModelBuilder.tag;
	}

	public static class DialogExchangeModelBuilder implements Serializable {
		public DialogType dialogType;
		public String tag;
		/** 返回键可关闭 */
		public boolean isBackable;
		/** 点击对话框外部可关闭 */
		public boolean isSpaceable;
		public String dialogContext;
		/** 确定、取消按钮文字，为空时用布局里的 */
		public String positiveBtnText;
		public String negativeBtnText;

		/**
		 * Type and tag are the only values set here. The flags default to false, so a dialog
		 * cannot be closed with back or an outside touch unless enabled, and all texts stay null.
		 */
		public DialogExchangeModelBuilder(DialogType dialogType, String tag) {
			this.dialogType = dialogType;
			this.tag = tag;
		}

		public DialogExchangeModelBuilder setBackable(boolean backable) {
			isBackable = backable;
			return this;
		}

		public DialogExchangeModelBuilder setSpaceable(boolean spaceable) {
			isSpaceable = spaceable;
			return this;
		}

		public DialogExchangeModelBuilder setDialogContext(String dialogContext) {
			this.dialogContext = dialogContext;
			return this;
		}

		public DialogExchangeModelBuilder setBtnText(String positiveBtnText, String negativeBtnText) {
			this.positiveBtnText = positiveBtnText;
			this.negativeBtnText = negativeBtnText;
			return this;
		}

		public DialogExchangeModel creat() {
			return new DialogExchangeModel(this);
		}
	}
}
