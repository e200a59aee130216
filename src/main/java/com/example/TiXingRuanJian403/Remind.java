/*
 * Shows a full-screen alert for one stored reminder. On creation it reads the reminder's name,
 * sound choice and vibrate flag from tb_SMS by the id passed to the activity, maps the sound
 * choice to a raw resource, and starts a one-second timer. Each tick is handed through a Handler
 * to the UI thread, which refreshes the solar and lunar date line and calls MusicShake. MusicShake
 * replays the sound, and vibrates if enabled, once every frequency ticks. The back key and both
 * buttons set the RemindID preference to "0", finish and end the process.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ActivityOper;
import android.Wei.MusicOper;
import android.Wei.PreferencesOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

import java.util.Timer;
import java.util.TimerTask;

//********************************************************
//*            <提醒软件>  -- 打开后的提示窗口
//********************************************************

public class Remind extends Activity {
	private Button Button01;
	private Button Button02;
	private TextView textView1;
	private TextView TextView01;
	private String name;
	private Vibrator vibrator;//震动
	private String IfShake;//震动
	private int frequency = 10;//最大时间间隔
	/**
	 * Counts down the ticks left in the current cycle; starting equal to frequency makes the very
	 * first tick play the sound.
	 */
	private int count = frequency;
	private int id = 0;
	/**
	 * Defaults to 1 when no row matches or the read fails, so the first sound is used.
	 */
	private int MusicID = 1;
	/**
	 * Stays 0 when MusicID is outside 1 to 10, because the mapping below has no else branch.
	 */
	private int MusicRaw;
	private final Timer timer = new Timer();  
	private TimerTask task;
	private AdView adView;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		//页面统计
        StatService.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		//页面统计
        StatService.onPause(this);
	}	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();//页面关了（或旋转后重建），铃声和震动也停
	}
    @Override
	public void onBackPressed() {
		// The preference is reset before finishing, in the same order as in both button handlers.
		PreferencesOper.SetPreferences(Remind.this,"RemindID","0");
		Remind.this.finish();
		System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, which Android requires, so
		// this line has to stay first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind);
		// Must run before the date check below, which hides adView and Button02 through the fields
		// bound here.
		BindingLayout();//定义绑定
		
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);//震动
		
        Time t5 = new Time();  
        t5.setToNow();
        int year4   = t5.year;
		int monthly4  = t5.month + 1;
		int Day4     = t5.monthDay;
		// The year, month and day strings are joined and parsed into one number, so the range
		// check below is a plain integer comparison.
		int NowDate = StringOper.ToInt(PublicClass.EnsureLength(year4) + PublicClass.EnsureLength(monthly4) + PublicClass.EnsureLength(Day4));
		//在该日期范围内隐藏广告和查看详情按钮
		if(NowDate >= 20160919 && NowDate <= 20160923){
			adView.setVisibility(View.GONE);
			Button02.setVisibility(View.GONE);
        }		
		
		
		id = StringOper.getActivityString(Remind.this, "id", 0);
		SqliteOper SO = new SqliteOper(Remind.this, "/TiXingRuanJian403/", "TiXingRuanJian403b.db", R.raw.tixingruanjian403b);
	    Cursor cursor = SO.PublicSelect("name,MusicID,Week1,Week2,Week3,Week4,Week5,Week6,Week7,OnlyOnce,IfShake", "tb_SMS", "where id=" + id, "");
	    // The query filters on one id. If rows repeat, the last one wins, and a failed column read
	    // is swallowed, leaving that field's earlier value.
	    while (cursor.moveToNext()) {
	         try{
	        	 name = cursor.getString(cursor.getColumnIndex("name"));//名称
	        	 MusicID = StringOper.ToInt(cursor.getString(cursor.getColumnIndex("MusicID")));//音乐文件ID
	        	 IfShake = cursor.getString(cursor.getColumnIndex("IfShake"));//震动
	         }
	    	 catch(Exception e){}
	    }	
	    cursor.close();	        
		SO.closeButDoNotDelete();//关闭连接
		
        // Maps the stored choice 1 to 10 onto the raw resources m1 to m10.
        if(MusicID == 1){
        	MusicRaw = R.raw.m1;
        }
        else if(MusicID == 2){
        	MusicRaw = R.raw.m2;
        }
        else if(MusicID == 3){
        	MusicRaw = R.raw.m3;
        }
        else if(MusicID == 4){
        	MusicRaw = R.raw.m4;
        }
        else if(MusicID == 5){
        	MusicRaw = R.raw.m5;
        }
        else if(MusicID == 6){
        	MusicRaw = R.raw.m6;
         }
        else if(MusicID == 7){
        	MusicRaw = R.raw.m7;
        }
        else if(MusicID == 8){
        	MusicRaw = R.raw.m8;
        }
        else if(MusicID == 9){
        	MusicRaw = R.raw.m9;
        }
        else if(MusicID == 10){
        	MusicRaw = R.raw.m10;
        }        
		textView1.setText(name + "时间到");

		
		// Built on the main thread in onCreate, so handleMessage runs on the UI thread, where the
		// TextView may be updated; the TimerTask thread only posts messages.
		Handler handler = new Handler() { //handler 处理  
            @Override  
            public void handleMessage(Message msg) {  
                super.handleMessage(msg);  
                
                Time t4 = new Time();  
                t4.setToNow();
                int year_b   = t4.year;
				int monthly_b  = t4.month + 1;
				int Day_b     = t4.monthDay;
				int hour_b    = t4.hour;	    //0-23
				int minute_b  = t4.minute;
				int second_b  = t4.second;
				
				// Index 0 of the result is used as the lunar year, 1 as the month and 2 as the day
				// in the text below.
				long[] LunarCalendar = LunarCalendarOper.GetLunarCalendar(year_b, monthly_b, Day_b);
				String RunYue = "";
				int SetRunYue = LunarCalendarOper.QueRenRunYue((int)LunarCalendar[0]);
				// A positive return is shown as the leap month number, and the day count added for
				// that year is appended.
				if(SetRunYue > 0)
					RunYue = "今年农历闰" + SetRunYue + "月 农历" + SetRunYue + "月增加" + LunarCalendarOper.RunYue((int)LunarCalendar[0]) + "天";	    
				TextView01.setText( "今天是公历" + year_b +"年" + monthly_b +"月"  + Day_b + "日 星期" + TimeOper.GetWeek(year_b +"-"  + monthly_b + "-" + Day_b) + " " + hour_b + "时" + minute_b + "分" + second_b + "秒 - 农历" + LunarCalendar[0] + "(" + LunarCalendarOper.GetZoon((int)LunarCalendar[0]) + ")年" + LunarCalendar[1] + "月" + LunarCalendarOper.DayTOChinaFormat((int)LunarCalendar[2]) + "  今年农历有" + LunarCalendarOper.GetNongLiZongTianSu((int)LunarCalendar[0]) + "天 " + RunYue);
        		MusicShake();//音乐震动
            }     
		 }; 
		 task = new TimerTask() {     
			 @Override
			 public void run() {       
				 Message message = new Message();       
				 message.what = 1;       
				 // A new Message is built on every tick and sent to the handler instead of
				 // touching views from the timer thread.
				 handler.sendMessage(message);     
			 }     
		 };
		// The first tick comes after one second, then one tick every second until onDestroy
		// cancels the timer.
		timer.schedule(task, 1000, 1000);
		
		
		Button01.setOnClickListener(new OnClickListener() //程序关闭
		{
			@Override
			public void onClick(View v)
			{
				PreferencesOper.SetPreferences(Remind.this,"RemindID","0");
				Remind.this.finish();
				System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出 
			}
		});
		Button02.setOnClickListener(new OnClickListener()//查看详情
		{
			@Override
			public void onClick(View v)
			{
				ToClassList3b();//查看详情
				PreferencesOper.SetPreferences(Remind.this,"RemindID","0");
				Remind.this.finish();
				System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出 
			}
		});
	}	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
    private void BindingLayout () //定义绑定
    {
    	Button01 = (Button) findViewById(R.id.Button01);
    	Button02 = (Button) findViewById(R.id.Button02);
    	textView1 = (TextView) findViewById(R.id.textView1);
    	TextView01 = (TextView) findViewById(R.id.TextView01);
    	adView = (AdView)findViewById(R.id.adView);
	}
	/**
	 * Opens UrlShow with the page address under the key "Url"; the two empty strings fill the
	 * unused extra key and value.
	 */
	public void ToClassList3b(){//查看详情   
		ActivityOper.Skip(
			    Remind.this, 
			    UrlShow.class,
			    "Url","http://www.remindapp.example/tuijian.html",
			    "",
			    "");
	}
	
    //**********************************
    //*  音乐和震动
    //**********************************
	public void MusicShake() //音乐和震动
    {
    	// With frequency 10, count is 10 on tick 1, so the sound plays. Count then falls 9, 8 … 0
    	// and resets to 10 after tick 10, so tick 11 plays again: once every 10 seconds.
    	if(frequency == count)
    	{
    		MusicOper.playMusic(Remind.this, "m" + MusicID + ".wav", MusicRaw);//播放音乐
    		// Vibration follows the sound only when the stored IfShake value is the string "1";
    		// any other value, including an unread one, plays sound only.
    		if(StringOper.equals(IfShake,"1"))//震动
    		{
    		    vibrator.vibrate(1000);
    		}
    	}
	   	// Decrementing after the check is what makes the first tick sound at once. Decrementing
	   	// first would delay the first sound by a full cycle.
	   	count--;//该语句放在震动后面！
	    if(count == 0)
	    {
	   		count = frequency;//设置循环点
	   	}
	}
}
