/*
 * 替身（stand-in）：百度广告 SDK 的广告条。真正的广告服务不在此重建，
 * 这里只是一个空白的普通 View，布局可以放它，页面可以隐藏它。
 */
package com.baidu.mobads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
