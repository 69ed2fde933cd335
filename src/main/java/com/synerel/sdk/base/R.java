package com.synerel.sdk.base;

/**
 * 资源填充器
 */

public final class R
{
	public R()
	{
	}

	public static final class id
	{
		/**
		 * don't change the value
		 */
		public static final int glide_tag_id = 2131558404;
	}

	public static final class string
	{
		/**
		 * don't change the value
		 */
		public static final int app_name = 2131165447;
	}
}
