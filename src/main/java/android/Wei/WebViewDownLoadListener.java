/*
 * Hands each WebView download request to whatever app handles a view Intent for its URL, and
 * ignores the other download details.
 */
package android.Wei;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** 网页里的下载链接交给系统去下载 */
public class WebViewDownLoadListener implements DownloadListener
{
	private final Activity activity;

	public WebViewDownLoadListener(Activity activity)
	{
		this.activity = activity;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		// The Intent is started from the activity given at construction.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
