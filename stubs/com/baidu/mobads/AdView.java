/*
 * 替身（stand-in）：百度广告 SDK 的广告条。真正的广告服务不在此重建，
 * 这里只是一个空白的普通 View，像广告位一样 wrap_content 时只占 50dp 高，布局可以放它，页面可以隐藏它。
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

	/** 广告位的高度：wrap_content 时 50dp，给定高度时按给定的 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
