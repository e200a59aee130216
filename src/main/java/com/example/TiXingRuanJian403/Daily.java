/*
 * List screen for daily reminders kept in a separate database file from the birthday list. List()
 * rebuilds the rows in onResume, so the list is refreshed each time the screen comes back. Rows
 * are sorted by time of day and show the name and hour:minute:second. SMSSZ holds each row's id at
 * its list position so a tap can open DailyShow. button1 opens DailyAdd and removes this screen
 * from the stack; button2 opens UrlShow with a fixed address.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Daily extends PublicClass implements AdapterView.OnItemClickListener
{
	private Button button1,button2;
	private ListView listView = null;
	private AdView adView;private String[] SMSSZ;
	
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// onResume also follows onCreate, so this one call fills the list on first display as
		// well.
		List();
	}
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	public void onBackPressed()
	{
		ActivityStack.DelSingle(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list4);
		BindingLayout();
		ActivityStack.Add(this);
		
		Time t4 = new Time();
        t4.setToNow();  
        int year4 = t4.year;
        int monthly4 = t4.month+1;
        int Day4 = t4.monthDay;
        int NowDate=StringOper.ToInt(EnsureLength(year4)+EnsureLength(monthly4)+EnsureLength(Day4));
        // Same fixed yyyymmdd window as the other screens; inside it the ad view and button2 are
        // hidden.
        if(NowDate>=20160919&&NowDate<=20160923)
        {
        	adView.setVisibility(View.GONE);
        	button2.setVisibility(View.GONE);
        }
		button1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				 ToClassList(DailyAdd.class);
			}
		});
		button2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				 ToClassList3b();
			}
		});
	}
	
	public void ToClassList(Class<?> cls)
	{
		Intent intent=new Intent();
		// Starts the target with NEW_TASK, whereas Birthday uses CLEAR_TOP.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(this, cls);
		//开启第二个Activity
		this.startActivity(intent);
		// This screen is removed from the stack after DailyAdd is started.
		ActivityStack.DelSingle(this);
	}
	
	public void ToClassList3b()
	{
		ActivityOper.Skip(Daily.this, UrlShow.class,"Url","http://www.recommend.example/tuijian.html","","");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		Intent intent=new Intent();
		intent.setClass(this, DailyShow.class);
		// Uses the id stored at the tapped position, taking the text before any comma.
		intent.putExtra("id", SMSSZ[position].split(",")[0]);//key名，data
		//开启第二个Activity
		this.startActivity(intent);
	}
	
	public void BindingLayout()
	{
		button1= (Button)this.findViewById(R.id.button1);
		button2= (Button)this.findViewById(R.id.button2);
		adView= (AdView)this.findViewById(R.id.adView);
	}
	
	public void List()
	{
		SqliteOper SO = new SqliteOper(this, "/TiXingRuanJian403/", "TiXingRuanJian403b.db",R.raw.tixingruanjian403b);
		// "where 1=1" matches every row, so the table is listed in full.
		Cursor cursor = SO.PublicSelect("id,name,DifferMinute,DifferHours,hour,minute,second", "tb_SMS", "where 1=1", "order by hour asc,minute asc,second asc");
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		SMSSZ=new String[cursor.getCount()];//每行一个 id，行数不设上限
		int i=0;
        while(cursor.moveToNext())//抓到指针尾退出
        {
        	SMSSZ[i]=cursor.getString(cursor.getColumnIndex("id"));
            i++;
            Map<String, Object> map=new HashMap<String, Object>();
            map.put("TextView01",cursor.getString(cursor.getColumnIndex("name")));
            // Each part goes through EnsureLength before joining with colons.
            map.put("TextView02",EnsureLength(cursor.getString(cursor.getColumnIndex("hour")))+":"+EnsureLength(cursor.getString(cursor.getColumnIndex("minute")))+":"+EnsureLength(cursor.getString(cursor.getColumnIndex("second"))));
			lists.add(map);
        };//后面再加一个ListView管理器
        SimpleAdapter adapter = new SimpleAdapter(this,lists,R.layout.list_row2,
        		new String[] { "TextView01","TextView02"},
                new int[] { R.id.TextView01,R.id.TextView02});
        setListAdapter(adapter);
        listView=getListView();
        listView.setOnItemClickListener(this);
	    cursor.close();
		// The database is closed on every refresh; the next onResume opens it again.
		SO.closeButDoNotDelete();
	}
}
