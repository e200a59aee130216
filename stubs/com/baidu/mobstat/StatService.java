/*
 * 替身（stand-in）：百度移动统计 SDK。统计服务不在此重建，页面的进入和离开不上报任何地方。
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService
{
	public static void onResume(Context context)
	{
	}

	public static void onPause(Context context)
	{
	}
}
