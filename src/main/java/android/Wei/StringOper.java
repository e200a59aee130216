/*
 * Provides null-safe string comparison, lenient number parsing that falls back to 0, and a way to
 * read a numeric string extra from the Intent that started an activity.
 */
package android.Wei;

import android.app.Activity;
import android.app.ListActivity;

public class StringOper
{
	/** 两个字符串是否相同，null 只等于 null */
	public static boolean equals(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}

	/** 转成整数；null、空串或不是数字时为 0 */
	public static int ToInt(String value)
	{
		try
		{
			// trim lets " 12 " parse as 12, while "1.5" or a value beyond the int range throws and
			// gives 0.
			return Integer.parseInt(value.trim());
		}
		catch(Exception E)
		{
			return 0;
		}
	}

	/** 转成小数；null、空串或不是数字时为 0 */
	public static double ToDouble(String value)
	{
		try
		{
			return Double.parseDouble(value.trim());
		}
		catch(Exception E)
		{
			return 0;
		}
	}

	/** 启动页面的 Intent 里字符串参数 key 的整数值，没有时为 DefaultValue */
	public static int getActivityString(Activity activity, String key, int DefaultValue)
	{
		String value = activity.getIntent().getStringExtra(key);
		// A missing extra gives DefaultValue, but an extra that is present and not numeric gives
		// 0.
		return value == null ? DefaultValue : ToInt(value);
	}

	public static int getListActivityString(ListActivity activity, String key, int DefaultValue)
	{
		// ListActivity is an Activity, so the general version serves it.
		return getActivityString(activity, key, DefaultValue);
	}
}
