/*
 * Refreshes the time-of-day countdown of daily reminders in the second database file
 * (DatabaseFileNameB), at most once per clock hour, and reports today's weekday. ifCount uses its
 * own "DailyLastCountTime" key through PreferencesOper. Count then gives every Type "1" row a
 * target of today at the row's stored time, or the same day next year if that time has passed, and
 * writes only the hour, minute and second parts.
 */
package com.example.TiXingRuanJian403;

import android.Wei.PreferencesOper;
import android.Wei.SqliteOper;
import android.Wei.TimeOper;
import android.app.Activity;
import android.database.Cursor;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PublicClass2 extends Activity
{
	public boolean ifCount() {
		Time t=new Time();
		t.setToNow(); // 取得系统时间。
		
		int year = t.year;
		int monthly = t.month + 1;
		int Day = t.monthDay;
		int hour = t.hour;	
		
		String NowTime = String.valueOf(year)+"-"+String.valueOf(monthly)+"-"+String.valueOf(Day)+"-"+String.valueOf(hour);
		// The hour stamp is built as in PublicClass.ifCount, but under a separate key, so the two
		// gates do not block each other.
		String DailyLastCountTime = PreferencesOper.GetPreferences(this,"DailyLastCountTime","1985-11-12-19");
		boolean instruct;
		if(DailyLastCountTime.equals(NowTime) == true)
		{
			instruct = false;
		}
		else
		{
			instruct = true;
			PreferencesOper.SetPreferences(this,"DailyLastCountTime",NowTime);
		}
		return instruct;
	}
	
	public void Count()
	{
		if(ifCount() == true )
		{
			SqliteOper SO = new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileNameB,R.raw.tixingruanjian403b);  //打开数据库
			Time t=new Time();
			t.setToNow(); // 取得系统时间。
			int year = t.year;
			int monthly = t.month + 1;
			int Day = t.monthDay;
			int hour = t.hour;
			int minute = t.minute;
			int second = t.second;
			
			Cursor cursor = SO.PublicSelect("id,name,Type,hour,minute,second", "tb_SMS", "where 1=1","order by DifferDay asc");  //游标指向查询结果集
			while(cursor.moveToNext())
			{
				String Type = cursor.getString(cursor.getColumnIndex("Type"));
				if(Type.equals("1"))
				{
					// Daily rows store only a time of day, so the target date is always today's
					// date.
					String Years2 = String.valueOf(year);
					String Month2 = String.valueOf(monthly);
					String Day2 = String.valueOf(Day);	
					String hour2 = cursor.getString(cursor.getColumnIndex("hour"));	
					String minute2 = cursor.getString(cursor.getColumnIndex("minute"));	
					String second2 = cursor.getString(cursor.getColumnIndex("second"));
					
					int DifferTime[] = TimeOper.GregorianCalendarTimeDifference(
							String.valueOf(year)+"-"+String.valueOf(monthly)+"-"+String.valueOf(Day)+" "+String.valueOf(hour)+":"+String.valueOf(minute)+":"+String.valueOf(second)
							,
							Years2+"-"+Month2+"-"+Day2+" "+hour2+":"+minute2+":"+second2
							);
					if(DifferTime[0]<0 )
					{
						Years2 = String.valueOf(year+1);
						DifferTime = TimeOper.GregorianCalendarTimeDifference(
								String.valueOf(year)+"-"+String.valueOf(monthly)+"-"+String.valueOf(Day)+" "+String.valueOf(hour)+":"+String.valueOf(minute)+":"+String.valueOf(second)
								,
								Years2+"-"+Month2+"-"+Day2+" "+hour2+":"+minute2+":"+second2
								);
					}
					// DifferDay is not written here; only the hours, minutes and seconds change.
					SO.PublicUpdate("tb_SMS","set DifferHours = '"+DifferTime[1]+"',DifferMinute = '"+DifferTime[2]+"',DifferSecond = '"+DifferTime[3]+"'", "where id=" + cursor.getString(cursor.getColumnIndex("id")));
				}
			}
			cursor.close();
			SO.closeButDoNotDelete();
		}
	}
	
	//返回今天是星期几，星期一为1，星期日为7
	public static int GetNowWeek() {
		Time t=new Time();
		t.setToNow(); // 取得系统时间。		
		int year = t.year;
		int monthly = t.month + 1;
		int Day_b = t.monthDay;
		
		String Date2 = String.valueOf(year)+"-"+String.valueOf(monthly)+"-"+String.valueOf(Day_b);
		int NowWeek = 1;
		
        // If parsing fails, c keeps the current instant from Calendar.getInstance(), which is the
        // same day, so the result is still today's weekday.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Calendar c=Calendar.getInstance();
        try{
            c.setTime(format.parse(Date2));
        }catch(Exception e){} 
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The chain shifts it to a
        // Monday-first count: 1 (Sunday) maps to 7 and 2 (Monday) to 1.
        String mWay=String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if("1".equals(mWay)){  
            NowWeek = 7;
        }else if("2".equals(mWay)){
        	NowWeek = 1;
        }else if("3".equals(mWay)){
        	NowWeek = 2;
        }else if("4".equals(mWay)){
        	NowWeek = 3;
        }else if("5".equals(mWay)){
        	NowWeek = 4;
        }else if("6".equals(mWay)){
        	NowWeek = 5;
        }else if("7".equals(mWay)){
        	NowWeek = 6;
        }
		return NowWeek;
	}
}
