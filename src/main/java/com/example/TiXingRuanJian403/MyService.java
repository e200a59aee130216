/*
 * Background service that checks a bundled SQLite reminder table every 10 seconds. A TimerTask
 * posts a message to a Handler, and the handler queries tb_SMS for a row due at the current hour
 * and minute, either recurring on today's weekday column or flagged one-time, and not already
 * fired on today's day of year. For the first match it stores the id as RemindID and starts
 * MainActivity, whose onResume opens Remind. It then writes today's yearDay to the row, and sets
 * OnlyOnce to 2 for one-time rows so they stop matching.
 */
package com.example.TiXingRuanJian403;

import android.Wei.PreferencesOper;
import android.Wei.ServiceSqliteOper;
import android.Wei.StringOper;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.format.Time;

import java.util.Timer;
import java.util.TimerTask;

public class MyService extends Service {
	
	Context context;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
        context = getApplicationContext();
	}

	/**
	 * One Timer per service instance; onDestroy cancels it, and a cancelled Timer cannot schedule
	 * again.
	 */
	private final Timer timer = new Timer();  
	private TimerTask task;
	
	@Override
	public void onStart(Intent intent, int startId) {		
		super.onStart(intent, startId);
		if(task != null) return;//已在定时检查，再次启动时不重复安排

        // The Handler is created in onStart on the main thread, so the database work and
        // startActivity run there rather than on the timer thread.
        final Handler handler = new Handler(){  
            @Override  
            public void handleMessage(Message msg) {   
                super.handleMessage(msg);  
                
        		Time t = new Time();
        		t.setToNow();
                int yearDay = t.yearDay;//获取当前年内第几天
                int hour = t.hour; //获取当前时
                int minute = t.minute; //获取当前分        		 
                String WeekKey = "Week"+PublicClass2.GetNowWeek();        		 
        
                ServiceSqliteOper SO = new ServiceSqliteOper(MyService.this,"/TiXingRuanJian403/","TiXingRuanJian403b.db",R.raw.tixingruanjian403b);
                // The yearDay exclusion keeps a reminder from repeating: hour and minute match for
                // a whole minute and the timer ticks about six times in it, but after the first
                // tick marks the row with today's yearDay it no longer matches.
                Cursor cursor = SO.PublicSelect("id,OnlyOnce", "tb_SMS",
                		"where ("+WeekKey+"=1 or OnlyOnce=1) and hour="+hour+" and minute="+minute+" and yearDay not in("+yearDay+")", "");                
       
                // Only the first row is handled per tick; another row due in the same minute
                // matches on a later tick once the first is excluded.
                if (cursor.moveToNext()) {//判断cursor中是否存在数据
                    try{
            	    	String ID = cursor.getString(cursor.getColumnIndex("id"));//获取提醒记录的id
            	    	PreferencesOper.SetPreferences(context,"RemindID",ID);
                       	Intent dialogIntent = new Intent(getBaseContext(), MainActivity.class);
                    	// Starting an activity from a non-activity context requires
                    	// FLAG_ACTIVITY_NEW_TASK.
                    	dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    	getApplication().startActivity(dialogIntent);
                    	
                		if(StringOper.equals(cursor.getString(cursor.getColumnIndex("OnlyOnce")), "1")){
                			SO.PublicUpdate("tb_SMS", "set OnlyOnce = '2',yearDay = '"+yearDay+"'", "where id="+ID);
                		}else{
                			SO.PublicUpdate("tb_SMS", "set yearDay = '"+yearDay+"'", "where id="+ID);
                		}            	    	
            	    				                     	
                    }catch(Exception e){
                    	
                    }              
                }  
                // Cursor and database are closed on every tick, whether or not a row matched.
                cursor.close();  
                SO.closeButDoNotDelete();
            }  
        };          
        task = new TimerTask() {  
            public void run() {  
                Message message = new Message();  
                message.what = 1;  
                handler.sendMessage(message);  
            }  
        };  
  
        // Delay and period are in milliseconds.
        timer.schedule(task, 10000, 10000); //延时10秒后启动，执行间隔10秒
		
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();//服务停了，定时检查也停
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


}
