/*
 * Stores and reads string values by name in the private preferences file "data".
 */
package android.Wei;

import android.content.Context;
import android.content.SharedPreferences;

/** 读写与 PublicClass.GetPreferences/SetPreferences 同一个 "data" 配置文件 */
public class PreferencesOper
{
	public static void SetPreferences(Context context, String name, String Value)
	{
		SharedPreferences.Editor sharedata = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		sharedata.putString(name, Value);
		// commit writes to disk before it returns, and its success flag is ignored.
		sharedata.commit();
	}

	public static String GetPreferences(Context context, String name, String DefaultValue)
	{
		// A name that was never saved returns DefaultValue.
		return context.getSharedPreferences("data", Context.MODE_PRIVATE).getString(name, DefaultValue);
	}
}
