/*
 * Shows the reminders with ClassId 1 as a clickable list, ordered by fewest remaining days and
 * then hours. Each row shows a countdown, the name and a solar or lunar month and day. The ids
 * read from the cursor are stored in SMSSZ in list order, so onItemClick can turn a row position
 * into the id passed to Show. Three buttons switch category by starting Festival or Birthday with
 * a ClassId extra and then dropping this page from ActivityStack. A fourth button opens another
 * app if it is installed, and otherwise installs a bundled package.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.content.ComponentName;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Festival extends PublicClass implements AdapterView.OnItemClickListener {

	/*
	 * -------------------------------------------------------------------
	 * 以下为声明列表内容 ---------------------------------------------
	 */
	private Button button1, button2, button3, button4;

	// ListView有滚动条的组件
	private ListView listView = null;

	/**
	 * Row id for each list position, filled in cursor order in onCreate, with room for 600
	 * entries.
	 */
	private String[] SMSSZ = new String[600];

	private AdView adView;

	/**
	 * 当activity 重新显示在屏幕最上方时调用。
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	/**
	 * 当activity 被覆盖或者对用户不可见位置，会调用此法
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// 退出
		ActivityStack.DelSingle(Festival.this);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, so this runs ahead of the
		// layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list2);

		// 绑定所有控件
		BindingLayout();

		// 将导航缓冲栈
		ActivityStack.Add(Festival.this);

		// 取当前时间
		Time t = new Time();
		t.setToNow(); // 取得系统时间

		// 取当前时间
		int Year = t.year; // 年
		// Time.month is zero-based, so one is added to get 1 to 12.
		int Month = (t.month + 1); // 月
		int Day = t.monthDay; // 日

		// Joins the EnsureLength strings for year, month and day and parses them as one int, so
		// the check below is a numeric range test.
		int NowDate = StringOper.ToInt((EnsureLength(Year))
				+ (EnsureLength(Month)) + (EnsureLength(Day)));

		// Inside a fixed inclusive range of those numbers, the ad view and the fourth button are
		// hidden.
		if ((20160919 <= NowDate) && (NowDate <= 20160923)) {
			adView.setVisibility(View.GONE);
			button4.setVisibility(View.GONE);
		}

		// Shows a positioned message with the page title.
		LocatableMessage("节日提醒", 0, 200);

		// 统计代码开始
		Count();
		// 统计代码结束

		SqliteOper SO = new SqliteOper(Festival.this, "/TiXingRuanJian403/",
				"TiXingRuanJian403.db", R.raw.tixingruanjian403);

		// Only rows with ClassId 1 are selected, ordered by DifferDay and then DifferHours so the
		// nearest reminder comes first.
		Cursor cursor = SO
				.PublicSelect(
						"id,name,ClassId,Content,DifferDay,DifferHours,Type,Month,Day",
						"tb_SMS", "where ClassId=1",
						"order by DifferDay asc,DifferHours asc");

		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		int i = 0;
		// SMSSZ and lists are filled in the same order, which keeps index i equal to the adapter
		// position.
		while (cursor.moveToNext()) { // 判断游标中是否有下一个对象
			SMSSZ[i] = cursor.getString(cursor.getColumnIndex("id"));
			i++;

			Map<String, Object> map = new HashMap<String, Object>();

			// Countdown text: a DifferDay of 3 gives "3天"; a DifferDay of 0 with a DifferHours of
			// 5 gives "5小时"; zero or negative values for both give "0小时".
			if (StringOper.ToInt(cursor.getString(cursor
					.getColumnIndex("DifferDay"))) <= 0) {
				if (StringOper.ToInt(cursor.getString(cursor
						.getColumnIndex("DifferHours"))) <= 0) {
					map.put("TextView01", "0小时");
				} else {
					map.put("TextView01", cursor.getString(cursor
							.getColumnIndex("DifferHours"))
							+ "小时");
				}
			} else {
				map.put("TextView01", cursor.getString(cursor
						.getColumnIndex("DifferDay"))
						+ "天");
			}
			map.put("TextView02", cursor.getString(cursor.getColumnIndex("name")));
			// Type "1" labels the date as solar and any other Type as lunar; for example, Month 8,
			// Day 15 with Type 2 gives "农历8月15日".
			if (cursor.getString(cursor.getColumnIndex("Type")).equals("1")) {
				map.put("TextView03", "公历"
						+ cursor.getString(cursor.getColumnIndex("Month"))
						+ "月"
						+ cursor.getString(cursor.getColumnIndex("Day"))
						+ "日");
			} else {
				map.put("TextView03", "农历"
						+ cursor.getString(cursor.getColumnIndex("Month"))
						+ "月"
						+ cursor.getString(cursor.getColumnIndex("Day"))
						+ "日");
			}

			lists.add(map);
		}
		// The keys TextView01 to TextView03 fill the views with the same ids in list_row.
		SimpleAdapter adapter = new SimpleAdapter(this, lists,
				R.layout.list_row, new String[] { "TextView01", "TextView02",
						"TextView03" }, new int[] { R.id.TextView01,
						R.id.TextView02, R.id.TextView03 });

		setListAdapter(adapter);
		listView = getListView();

		// 设置响应事件
		listView.setOnItemClickListener(this);

		// The cursor is closed only after every row has been copied into maps, so the adapter does
		// not depend on it.
		cursor.close();
		SO.closeButDoNotDelete();

		// -----------------------------
		button1.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reopens this page for ClassId 1. The next two buttons start Birthday with "2"
				// and "3".
				ToClassList(Festival.class, "1"); // 跳到另外一个页面
			}
		});

		button2.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList(Birthday.class, "2"); // 跳到另外一个页面
			}
		});

		button3.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList(Birthday.class, "3"); // 跳到另外一个页面
			}
		});

		button4.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3();

			}
		});

	}

	/**
	 * 跳转到指定的类功能
	 * 
	 * @param cls
	 */
	public void ToClassList(Class<?> cls, String ClassId) {

		Intent intent = new Intent();
		// With CLEAR_TOP, an existing instance of the target in the task is reused and the
		// activities above it are closed. The category code travels as the ClassId extra.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, cls); // 跳转到cls所指向位置去

		intent.putExtra("ClassId", ClassId);
		startActivity(intent); // 激发新的Activity

		// This page is then removed through ActivityStack, just as on Back.
		ActivityStack.DelSingle(Festival.this);
	}

	public void ToClassList3() {
		String PackageName = "com.QuasaVik";
		String MainActivity = "com.QuasaVik.MainActivity";
		// If the target package is installed, its main activity is opened. Otherwise the installer
		// in the files folder is deleted, rewritten from the raw resource and installed.
		if (ApkOper.isAvilible(Festival.this, PackageName)) {
			Intent i = new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivity);
			i.setComponent(cn);
			// Because the request code is negative, no result comes back to onActivityResult.
			startActivityForResult(i, -1);
		} else {
			String Path = getFilesDir().getAbsolutePath(); // 应用自己的文件夹，别的应用换不掉里面的安装包
			String FilePath = Path + "/sjwzdq007.apk"; // 要删除的文件
			File file = new File(FilePath);
			// 创建一个文件操作的对象
			FileOper fo = new FileOper();
			// 删除文件
			fo.deleteFile(file);

			FileOper.MemoryFileToPrivate(Festival.this, "sjwzdq007.apk",
					R.raw.sjwzdq007);
			ApkOper.installApk(Festival.this,
					Path + "/", "sjwzdq007.apk");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any menu items.
		return true;
	}

	// 点击列表项时打开对应提醒的详情页
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(Festival.this, Show.class);
		// SMSSZ[position] is the id string from the cursor. split keeps the text before the first
		// comma, which for a plain id is the whole value.
		intent.putExtra("id", SMSSZ[position].split(",")[0]);
		startActivity(intent); // 激发新的Activity

	}

	/**
	 * Must run after setContentView, because findViewById searches the layout that was set.
	 */
	public void BindingLayout() {
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		button4 = (Button) findViewById(R.id.button4);

		adView = (AdView) this.findViewById(R.id.adView);
	}

}
