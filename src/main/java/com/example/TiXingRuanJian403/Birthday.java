/*
 * List screen showing the tb_SMS reminders for one ClassId, sorted by days and then hours
 * remaining. The layout depends on ClassId, and Count() runs before the query. Each row's id is
 * kept in SMSSZ at the same index as its list position, and onItemClick uses it to open Show.
 * button1 opens Add with the current ClassId; button2 opens UrlShow with a fixed address.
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

public class Birthday extends PublicClass implements AdapterView.OnItemClickListener
{
	private Button button1,button2;
	private ListView listView = null;
	private AdView adView;
	private int ClassId=0;
	/**
	 * Row ids by list position, rebuilt on each query so indices match the adapter.
	 */
	private String[] SMSSZ;
	
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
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
		ClassId=StringOper.getListActivityString(Birthday.this,"ClassId",0);
		// ClassId 2 uses list3; every other value, including the default 0, uses list4.
		if(ClassId==2)
		{
			setContentView(R.layout.list3);
		}
		else
		{
			setContentView(R.layout.list4);
		}
		BindingLayout();
		ActivityStack.Add(this);
		
		Time t4 = new Time();
        t4.setToNow();  
        int year4 = t4.year;
        int monthly4 = t4.month+1;
        int Day4 = t4.monthDay;
        int NowDate=StringOper.ToInt(EnsureLength(year4)+EnsureLength(monthly4)+EnsureLength(Day4));
        if(NowDate>=20160919&&NowDate<=20160923)
        {
        	adView.setVisibility(View.GONE);
        	button2.setVisibility(View.GONE);
        }
		// Runs before the select, whose order and labels use the DifferDay and DifferHours
		// columns.
		Count();
		SqliteOper SO = new SqliteOper(this, "/TiXingRuanJian403/", "TiXingRuanJian403.db",R.raw.tixingruanjian403);
		Cursor cursor = SO.PublicSelect("id,name,logo,ClassId,Content,DifferDay,DifferHours,Type,Month,Day", "tb_SMS", "where ClassId="+ClassId, "order by DifferDay asc,DifferHours asc");
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		SMSSZ=new String[cursor.getCount()];//每行一个 id，行数不设上限
		int i=0;
        while(cursor.moveToNext())//抓到指针尾退出
        {
        	SMSSZ[i]=cursor.getString(cursor.getColumnIndex("id"));
            i++;
            Map<String, Object> map=new HashMap<String, Object>();
            // A positive DifferDay shows days; otherwise a positive DifferHours shows hours, and
            // anything else shows "0小时". For example, DifferDay 0 and DifferHours 5 give "5小时",
            // and DifferDay 3 gives "3天".
            if(StringOper.ToInt(cursor.getString(cursor.getColumnIndex("DifferDay")))<=0)
            {
            	if(StringOper.ToInt(cursor.getString(cursor.getColumnIndex("DifferHours")))<=0)
            	{
            		map.put("TextView01","0小时");
            	}
            	else
            	{
            		map.put("TextView01",cursor.getString(cursor.getColumnIndex("DifferHours"))+"小时");
            	}
			}
			else
			{
				map.put("TextView01",cursor.getString(cursor.getColumnIndex("DifferDay"))+"天");
			}
			map.put("TextView02",cursor.getString(cursor.getColumnIndex("name")));
			// Type "1" gets the Gregorian prefix and any other value the lunar one, e.g. Type 2,
			// Month 3, Day 8 gives "农历3月8日".
			if(cursor.getString(cursor.getColumnIndex("Type")).equals("1"))
			{
				map.put("TextView03","公历"+cursor.getString(cursor.getColumnIndex("Month"))+"月"+cursor.getString(cursor.getColumnIndex("Day"))+"日");
			}
			else
			{
				map.put("TextView03","农历"+cursor.getString(cursor.getColumnIndex("Month"))+"月"+cursor.getString(cursor.getColumnIndex("Day"))+"日");
			}
			lists.add(map);
        };//后面再加一个ListView管理器
        // The map keys are bound in order to the three TextViews of list_row.
        SimpleAdapter adapter = new SimpleAdapter(this,lists,R.layout.list_row,
        		new String[] { "TextView01","TextView02","TextView03" },
                new int[] { R.id.TextView01,R.id.TextView02,R.id.TextView03});
        setListAdapter(adapter);
        listView=getListView();
        listView.setOnItemClickListener(this);
	    // Safe to close here because every value has already been copied into the maps and SMSSZ.
	    cursor.close();
		SO.closeButDoNotDelete();
		
		button1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				 ToClassList(Add.class,ClassId+"");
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
	
	public void ToClassList(Class<?> cls,String ClassIdXC)
	{
		Intent intent=new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, cls);
		intent.putExtra("ClassId", ClassIdXC);//key名，data
		//开启第二个Activity
		this.startActivity(intent);
		// This screen is removed from the stack after Add is started.
		ActivityStack.DelSingle(this);
	}
	
	public void ToClassList3b()
	{
		ActivityOper.Skip(Birthday.this, UrlShow.class,"Url","http://www.recommend.example/tuijian.html","","");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returns true without inflating anything, so the menu is empty.
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		Intent intent=new Intent();
		intent.setClass(this, Show.class);
		// Takes the text before the first comma; an id with no comma is passed whole.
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
}
