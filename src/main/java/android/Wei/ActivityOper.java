/*
 * Builds an explicit Intent for a class with up to two string extras and hands it to the system,
 * either to open an activity or to start a service; both public methods share the one Intent
 * builder.
 */
package android.Wei;

import android.content.Context;
import android.content.Intent;

public class ActivityOper
{
	/** 带字符串参数的 Intent；key 为空的参数不带 */
	private static Intent GetIntent(Context context, Class<?> cls, String key1, String value1, String key2, String value2)
	{
		Intent intent = new Intent(context, cls);
		// A key equal to "" skips its extra, but a null key is not equal to "" and is still put.
		if (!StringOper.equals(key1, "")) intent.putExtra(key1, value1);
		if (!StringOper.equals(key2, "")) intent.putExtra(key2, value2);
		return intent;
	}

	/** 打开页面 cls */
	public static void Skip(Context context, Class<?> cls, String key1, String value1, String key2, String value2)
	{
		context.startActivity(GetIntent(context, cls, key1, value1, key2, value2));
	}

	/** 启动服务 cls */
	public static void SkipToService(Context context, Class<?> cls, String key1, String value1, String key2, String value2)
	{
		context.startService(GetIntent(context, cls, key1, value1, key2, value2));
	}
}
