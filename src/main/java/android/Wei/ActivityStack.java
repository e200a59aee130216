/*
 * Keeps a static list of the activities the app registered, and takes one out of it as that
 * activity is finished.
 */
package android.Wei;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** 应用自己打开的页面列表 */
public class ActivityStack
{
	private static final List<Activity> activitys = new ArrayList<Activity>();

	public static void Add(Activity activity)
	{
		activitys.add(activity);
	}

	/** 关闭这个页面并从列表中去掉 */
	public static void DelSingle(Activity activity)
	{
		// Removing an activity that is not in the list changes nothing, and finish still runs.
		activitys.remove(activity);
		activity.finish();
	}
}
