/*
 * Shows a toast anchored at the top centre of the screen and moved by the given pixel offsets.
 */
package android.Wei;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MessageOper
{
	/** 在屏幕顶部居中、偏移 X、Y 像素处弹出消息 */
	public static void LocatableMessage(Context context, String MessageContent, int X, int Y, int duration)
	{
		Toast toast = Toast.makeText(context, MessageContent, duration);
		// X moves the toast sideways from the centre, and Y moves it down from the top edge.
		toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, X, Y);
		toast.show();
	}
}
