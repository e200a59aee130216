/*
 * Recomputes the countdown columns of the reminder rows in table tb_SMS of the main SQLite
 * database, at most once per clock hour. Count first calls ifCount, whose "LastCountTime"
 * preference acts as the hourly gate. It then rewrites the Day of rows whose date moves every
 * year: the length of lunar month 12, the 24 solar terms and three holidays. Next it walks every
 * row, giving Type "1" rows a Gregorian countdown and Type "2" rows a lunar one. The class also
 * holds small shared helpers: preference access, a positioned toast, a check for three packages,
 * and two-digit padding.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ApkOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.format.Time;
import android.view.Gravity;
import android.widget.Toast;

public class PublicClass extends ListActivity
{
	public static final String DatabaseFileDirectory = "/TiXingRuanJian403/";//数据库所在文件夹
	public static final String DatabaseFileName  = "TiXingRuanJian403.db";//数据库文件名
	public static final String DatabaseFileNameB  = "TiXingRuanJian403b.db";//免费版数据库文件名
	
	/**
	 * Stores a string in the private "data" preferences file; commit writes it synchronously, so a
	 * following GetPreferences sees the new value.
	 */
	public void SetPreferences(String name,String Value) {  
	    SharedPreferences.Editor sharedata = getSharedPreferences("data", MODE_PRIVATE).edit();  
	    sharedata.putString(name, Value);
	    sharedata.commit();
	}  
	
	/**
	 * Reads from the same "data" file as SetPreferences, returning DefaultValue when the key was
	 * never stored.
	 */
	public String GetPreferences(String name,String DefaultValue) {  
	    SharedPreferences share = getSharedPreferences("data", MODE_PRIVATE);
	    return share.getString(name, DefaultValue);
	}  
	
	
	/** 弹出一个指定位置的消息
	 */
	public void LocatableMessage(String MessageContent, int X, int Y) 
	{
		// The toast is anchored at the top centre of the screen, and X and Y shift it from that
		// anchor.
		Toast toast = Toast.makeText(getApplicationContext(), MessageContent, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, X, Y);
		toast.show();
	}
	
	//只有在以下应用都未安装时才返回true
	public static boolean IfNotification(Context context) {
		// If ApkOper.isAvilible throws at any step, every earlier check has already left result
		// false, so the method returns false.
		boolean result = false;
		try {
			String PackageName = "com.src.zhang.YiErSanLingLiuWangZhiDaQuan";
			result = ApkOper.isAvilible(context, PackageName);
			if(result == false)
			{
				PackageName = "com.src.zhang.WangZhiDaQuan12345";
				result = ApkOper.isAvilible(context, PackageName);
				if(result == false)
				{
					PackageName = "com.src.zhang.ShouJiWangZhiDaQuan007";
					result = ApkOper.isAvilible(context, PackageName);
					if(result == false)
					{
						result = true;
					}
					else
					{
						result = false;
					}
				}
				else
				{
					result = false;
				}
			}
			else
			{
				result = false;
			}
		} catch (Exception e) {
		}		
		return result;
	}
	
	/**
	 * The stamp joins year, month (1-12), day and hour with dashes and no padding, so it changes
	 * once per hour. The default never matches a real stamp, so the first call returns true.
	 */
	public boolean ifCount() {
		Time t=new Time();
		t.setToNow(); // 取得系统时间。		
		int year = t.year;
		int monthly = t.month + 1;
		int Day = t.monthDay;
		int hour = t.hour;	
		
		String NowTime = String.valueOf(year)+"-"+String.valueOf(monthly)+"-"+String.valueOf(Day)+"-"+String.valueOf(hour);
		String LastCountTime = GetPreferences("LastCountTime","1985-11-12-19");
		boolean instruct;
		if(LastCountTime.equals(NowTime) == true)
		{
			instruct = false;
		}
		else
		{
			instruct = true;
			// Saving the stamp is a side effect: calling ifCount uses up the current hour, and a
			// later Count in the same hour does nothing.
			SetPreferences("LastCountTime",NowTime);
		}
		return instruct;
	}
	
	public void Count()
	{
		if(ifCount() == true )
		{
			SqliteOper SO = new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.tixingruanjian403);  //打开数据库
			Time t=new Time();
			t.setToNow(); // 取得系统时间。
			int year = t.year;
			int monthly = t.month + 1;
			int Day = t.monthDay;
			int hour = t.hour;
			int minute = t.minute;
			int second = t.second;
			
			// Element 0 of GetLunarCalendar is taken as the lunar year, here the lunar year of
			// today, whose month-12 length goes into row 25.
			long[] LunarCalendar2 = LunarCalendarOper.GetLunarCalendar(t.year, t.month + 1, t.monthDay);
			//农历十二月的天数
			SO.PublicUpdate("tb_SMS", "set Day = '"+LunarCalendarOper.GetMonthDays((int)LunarCalendar2[0],12)+"'", "where id=25");
			
			//24节气
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,0)+"'", "where id=2");
			// Each solar-term index from 0 to 23 is written into a fixed row id. The ids are not
			// in index order, so these pairs are the only mapping and must move together if rows
			// are renumbered.
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,1)+"'", "where id=8");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,2)+"'", "where id=11");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,3)+"'", "where id=70");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,4)+"'", "where id=14");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,5)+"'", "where id=18");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,6)+"'", "where id=27");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,7)+"'", "where id=28");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,8)+"'", "where id=29");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,9)+"'", "where id=33");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,10)+"'", "where id=36");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,11)+"'", "where id=39");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,12)+"'", "where id=42");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,13)+"'", "where id=43");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,14)+"'", "where id=45");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,15)+"'", "where id=47");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,16)+"'", "where id=49");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,17)+"'", "where id=51");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,18)+"'", "where id=54");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,19)+"'", "where id=57");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,20)+"'", "where id=58");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,21)+"'", "where id=61");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,22)+"'", "where id=64");
			SO.PublicUpdate("tb_SMS", "set Day = '"+SolarTermOper.GetSolarTermDay(year,23)+"'", "where id=65");
			
			//节日
			SO.PublicUpdate("tb_SMS", "set Day = '" + SolarTermOper.GetMotherDay(year)+"'", "where id=30"); //母亲节
			SO.PublicUpdate("tb_SMS", "set Day = '" + SolarTermOper.GetFatherDay(year)+"'", "where id=38"); //父亲节
			SO.PublicUpdate("tb_SMS", "set Day = '" + SolarTermOper.GetThanksgivingDay(year)+"'", "where id=55");//感恩节
			
			// Rows are read after the Day updates above, so the new Day values feed the
			// countdowns. The ordering by DifferDay uses the values stored by the previous run.
			Cursor cursor = SO.PublicSelect("id,name,logo,ClassId,Type,Years,Month,Day,hour,minute,second", "tb_SMS", "where 1=1","order by DifferDay asc");  //游标指向查询结果集
			while(cursor.moveToNext())
			{
				String Type = cursor.getString(cursor.getColumnIndex("Type"));
				if(Type.equals("1"))
				{
					String Years2 = cursor.getString(cursor.getColumnIndex("Years"));
					// Years "0" marks a yearly reminder, and the current year is put in its place.
					if(Years2.equals("0"))
					{
						Years2 = String.valueOf(year);
					}
					String Month2 = cursor.getString(cursor.getColumnIndex("Month"));
					String Day2 = cursor.getString(cursor.getColumnIndex("Day"));	
					String hour2 = cursor.getString(cursor.getColumnIndex("hour"));	
					String minute2 = cursor.getString(cursor.getColumnIndex("minute"));	
					String second2 = cursor.getString(cursor.getColumnIndex("second"));
					
					// Both sides are built as "y-M-d H:m:s" text. Of the result, index 0 is stored
					// as days and indexes 1-3 as hours, minutes and seconds.
					int DifferTime[] = TimeOper.GregorianCalendarTimeDifference(
							String.valueOf(year)+"-"+String.valueOf(monthly)+"-"+String.valueOf(Day)+" "+String.valueOf(hour)+":"+String.valueOf(minute)+":"+String.valueOf(second)
							,
							Years2+"-"+Month2+"-"+Day2+" "+hour2+":"+minute2+":"+second2
							);
					// A negative day count means the target has passed, so the target is moved to
					// next year and the difference is recomputed. This also happens to a row whose
					// year was fixed.
					if(DifferTime[0]<0 )
					{
						Years2 = String.valueOf(year+1);
						DifferTime = TimeOper.GregorianCalendarTimeDifference(
								String.valueOf(year)+"-"+String.valueOf(monthly)+"-"+String.valueOf(Day)+" "+String.valueOf(hour)+":"+String.valueOf(minute)+":"+String.valueOf(second)
								,
								Years2+"-"+Month2+"-"+Day2+" "+hour2+":"+minute2+":"+second2
								);
					}
					SO.PublicUpdate("tb_SMS","set DifferDay = '"+DifferTime[0]+"',DifferHours = '"+DifferTime[1]+"',DifferMinute = '"+DifferTime[2]+"',DifferSecond = '"+DifferTime[3]+"'", "where id=" + cursor.getString(cursor.getColumnIndex("id")));
				}
				else if(Type.equals("2"))
				{
					// Today's date is converted to the lunar calendar, and the lunar today is
					// compared with a lunar target through the same Gregorian difference routine.
					long[] LunarCalendar = LunarCalendarOper.GetLunarCalendar(t.year, t.month + 1, t.monthDay);
					int year3 = (int)LunarCalendar[0];
					int monthly3 = (int)LunarCalendar[1];
					int Day3 = (int)LunarCalendar[2];
					
					String Years2 = cursor.getString(cursor.getColumnIndex("Years"));
					if(Years2.equals("0"))
					{
						Years2 = String.valueOf(year3);
					}
					String Month2 = cursor.getString(cursor.getColumnIndex("Month"));
					String Day2 = cursor.getString(cursor.getColumnIndex("Day"));	
					String hour2 = cursor.getString(cursor.getColumnIndex("hour"));	
					String minute2 = cursor.getString(cursor.getColumnIndex("minute"));	
					String second2 = cursor.getString(cursor.getColumnIndex("second"));
					
					int DifferTime[] = TimeOper.GregorianCalendarTimeDifference(
							String.valueOf(year3)+"-"+String.valueOf(monthly3)+"-"+String.valueOf(Day3)+" "+String.valueOf(hour)+":"+String.valueOf(minute)+":"+String.valueOf(second)
							,
							Years2+"-"+Month2+"-"+Day2+" "+hour2+":"+minute2+":"+second2
							);
					// As for Type "1", a past target moves to the next lunar year. Only indexes
					// 1-3 of DifferTime are kept, because the day count comes from the search
					// below.
					if(DifferTime[0]<0 )
					{
						Years2 = String.valueOf(year3+1);
						DifferTime = TimeOper.GregorianCalendarTimeDifference(
								String.valueOf(year3)+"-"+String.valueOf(monthly3)+"-"+String.valueOf(Day3)+" "+String.valueOf(hour)+":"+String.valueOf(minute)+":"+String.valueOf(second)
								,
								Years2+"-"+Month2+"-"+Day2+" "+hour2+":"+minute2+":"+second2
								);
					}
					//逐日向后查找，直到农历日期与目标日期一致
					int DifferDay = 0;
					// The search tries offsets 0 to 399 from today. If no day matches, the loop
					// ends with DifferDay at 399, and that value is stored.
					for(int h=0; h<400; h++)
					{
						DifferDay = h;
						LunarCalendar = LunarCalendarOper.GetLunarCalendar(t.year, t.month + 1, t.monthDay+h);
						year3 = (int)LunarCalendar[0];
						monthly3 = (int)LunarCalendar[1];
						Day3 = (int)LunarCalendar[2];
						
						if(Years2.equals(String.valueOf(year3))==true&&Month2.equals(String.valueOf(monthly3))==true&&Day2.equals(String.valueOf(Day3))==true)
						{
							break;
						}
					}
					// When the target's time of day is earlier than now's, the part-day runs past
					// midnight and the matching offset is lowered by one, so a match 5 days ahead
					// stores 4; a match today (0) stays 0.
					if(DifferDay>0 && StringOper.ToInt(hour2)*3600+StringOper.ToInt(minute2)*60+StringOper.ToInt(second2) < hour*3600+minute*60+second)
					{
						DifferDay--;
					}
					SO.PublicUpdate("tb_SMS","set DifferDay = '"+DifferDay+"',DifferHours = '"+DifferTime[1]+"',DifferMinute = '"+DifferTime[2]+"',DifferSecond = '"+DifferTime[3]+"'", "where id=" + cursor.getString(cursor.getColumnIndex("id")));
				}
			}
			// The cursor is closed before the database, because it reads from that connection.
			cursor.close();
			SO.closeButDoNotDelete();
		}
	}
	
	//更新时间差
		public static void UpdateDifferTime(Context context,String DifferDay,String DifferHours,String DifferMinute,String DifferSecond,String id) {
			// Writes the four given countdown strings into row id as-is, opening and closing the
			// database on each call.
			SqliteOper SO = new SqliteOper(context,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.tixingruanjian403);  //打开数据库
			SO.PublicUpdate("tb_SMS","set DifferDay = '"+DifferDay+"',DifferHours = '"+DifferHours+"',DifferMinute = '"+DifferMinute+"',DifferSecond = '"+DifferSecond+"'", "where id=" + id);        
			SO.closeButDoNotDelete();
		}
		
		/**
		 * Pads one-character results with a leading zero: 7 gives "07" and 12 stays "12". -5
		 * already has two characters, so it stays "-5".
		 */
		public static String EnsureLength(int number) {
			String result = String.valueOf(number);
			if(result.length() < 2)
			{
				result = "0"+number;
			}
			else
			{
				result = String.valueOf(number);
			}
			return result;
		}
		
		/**
		 * The String version behaves the same way: "" becomes "0", and a null argument throws
		 * NullPointerException at length().
		 */
		public static String EnsureLength(String number) {
			String result = number;
			if(result.length() < 2)
			{
				result = "0"+number;
			}
			else
			{
				result = String.valueOf(number);
			}
			return result;
		}
}
