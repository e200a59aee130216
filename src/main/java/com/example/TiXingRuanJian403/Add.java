/*
 * Form screen for creating a reminder. One radio group picks the category (ClassId 2 or 3) and
 * another the calendar type (Type 1 or 2); text fields hold month, day, hour, minute, second, name
 * and content. onCreate wires the two buttons only when ClassId is nonzero. CountButton validates
 * the fields, inserts a tb_SMS row and then opens MainActivity. The second button launches another
 * installed package, or copies a bundled installer into private storage and starts its install.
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

public class Add extends Activity implements RadioGroup.OnCheckedChangeListener
{
	private RadioButton ShengRiJiShiRB,QiTaJiShiRB,GongLiJiShiRB,NongLiJiShiRB;
	private RadioGroup RadioGroup01,RadioGroup02;
	private EditText MonthET,DayET,hourET,minuteET,secondET,nameET,ContentET;
	private Button CountButton,SWGJButton;
	private AdView adView;
	/**
	 * These are defaults. ClassId is replaced in onCreate, and Type stays 1 until the second radio
	 * group changes it.
	 */
	private int ClassId=2,Type=1;
	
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
		// super is not called, so the default back handling (finishing the activity) does not run
		// here; ActivityStack.DelSingle alone handles Back.
		ActivityStack.DelSingle(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Window features must be requested before setContentView, so these calls come first.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add);
		BindingLayout();
		ActivityStack.Add(this);
		
		Time t4 = new Time();
        t4.setToNow();  
        int year4 = t4.year;
        // Time.month counts from 0, hence +1.
        int monthly4 = t4.month+1;
        int Day4 = t4.monthDay;
        // Year, month and day each go through EnsureLength, are joined and parsed to an int, then
        // compared against a fixed yyyymmdd window; inside it the ad view and SWGJButton are
        // hidden.
        int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year4)+PublicClass.EnsureLength(monthly4)+PublicClass.EnsureLength(Day4));
        if(NowDate>=20160919&&NowDate<=20160923)
        {
        	adView.setVisibility(View.GONE);
        	SWGJButton.setVisibility(View.GONE);
        }
		// When this yields 0, no click listeners are attached below, so both buttons do nothing.
		ClassId=StringOper.getActivityString(Add.this,"ClassId",0);
		// Runs after ClassId is read so the radio buttons start on the current category and
		// calendar type.
		SetControl();
		if(ClassId!=0)
		{
			CountButton.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						 // ClassId is read at click time, so a category change made after onCreate
						 // is passed on.
						 ToClassList(MainActivity.class,ClassId+"");
					}
				});
			SWGJButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					ToClassList3();
				}
			});
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// In the first group, any button other than ShengRiJiShiRB gives ClassId 3. In the second
		// group, an id matching neither button leaves Type unchanged.
		if(group==RadioGroup01)
		{
			if (checkedId == ShengRiJiShiRB.getId())
		    {
		    	ClassId=2;
		    }
		    else
		    {
		    	ClassId=3;
		    }
		}
		else if(group==RadioGroup02)
		{
			if (checkedId == GongLiJiShiRB.getId())
		    {
		    	Type=1;
		    }
			else if (checkedId == NongLiJiShiRB.getId())
		    {
		    	Type=2;
		    }
		}
	}
	
	public void BindingLayout()
	{
		CountButton= (Button)this.findViewById(R.id.CountButton);
		SWGJButton= (Button)this.findViewById(R.id.SWGJButton);
		ShengRiJiShiRB= (RadioButton)this.findViewById(R.id.ShengRiJiShiRB);
		QiTaJiShiRB= (RadioButton)this.findViewById(R.id.QiTaJiShiRB);
		GongLiJiShiRB= (RadioButton)this.findViewById(R.id.GongLiJiShiRB);
		NongLiJiShiRB= (RadioButton)this.findViewById(R.id.NongLiJiShiRB);
		RadioGroup01 = (RadioGroup)this.findViewById(R.id.RadioGroup01);
		// Both groups report to onCheckedChanged from here on, including checks made by
		// SetControl.
		RadioGroup01.setOnCheckedChangeListener(this);
		RadioGroup02 = (RadioGroup)this.findViewById(R.id.RadioGroup02);
		RadioGroup02.setOnCheckedChangeListener(this);
		MonthET= (EditText)this.findViewById(R.id.MonthET);
		DayET= (EditText)this.findViewById(R.id.DayET);
		hourET= (EditText)this.findViewById(R.id.hourET);
		minuteET= (EditText)this.findViewById(R.id.minuteET);
		secondET= (EditText)this.findViewById(R.id.secondET);
		nameET= (EditText)this.findViewById(R.id.nameET);
		ContentET= (EditText)this.findViewById(R.id.ContentET);
		adView= (AdView)this.findViewById(R.id.adView);
	}
	
	// Doubles single quotes so user text stays inside its SQL string literal
	private static String EscapeSql(CharSequence text)
	{
		// For example it's becomes it''s; a null text becomes the string "null" through
		// String.valueOf.
		return String.valueOf(text).replace("'", "''");
	}
	
	public void ToClassList(Class<?> cls,String ClassIdXC)
	{
		// Checks run in order and the first failure shows its message and stops. Only upper bounds
		// are checked, e.g. month "13" fails but "0" passes. The name check counts characters, so
		// any two characters pass.
		if(MonthET.getText().length()<1)
		{
			MessageOper.LocatableMessage(this, "\n请输入所属月份!\n",0,200,Toast.LENGTH_LONG);
		}
		else if(StringOper.ToInt(MonthET.getText().toString())>12)
		{
			MessageOper.LocatableMessage(this, "\n所属月份数值不能大于 12\n",0,200,Toast.LENGTH_LONG);
		}
		else if(DayET.getText().length()<1)
		{
			MessageOper.LocatableMessage(this, "\n请输入所属哪天!\n",0,200,Toast.LENGTH_LONG);
		}
		else if(StringOper.ToInt(DayET.getText().toString())>31)
		{
			MessageOper.LocatableMessage(this, "\n所属哪天数值不能大于 31\n",0,200,Toast.LENGTH_LONG);
		}
		else if(hourET.getText().length()<1)
		{
			MessageOper.LocatableMessage(this, "\n请输入所属小时!\n",0,200,Toast.LENGTH_LONG);
		}
		else if(StringOper.ToInt(hourET.getText().toString())>23)
		{
			MessageOper.LocatableMessage(this, "\n所属小时数值不能大于 23\n",0,200,Toast.LENGTH_LONG);
		}
		else if(minuteET.getText().length()<1)
		{
			MessageOper.LocatableMessage(this, "\n请输入所属分钟!\n",0,200,Toast.LENGTH_LONG);
		}
		else if(StringOper.ToInt(minuteET.getText().toString())>59)
		{
			MessageOper.LocatableMessage(this, "\n所属分钟数值不能大于 59\n",0,200,Toast.LENGTH_LONG);
		}
		else if(secondET.getText().length()<1)
		{
			MessageOper.LocatableMessage(this, "\n请输入所属秒钟!\n",0,200,Toast.LENGTH_LONG);
		}
		else if(StringOper.ToInt(secondET.getText().toString())>59)
		{
			MessageOper.LocatableMessage(this, "\n所属秒钟数值不能大于 59\n",0,200,Toast.LENGTH_LONG);
		}
		else if(nameET.getText().length()<2)
		{
			MessageOper.LocatableMessage(this, "\n提醒名称长度不能少于 2 个汉字\n",0,200,Toast.LENGTH_LONG);
		}
		else
		{
			SqliteOper SO = new SqliteOper(this, "/TiXingRuanJian403/", "TiXingRuanJian403.db",R.raw.tixingruanjian403);
			// Every column, including Type and ClassId, is written as a quoted text literal, e.g.
			// Type 2 and ClassId 3 become '2','3'.
			SO.PublicInsert("tb_SMS", "second,minute,hour,Content,Day,Month,name,Type,ClassId",
					"'"+EscapeSql(secondET.getText())+"','"+EscapeSql(minuteET.getText())+"','"+EscapeSql(hourET.getText())+"','"+EscapeSql(ContentET.getText())+"','"+EscapeSql(DayET.getText())+"','"
							+EscapeSql(MonthET.getText())+"','"+EscapeSql(nameET.getText())+"','"+Type+"','"+ClassId+"'");
			// Closed right after the single insert, before the screen changes.
			SO.closeButDoNotDelete();
			Intent intent=new Intent();
			// CLEAR_TOP brings back an existing MainActivity instead of stacking a second one on
			// top of it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, cls);
			intent.putExtra("ClassId", ClassIdXC);//key名，data
			//开启第二个Activity
			this.startActivity(intent);
			MessageOper.LocatableMessage(this, "保存好了！",0,200,Toast.LENGTH_LONG);
			// Stores a fixed constant as LastCountTime.
			PreferencesOper.SetPreferences(this, "LastCountTime", "1985-11-12-19");
			finish();
			// Ends the whole process right after the new activity is started and this one
			// finishes.
			System.exit( 0 );
		}
	}
	
	public void ToClassList3()
	{
		// The other app is identified only by its package name and its main activity class name.
		String PackageName="com.QuasaVik";
		String MainActivity="com.QuasaVik.MainActivity";
       	if(ApkOper.isAvilible(this,PackageName))
       	{
    		Intent i = new Intent();
    		ComponentName cn= new ComponentName(PackageName,MainActivity);
    		i.setComponent(cn);
    		// A negative request code means no result is delivered back to this activity.
    		startActivityForResult(i,-1);
       	}
       	else
       	{
       		String Path=getFilesDir().getAbsolutePath();//应用自己的文件夹，别的应用换不掉里面的安装包
       		String FilePath=Path+"/sjwzdq007.apk";
       		File file = new File(FilePath);
		    FileOper fo=new FileOper(); 
		    // Any earlier copy is deleted first, so the installer always gets a fresh copy from
		    // the raw resource.
		    fo.deleteFile(file);
       		
       		FileOper.MemoryFileToPrivate(this, "sjwzdq007.apk",R.raw.sjwzdq007);
       		ApkOper.installApk(this,Path + "/", "sjwzdq007.apk");
       	}
	}
	
	/**
	 * Ticks the radio buttons that match the ClassId and Type fields: ClassId 2 checks the
	 * birthday button and any other value the other-category button; Type 1 checks the Gregorian
	 * button and any other value the lunar button.
	 */
	private void SetControl()
	{
		if(ClassId==2)
		{
			ShengRiJiShiRB.setChecked(true);
		}
		else
		{
			QiTaJiShiRB.setChecked(true);
		}
		if(Type==1)
		{
			GongLiJiShiRB.setChecked(true);
		}
		else
		{
			NongLiJiShiRB.setChecked(true);
		}
	}
}
