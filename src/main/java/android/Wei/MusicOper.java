/*
 * Plays a raw sound resource through one shared MediaPlayer, releasing the previous player first
 * and the current one when its playback ends.
 */
package android.Wei;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicOper
{
	private static MediaPlayer player;//正在播放的铃声，换铃声时先停掉

	/** 播放铃声 fileName（原始资源 rawID），播完释放 */
	public static void playMusic(Context context, String fileName, int rawID)
	{
		if (player != null)
		{
			player.release();
		}
		// create returns null when the resource cannot be prepared, and then nothing plays.
		player = MediaPlayer.create(context, rawID);
		if (player != null)
		{
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp)
				{
					mp.release();
					// The check means a newer player that has already taken the field is never
					// cleared.
					if (player == mp) player = null;
				}
			});
			player.start();
		}
	}
}
