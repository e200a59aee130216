/*
 * Shows a web page in a full-screen WebView, with back, forward, reload and fixed-search buttons;
 * the address arrives as the "Url" intent extra. onCreate binds the views, reads the address, may
 * hide the ad view, configures the WebView and then loads the page. The lifecycle methods pass
 * resume and pause on to the statistics service and the WebView. A marker in the address decides
 * whether the custom client is installed, which handles image deferral, URL saving and the
 * tel:/sms: handoff.
 */
package com.example.TiXingRuanJian403;

import android.Wei.MessageOper;
import android.Wei.NetworkOper;
import android.Wei.PreferencesOper;
import android.Wei.StringOper;
import android.Wei.WebViewDownLoadListener;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

public class UrlShow extends Activity {

	private WebView webView1;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private AdView adView;
	
	/**
	 * Raw address from the intent, still possibly holding the marker; the WebView settings and the
	 * loaded URL are both derived from it.
	 */
	private String Url = "";
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		webView1.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		webView1.onPause();
	}

	/**
	 * Back closes the activity and then ends the whole process, instead of navigating back in the
	 * WebView; button1 does that instead.
	 */
	public void onBackPressed()
	{
		this.finish();
		System.exit(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this precedes the layout
		// call below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.url_show);
		// Must run after setContentView, because every listener and setting below uses the fields
		// it fills.
		BindingLayout();
		NetworkOper.GuideTheUser(UrlShow.this, Toast.LENGTH_LONG, 0, 200);
		
		// The launching intent must carry extras with an "Url" string, since both are used below
		// without a null check.
		Bundle bundle = this.getIntent().getExtras();
		Url = bundle.getString("Url");
		
		
		//在指定日期内隐藏广告
		Time t4 = new Time();  
		t4.setToNow(); // 取得系统时间。  
		int year4 = t4.year;  
		// Time.month is zero-based, so one is added to get the calendar month.
		int monthly4 = t4.month + 1;  
		int Day4 = t4.monthDay;
		
		// The year, month and day parts are joined as text, parsed to an int and compared with a
		// fixed range to decide whether the ad view is hidden.
		int NowDate = StringOper.ToInt((PublicClass.EnsureLength(year4)) + (PublicClass.EnsureLength(monthly4)) + (PublicClass.EnsureLength(Day4)));
		if((NowDate >= 20160919) && (NowDate <= 20160923))
		{
			adView.setVisibility(View.GONE);
		}
		
		//支持缩放扩大
		webView1.getSettings().setSupportZoom(true);
		webView1.getSettings().setBuiltInZoomControls(true);
		
		webView1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//渲染优先级	
		// Network images stay blocked until onPageFinished re-enables them, so text renders first;
		// the marker path sets no such client, so its images are not blocked at all.
		webView1.getSettings().setBlockNetworkImage(StringOper.equals(Url.replace("*NotPracticalWebView", ""),Url));	
		webView1.getSettings().setJavaScriptEnabled(true);
		
		// The "*NotPracticalWebView" marker only changes how the page is handled, so it is
		// stripped before loading; when the marker is present no custom WebViewClient is set, and
		// tel:/sms: interception does not happen.
		if(StringOper.equals(Url.replace("*NotPracticalWebView", ""),Url))
		{
			webView1.setWebViewClient(new WebViewClient() {//利用这部分实现手机拨号
				public void onPageFinished(WebView view, String url)//页面加载完成时
				{
					 try
					 {
					      super.onPageFinished(view, url);
					      // Stores the finished page's address under "CurrentURL" in preferences,
					      // so each completed load overwrites the last one.
					      PreferencesOper.SetPreferences(UrlShow.this, "CurrentURL", webView1.getUrl());
					      //显示图片
					      webView1.getSettings().setBlockNetworkImage(false);
					 }
					 catch (Exception e)
					 {
						 // Any failure while finishing the page is reported to the user as a
						 // network problem.
						 MessageOper.LocatableMessage(UrlShow.this, "手机网络不给力！请更换网络。。。", 0, 200, Toast.LENGTH_LONG);
					 }
		 
				}
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)//这里才拨号
			    {
			        boolean ret = false;
			        if (url.startsWith("tel:") || url.startsWith("sms:")) //如果是tel:或者sms:开头
			        {		        	
			        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			        	try {
			        		startActivity(intent);
			        	} catch (ActivityNotFoundException e) {//没有能拨号、发短信的应用
			        	}
			        	// True is returned even when no app handles the intent, so the WebView
			        	// never tries to load tel: or sms: itself; for every other URL false lets
			        	// the WebView load it.
			        	ret = true;
			        }
			 
			        return ret;
			    }	
				
				
			});
			
		} 			
		
		
		
		webView1.setWebChromeClient(new WebChromeClient()
		{	
		
            public void onShowCustomView(View view, CustomViewCallback callback) {
				super.onShowCustomView(view, callback);
				
		}
		});
		
		
		//实现手机浏览器下载功能
		webView1.setDownloadListener(new WebViewDownLoadListener(this));
		
		webView1.loadUrl(Url.replace("*NotPracticalWebView", ""));	


		button1.setOnClickListener(new Button.OnClickListener(){

			@Override
			public void onClick(View arg0) {

				 webView1.goBack();
				
			}
			
		});
		
		
		button2.setOnClickListener(new Button.OnClickListener(){

			@Override
			public void onClick(View arg0) {

				 webView1.goForward();
				
			}
			
		});
		
		button3.setOnClickListener(new Button.OnClickListener(){   //刷新

			@Override
			public void onClick(View arg0) {

				 webView1.reload();
				
			}
			
		});
		
		button4.setOnClickListener(new Button.OnClickListener(){

			@Override
			public void onClick(View arg0) {

				// Replaces the current page with a fixed search page rather than going to the
				// original address.
				webView1.loadUrl("http://m.baidu.com/s?word=风云榜");
				
			}
			
		});
		

	}
	
	public void BindingLayout()
	{
		webView1 = (WebView)findViewById(R.id.webView1);
		button1 = (Button)findViewById(R.id.button1);
		button2 = (Button)findViewById(R.id.button2);
		button3 = (Button)findViewById(R.id.button3);
		button4 = (Button)findViewById(R.id.button4);
		adView = (AdView)findViewById(R.id.adView);
	}
	
	
}
