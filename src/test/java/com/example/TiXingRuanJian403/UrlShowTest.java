/*
 * Drives UrlShow, which loads the "Url" extra in its WebView. Links with non-web schemes and
 * downloads are handed to the system as started intents, while web links stay in the view. A
 * button loads a search page, and a missing network is reported in a toast.
 */
package com.example.TiXingRuanJian403;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UrlShowTest extends AppCase {
	@Test
	public void LoadsThePageAndHandsLinksAndDownloadsToTheSystem() {
		UrlShow a = Start(UrlShow.class, "Url", "http://www.recommend.example/tuijian.html");
		WebView web = a.findViewById(R.id.webView1);
		assertEquals("http://www.recommend.example/tuijian.html", shadowOf(web).getLastLoadedUrl());
		AssertLaidOut(web);
		// True means the WebView does not load the tel: link itself; instead an intent carrying
		// the link is started.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", NextStarted().getDataString());
		// An http link returns false, so the WebView loads it.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.recommend.example/a.html"));
		shadowOf(web).getDownloadListener().onDownloadStart("http://www.recommend.example/a.apk", "", "", "application/vnd.android.package-archive", 10);
		Intent download = NextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.recommend.example/a.apk", download.getDataString());
		a.findViewById(R.id.button4).performClick();
		assertEquals("http://m.baidu.com/s?word=风云榜", shadowOf(web).getLastLoadedUrl());
		// A normal load shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void AMarkedPageKeepsItsImagesAndALinkNoAppOpensIsKeptOnThePage() {
		// A URL ending in *NotPracticalWebView keeps network images enabled.
		UrlShow marked = Start(UrlShow.class, "Url", "http://www.recommend.example/tuijian.html*NotPracticalWebView");
		assertFalse(((WebView) marked.findViewById(R.id.webView1)).getSettings().getBlockNetworkImage());
		// With activity checking on, an sms: link that no app handles is still consumed, and the
		// screen stays open.
		shadowOf(app).checkActivities(true);
		UrlShow a = Start(UrlShow.class, "Url", "http://www.recommend.example/tuijian.html");
		WebView web = a.findViewById(R.id.webView1);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:10086"));
		assertFalse(a.isFinishing());
	}

	@Test
	public void TellsTheUserWhenThereIsNoNetwork() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Start(UrlShow.class, "Url", "http://www.recommend.example/tuijian.html");
		assertEquals("没有可用的网络，请打开网络连接！", ShadowToast.getTextOfLatestToast());
	}
}
