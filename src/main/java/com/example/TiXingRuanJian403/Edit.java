/*
 * Edits one stored reminder. onCreate reads the row whose id it gets through
 * StringOper.getActivityString, and fills the text fields and radio groups from that row.
 * ToClassList checks the fields, writes them back to tb_SMS and opens Show for the same id. The
 * ClassId and Type fields are shared by the loaded row, the radio listener and the update, so
 * whatever SetControl or the user last selected is what gets saved. The second button opens a
 * separately installed app, or copies a bundled installer into private storage and starts
 * installing it.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.MessageOper;
import android.Wei.PreferencesOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

import java.io.File;

public class Edit extends Activity implements RadioGroup.OnCheckedChangeListener {
	/*
	 * ---------------------------------------------------------------------------
	 * 以下为声明列表内容
	 * -----------------------------------------------------------
	 */
	private EditText MonthET, DayET, hourET, minuteET, secondET, nameET,
			ContentET;

	/**
	 * Values from the loaded row. ClassId and Type are later overwritten by onCheckedChanged and
	 * written by the update; the text values only seed the edit fields.
	 */
	private String ClassId, Type, Month, Day, hour, minute, second, name,
			Content;

	/**
	 * Row id of the reminder being edited, read in onCreate with a default of 0. It is used in the
	 * where clause of both the select and the update, and passed on to Show.
	 */
	private int id = 0;

	private Button CountButton, SWGJButton;

	private RadioButton ShengRiJiShiRB, QiTaJiShiRB, GongLiJiShiRB,
			NongLiJiShiRB;

	private RadioGroup RadioGroup01, RadioGroup02;

	private AdView adView;

	private String Years;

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

	/**
	 * Back does not call super. Leaving is handed to ActivityStack.DelSingle, the same call used
	 * when the row is missing.
	 */
	@Override
	public void onBackPressed() {
		// 退出
		ActivityStack.DelSingle(Edit.this);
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
		setContentView(R.layout.add);

		// 绑定所有控件
		BindingLayout();

		// 将导航缓冲栈
		ActivityStack.Add(Edit.this);

		// 取当前时间
		Time t = new Time();
		t.setToNow(); // 取得系统时间

		// 取当前时间
		int Year = t.year; // 年
		// Time.month is zero-based, so one is added to get 1 to 12.
		int NowMonth = (t.month + 1); // 月
		int NowDay = t.monthDay; // 日

		// Joins the year, month and day strings returned by EnsureLength and parses them as one
		// int, so the check below is a plain numeric range test.
		int NowDate = StringOper.ToInt((PublicClass.EnsureLength(Year))
				+ (PublicClass.EnsureLength(NowMonth))
				+ (PublicClass.EnsureLength(NowDay)));

		// Inside a fixed inclusive range of those numbers, the ad view and the second button are
		// hidden.
		if ((20160919 <= NowDate) && (NowDate <= 20160923)) {
			adView.setVisibility(View.GONE);
			SWGJButton.setVisibility(View.GONE);
		}

		// 读取ID号
		id = StringOper.getActivityString(Edit.this, "id", 0);

		// Opens the app database from a folder, a file name and a raw resource.
		// closeButDoNotDelete releases it once the read is done.
		SqliteOper SO = new SqliteOper(Edit.this, "/TiXingRuanJian403/",
				"TiXingRuanJian403.db", R.raw.tixingruanjian403);

		// If several rows match, the loop keeps the last one. If none match, ClassId stays null
		// and the page is closed below.
		Cursor cursor = SO
				.PublicSelect(
						"ClassId,Type,name,Content,Years,Month,Day,hour,minute,second",
						"tb_SMS", "where id=" + (id), "");
		while (cursor.moveToNext()) {
			// A failing column read is swallowed, which leaves that field and every field after it
			// unchanged.
			try {
				ClassId = cursor.getString(cursor.getColumnIndex("ClassId"));
				Type = cursor.getString(cursor.getColumnIndex("Type"));
				name = cursor.getString(cursor.getColumnIndex("name"));
				Content = cursor.getString(cursor.getColumnIndex("Content"));
				Years = cursor.getString(cursor.getColumnIndex("Years"));
				Month = cursor.getString(cursor.getColumnIndex("Month"));
				Day = cursor.getString(cursor.getColumnIndex("Day"));
				hour = cursor.getString(cursor.getColumnIndex("hour"));
				minute = cursor.getString(cursor.getColumnIndex("minute"));
				second = cursor.getString(cursor.getColumnIndex("second"));
			} catch (Exception e) {
			}
		}

		cursor.close();
		SO.closeButDoNotDelete();
		if (ClassId == null) { // 没有这条提醒（已删除或没有 id）时关掉页面
			ActivityStack.DelSingle(Edit.this);
			return;
		}

		MonthET.setText(Month);
		DayET.setText(Day);
		hourET.setText(hour);
		minuteET.setText(minute);
		secondET.setText(second);
		nameET.setText(name);
		ContentET.setText(Content);

		// The layout is R.layout.add, so the action button is relabelled for saving.
		CountButton.setText("保存修改");

		// Must run after BindingLayout has attached the radio listeners. Checking a button fires
		// onCheckedChanged, which rewrites ClassId and Type; for example, a stored Type of "2"
		// checks NongLiJiShiRB, which sets Type to "2" again.
		SetControl();

		CountButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 跳到另外一个页面
				ToClassList(Show.class, id + "");

			}
		});

		SWGJButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 跳到另外一个页面
				ToClassList3();

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Maps the checked button to stored codes. In the first group, ShengRiJiShiRB gives "2" and
	 * any other button gives "3". In the second group, GongLiJiShiRB gives "1" and NongLiJiShiRB
	 * gives "2"; any other id leaves Type unchanged.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == RadioGroup01) {
			if (checkedId == ShengRiJiShiRB.getId()) {
				ClassId = "2";
			} else// 其他信息
			{
				ClassId = "3";
			}
		} else if (group == RadioGroup02) {
			if (checkedId == GongLiJiShiRB.getId()) {
				Type = "1";
			} else if (checkedId == NongLiJiShiRB.getId()) {
				Type = "2";
			}
		}
	}

	/**
	 * Must run after setContentView. It also registers this activity as the listener on both radio
	 * groups, which SetControl depends on.
	 */
	public void BindingLayout() {
		CountButton = (Button) findViewById(R.id.CountButton);
		SWGJButton = (Button) findViewById(R.id.SWGJButton);

		ShengRiJiShiRB = (RadioButton) findViewById(R.id.ShengRiJiShiRB);
		QiTaJiShiRB = (RadioButton) findViewById(R.id.QiTaJiShiRB);

		GongLiJiShiRB = (RadioButton) findViewById(R.id.GongLiJiShiRB);
		NongLiJiShiRB = (RadioButton) findViewById(R.id.NongLiJiShiRB);

		RadioGroup01 = (RadioGroup) findViewById(R.id.RadioGroup01);
		RadioGroup01.setOnCheckedChangeListener(this);
		RadioGroup02 = (RadioGroup) findViewById(R.id.RadioGroup02);
		RadioGroup02.setOnCheckedChangeListener(this);

		MonthET = (EditText) findViewById(R.id.MonthET);
		DayET = (EditText) findViewById(R.id.DayET);
		hourET = (EditText) findViewById(R.id.hourET);
		minuteET = (EditText) findViewById(R.id.minuteET);
		secondET = (EditText) findViewById(R.id.secondET);
		nameET = (EditText) findViewById(R.id.nameET);
		ContentET = (EditText) findViewById(R.id.ContentET);

		adView = (AdView) this.findViewById(R.id.adView);

	}

	/**
	 * 跳转到指定的类功能
	 * 
	 * @param cls
	 */
	public void ToClassList(Class<?> cls, String ClassIdXC) {
		// Checks run in order, and the first one that fails shows its message and stops the save.
		// Each time field must be non-empty and at most its limit (month 12, day 31, hour 23,
		// minute 59, second 59), and the name must be at least 2 characters.
		if (MonthET.getText().length() < 1) {
			MessageOper.LocatableMessage(Edit.this, "\n请输入所属月份!\n", 0, 200, Toast.LENGTH_LONG);
		} else if (StringOper.ToInt(MonthET.getText().toString()) > 12) {
			MessageOper.LocatableMessage(Edit.this, "\n所属月份数值不能大于 12\n", 0, 200,
					Toast.LENGTH_LONG);
		} else if (DayET.getText().length() < 1) {
			MessageOper.LocatableMessage(Edit.this, "\n请输入所属哪天!\n", 0, 200, Toast.LENGTH_LONG);
		} else if (StringOper.ToInt(DayET.getText().toString()) > 31) {
			MessageOper.LocatableMessage(Edit.this, "\n所属哪天数值不能大于 31\n", 0,
					200, Toast.LENGTH_LONG);
		} else if (hourET.getText().length() < 1) {
			MessageOper.LocatableMessage(Edit.this, "\n请输入所属小时!\n", 0, 200, Toast.LENGTH_LONG);
		} else if (StringOper.ToInt(hourET.getText().toString()) > 23) {
			MessageOper.LocatableMessage(Edit.this, "\n所属小时数值不能大于 23\n", 0,
					200, Toast.LENGTH_LONG);
		} else if (minuteET.getText().length() < 1) {
			MessageOper.LocatableMessage(Edit.this, "\n请输入所属分钟!\n", 0, 200, Toast.LENGTH_LONG);
		} else if (StringOper.ToInt(minuteET.getText().toString()) > 59) {
			MessageOper.LocatableMessage(Edit.this, "\n所属分钟数值不能大于 59\n", 0,
					200, Toast.LENGTH_LONG);
		} else if (secondET.getText().length() < 1) {
			MessageOper.LocatableMessage(Edit.this, "\n请输入所属秒钟!\n", 0, 200, Toast.LENGTH_LONG);
		} else if (StringOper.ToInt(secondET.getText().toString()) > 59) {
			MessageOper.LocatableMessage(Edit.this, "\n所属秒钟数值不能大于 59\n", 0,
					200, Toast.LENGTH_LONG);
		} else if (nameET.getText().length() < 2) {
			MessageOper.LocatableMessage(Edit.this, "\n提醒名称长度不能少于 2 个汉字\n",
					0, 200, Toast.LENGTH_LONG);
		} else {

			// Every check has passed, so the row is updated in place, using ClassId and Type as
			// the radio listeners last set them.
			SqliteOper SO = new SqliteOper(Edit.this, "/TiXingRuanJian403/",
					"TiXingRuanJian403.db", R.raw.tixingruanjian403);

			// 输入中的单引号需转义，否则会破坏 SQL 语句
			SO.PublicUpdate(
					"tb_SMS",
					"set ClassId = '" + ClassId + "',Type = '" + Type
							+ "',name = '" + nameET.getText().toString().replace("'", "''") + "',Month = '"
							+ MonthET.getText().toString().replace("'", "''") + "',Day = '" + DayET.getText().toString().replace("'", "''")
							+ "',Content = '" + ContentET.getText().toString().replace("'", "''")
							+ "',hour = '" + hourET.getText().toString().replace("'", "''") + "',minute = '"
							+ minuteET.getText().toString().replace("'", "''") + "',second = '"
							+ secondET.getText().toString().replace("'", "''") + "'", "where id=" + id);
			SO.closeButDoNotDelete();

			Intent intent = new Intent();
			// With CLEAR_TOP, if Show is already in the task, the activities above it are closed
			// and it receives this intent with the id.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, cls); // 跳转到cls所指向位置去
			intent.putExtra("id", id + "");
			startActivity(intent); // 激发新的Activity
			MessageOper.LocatableMessage(Edit.this, "保存好了！", 0, 200, Toast.LENGTH_LONG);
			// Stores a fixed value under the LastCountTime preference key after saving.
			PreferencesOper.SetPreferences(Edit.this, "LastCountTime",
					"1985-11-12-19");
			// Finishes this page and then ends the whole process with System.exit(0).
			finish();
			System.exit(0);

		}
	}

	/**
	 * If ApkOper reports the target package is installed, this opens that app's main activity.
	 * Otherwise the installer file in this app's files folder is deleted, written again from the
	 * raw resource and handed to ApkOper.installApk.
	 */
	public void ToClassList3() {
		String PackageName = "com.QuasaVik";
		String MainActivity = "com.QuasaVik.MainActivity";
		if (ApkOper.isAvilible(Edit.this, PackageName)) {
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

			// The old file was deleted just before, so the bundled copy is written to the same
			// path from scratch.
			FileOper.MemoryFileToPrivate(Edit.this, "sjwzdq007.apk",
					R.raw.sjwzdq007);
			ApkOper.installApk(Edit.this,
					Path + "/", "sjwzdq007.apk");
		}
	}

	// 根据数据决定是否选定控件
	private void SetControl() {
		// ClassId 1:节日 2:生日 3:其他信息
		if (ClassId.equals("2")) {
			ShengRiJiShiRB.setChecked(true); // 生日纪实
		} else if (ClassId.equals("3")) { // 节日两个都不选，保存时仍是节日
			QiTaJiShiRB.setChecked(true); // 其他纪实
		}
		// Type 1:公历节日 2:农历节日
		if (Type.equals("1")) {
			GongLiJiShiRB.setChecked(true); // 公历纪实
		} else {
			// Any Type other than "1" checks the lunar button, and through the listener this turns
			// Type into "2".
			NongLiJiShiRB.setChecked(true); // 农历纪实
		}
	}
}
