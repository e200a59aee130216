/*
 * Reports the active network type, or 0 when offline, and shows a toast at the given position when
 * offline.
 */
package android.Wei;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkOper
{
	/** 没有网络时为 0，有网络时为网络类型加 1 */
	public static int NetworkTest(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Adding 1 keeps type 0 (mobile) apart from no network: mobile gives 1, and Wi-Fi (type 1)
		// gives 2.
		return info != null && info.isConnected() ? info.getType() + 1 : 0;
	}

	/** 没有网络时提示用户 */
	public static void GuideTheUser(Activity activity, int duration, int X, int Y)
	{
		if (NetworkTest(activity) == 0)
		{
			MessageOper.LocatableMessage(activity, "没有可用的网络，请打开网络连接！", X, Y, duration);
		}
	}
}
