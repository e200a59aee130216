/*
 * Edits one existing reminder row in table tb_SMS. onCreate reads the row whose id equals ID and
 * copies its time, name, MusicID and day flags into fields and widgets. It then wires listeners
 * that keep the check boxes consistent: 01–07 and 08 clear each other, and 09 and 10 act as a
 * two-way switch. ShowAlertDialog2 lets the user pick one of ten tones, changing MusicID at once
 * and playing it through playMusic, while OriginalMusicID holds the value to fall back to on
 * cancel. ToClassList validates the inputs in a fixed order and, on success, writes every flag,
 * MusicID and the text fields back to the same row.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.MessageOper;
import android.Wei.MusicOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

public class DailyEdit extends Activity  {
	private AdView adView;
	private EditText hourET;
	private EditText minuteET;
	private EditText secondET;
	private EditText nameET;
	private String  hour;
	private String  minute;
	private String  second;
	private String  name;	
	private Button Button01;
	private Button Button02;
	private CheckBox CheckBox01;
	private CheckBox CheckBox02;
	private CheckBox CheckBox03;
	private CheckBox CheckBox04;
	private CheckBox CheckBox05;
	private CheckBox CheckBox06;
	private CheckBox CheckBox07;
	private CheckBox CheckBox08;
	private CheckBox CheckBox09;
	private CheckBox CheckBox10;
	private TextView MusicNameTV;
	/**
	 * Ten tone names indexed by MusicID-1, so MusicID must stay in 1..10 wherever it reaches this
	 * array; MusicID 3 shows MusicNameSZ[2].
	 */
	private String [] MusicNameSZ={"深夜的青蛙","小鸟求爱","兴奋的斑马","回忆童年","热门铃声","惊悚铃声","有人按门铃","愉快的铃声","可爱的声音","神秘的声音"};
	/**
	 * Current tone choice, 1-based; it changes as soon as a box in the tone dialog is checked, and
	 * it is the value ToClassList saves.
	 */
	private int MusicID=1;
	/**
	 * Last committed tone; set from the loaded row and from the dialog's confirm button, and
	 * copied back into MusicID by its cancel button.
	 */
	private int OriginalMusicID=1;
	/**
	 * Raw resource id of the tone to play; assigned only in the dialog listeners, just before
	 * playMusic reads it.
	 */
	private int MusicRaw;
	/**
	 * Row id being edited; the same value picks the row in the select in onCreate and in the
	 * update in ToClassList.
	 */
	private int ID;
	/**
	 * Day and option flags kept as the strings "0" or "1"; onCreate fills them from the row, and
	 * ToClassList rebuilds them from the check boxes before saving.
	 */
	private String Week1="0";
	private String Week2="0";
	private String Week3="0";
	private String Week4="0";
	private String Week5="0";
	private String Week6="0";
	private String Week7="0";
	private String OnlyOnce="0";
	private String IfShake="0";
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);//Statistics
	}
	@Override
	protected void onPause(){
		super.onPause();
		StatService.onPause(this);//Statistics
	}
	@Override
	public void onBackPressed() {
		// Back does not call super; it goes through ActivityStack.DelSingle, the same call that
		// ends a successful save.
		ActivityStack.DelSingle(DailyEdit.this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both window changes come before setContentView, which requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无Title	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_add);
		// BindingLayout must run after setContentView and before any view field is used below,
		// since every view field is null until it runs.
		BindingLayout();		
		ActivityStack.Add(DailyEdit.this);//Add to ActivityStack
		Time t4 = new Time();
		t4.setToNow(); 
		int year4=t4.year;
		// Time.month is zero-based, hence the +1.
		int monthly4=t4.month+1;
		int Day4=t4.monthDay;
		// Concatenates the EnsureLength forms of year, month and day and parses the result with
		// StringOper.ToInt, giving one integer that can be compared against the fixed bounds
		// below.
		int NowDate= StringOper.ToInt(PublicClass.EnsureLength(year4)+PublicClass.EnsureLength(monthly4)+PublicClass.EnsureLength(Day4));	
        // Inside the inclusive window both the ad view and Button02 are hidden; outside it they
        // keep the visibility the layout gives them.
        if ((NowDate>=20160919)&&NowDate<=20160923){
        		adView.setVisibility(View.GONE);
        		Button02.setVisibility(View.GONE);
        }
		// Row id passed in under the key "id", with 0 as the default argument; everything loaded
		// and saved below depends on it.
		ID=StringOper.getActivityString(DailyEdit.this, "id", 0);		
		Button01.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			    	ToClassList(MainActivity.class);//保存修改
			 }});	
		// The layout's Button01 text is replaced at runtime with the save-changes label.
		Button01.setText("保存修改");		
		Button02.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			    	ToClassList3b();//跳转到广告界面
			 }});
		MusicNameTV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ShowAlertDialog2();
			 }});
		// Shows the default tone (MusicID 1, so MusicNameSZ[0]) until the row is read; the label
		// is set again after the query.
		MusicNameTV.setText(MusicNameSZ[MusicID-1]);//铃声名称设置			
		SqliteOper SO = new SqliteOper(DailyEdit.this,"/TiXingRuanJian403/","TiXingRuanJian403b.db",R.raw.tixingruanjian403b);
	    // Fetches only the columns used below for the single id; ID is an int, so the where clause
	    // is numeric text.
	    Cursor cursor=SO.PublicSelect("name,hour,minute,second,MusicID,Week1,Week2,Week3,Week4,Week5,Week6,Week7,OnlyOnce,IfShake", "tb_SMS","where id="+ID,"");     	
	    // Every returned row overwrites the fields, so with several rows the last one wins; with
	    // none the defaults stay: null texts, all flags "0", MusicID 1.
	    while(cursor.moveToNext())
	    { 
	    // An exception while reading a row is swallowed, keeping whatever fields were already
	    // assigned from it and from earlier rows.
	    try {	    	
	    	name=cursor.getString(cursor.getColumnIndex("name"));
	    	hour=cursor.getString(cursor.getColumnIndex("hour"));
	    	minute=cursor.getString(cursor.getColumnIndex("minute"));
	    	second=cursor.getString(cursor.getColumnIndex("second"));
	    	// Both IDs start from the stored value, so cancelling the tone dialog returns to what
	    	// was saved rather than to 1.
	    	MusicID=OriginalMusicID=StringOper.ToInt(cursor.getString(cursor.getColumnIndex("MusicID")));
	    	Week1=cursor.getString(cursor.getColumnIndex("Week1"));	    	
	    	Week2=cursor.getString(cursor.getColumnIndex("Week2"));
	    	Week3=cursor.getString(cursor.getColumnIndex("Week3"));
	    	Week4=cursor.getString(cursor.getColumnIndex("Week4"));
	    	Week5=cursor.getString(cursor.getColumnIndex("Week5"));
	    	Week6=cursor.getString(cursor.getColumnIndex("Week6"));
	    	Week7=cursor.getString(cursor.getColumnIndex("Week7"));
	    	OnlyOnce=cursor.getString(cursor.getColumnIndex("OnlyOnce"));
	    	IfShake=cursor.getString(cursor.getColumnIndex("IfShake"));
	        }catch(Exception e){
	        }	        
	      }
	      	// Cursor and database are closed before the widgets are filled, because the values
	      	// already sit in fields.
	      	cursor.close();
			SO.closeButDoNotDelete();	  			
			hourET.setText(hour);
			minuteET.setText(minute);
			secondET.setText(second);
			nameET.setText(name);
			MusicNameTV.setText(MusicNameSZ[MusicID-1]);
			// A box is checked only when its flag equals "1"; any other value leaves it unchecked.
			if (StringOper.equals(Week1, "1")){CheckBox01.setChecked(true);}
			if (StringOper.equals(Week2, "1")){CheckBox02.setChecked(true);}
			if (StringOper.equals(Week3, "1")){CheckBox03.setChecked(true);}
			if (StringOper.equals(Week4, "1")){CheckBox04.setChecked(true);}
			if (StringOper.equals(Week5, "1")){CheckBox05.setChecked(true);}
			if (StringOper.equals(Week6, "1")){CheckBox06.setChecked(true);}
			if (StringOper.equals(Week7, "1")){CheckBox07.setChecked(true);}
			if (StringOper.equals(OnlyOnce, "1")){CheckBox08.setChecked(true);}
			
			// The vibrate pair always starts with exactly one box checked: 09 when IfShake is "1",
			// otherwise 10.
			if (StringOper.equals(IfShake, "1")){CheckBox09.setChecked(true);}
			else {CheckBox10.setChecked(true);}
			// Listeners are attached only after the initial states are set, so loading does not
			// trigger the clearing logic. Checking any of 01–07 clears 08; unchecking does
			// nothing.
			CheckBox01.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
					  CheckBox08.setChecked(false);			
					}}});	
			CheckBox02.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
					  CheckBox08.setChecked(false);			
					}}});		
			CheckBox03.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
					  CheckBox08.setChecked(false);			
					}}});			
			CheckBox04.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox08.setChecked(false);			
					}}});	
			CheckBox05.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox08.setChecked(false);			
					}}});		
			CheckBox06.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox08.setChecked(false);			
					}}});	
			CheckBox07.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox08.setChecked(false);			
					}}});			
			// Checking 08 clears all seven day boxes; their own listeners then receive false and
			// do nothing, so no chain of events follows.
			CheckBox08.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox01.setChecked(false);
						  CheckBox02.setChecked(false);
						  CheckBox03.setChecked(false);
						  CheckBox04.setChecked(false);
						  CheckBox05.setChecked(false);
						  CheckBox06.setChecked(false);
						  CheckBox07.setChecked(false);			
					}}});	
			// Unchecking one box of the pair checks the other. Trace: unchecking 09 checks 10,
			// whose listener clears 09, which is already false, so no further event fires.
			CheckBox09.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox10.setChecked(false);
						  }else{
							  CheckBox10.setChecked(true);	  
						  }}});			
			CheckBox10.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox09.setChecked(false);
						  }else{
							  CheckBox09.setChecked(true);	  
						  }}});										
	}	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Looks up every view field in the current content view, so it only works after
	 * setContentView(R.layout.daily_add).
	 */
	public void BindingLayout (){//绑定控制控件		
		  Button01=(Button)findViewById(R.id.Button01);
		  Button02=(Button)findViewById(R.id.Button02);
		  CheckBox01=(CheckBox)findViewById(R.id.CheckBox01);
		  CheckBox02=(CheckBox)findViewById(R.id.CheckBox02);
		  CheckBox03=(CheckBox)findViewById(R.id.CheckBox03);
		  CheckBox04=(CheckBox)findViewById(R.id.CheckBox04);
		  CheckBox05=(CheckBox)findViewById(R.id.CheckBox05);
		  CheckBox06=(CheckBox)findViewById(R.id.CheckBox06);
		  CheckBox07=(CheckBox)findViewById(R.id.CheckBox07);
		  CheckBox08=(CheckBox)findViewById(R.id.CheckBox08);
		  CheckBox09=(CheckBox)findViewById(R.id.CheckBox09);
		  CheckBox10=(CheckBox)findViewById(R.id.CheckBox10);		  		 
		  hourET = (EditText)findViewById(R.id.hourET);
		  minuteET = (EditText)findViewById(R.id.minuteET);
		  secondET = (EditText)findViewById(R.id.secondET);
		  nameET=(EditText)findViewById(R.id.nameET);		  
		  MusicNameTV=(TextView)findViewById(R.id.MusicNameTV);		  
		  adView=(AdView)findViewById(R.id.adView);   			  			  
	}   
	/**
	 * Checks run in a fixed order: hour, minute, second, name, day choice. Only the first failing
	 * check shows a message, and in that case nothing is written.
	 */
	public void ToClassList (Class<?> cls){
		if (hourET.getText().length()<1){//输入合法性判断
			MessageOper.LocatableMessage(DailyEdit.this, "\n请输入所属小时!\n", 0, 200, Toast.LENGTH_LONG);
		}else{
   	    // Only upper bounds are tested here, e.g. hour "24" is rejected and "23" passes; minute
   	    // and second use 59 the same way.
   	    if (StringOper.ToInt(hourET.getText().toString())>23){
	   		MessageOper.LocatableMessage(DailyEdit.this, "\n所属小时数值不能大于 23\n", 0, 200, Toast.LENGTH_LONG);
	    }
	    else{
		   if (minuteET.getText().length()<1){//输入合法性判断
				MessageOper.LocatableMessage(DailyEdit.this, "\n请输入所属分钟!\n", 0, 200, Toast.LENGTH_LONG);
		   }else{
		   if (StringOper.ToInt(minuteET.getText().toString())>59){
		   		MessageOper.LocatableMessage(DailyEdit.this, "\n所属分钟数值不能大于 59\n", 0, 200, Toast.LENGTH_LONG);
		   }
		   else{
			   if (secondET.getText().length()<1){//输入合法性判断
					MessageOper.LocatableMessage(DailyEdit.this, "\n请输入所属秒钟!\n", 0, 200, Toast.LENGTH_LONG);
			   }else{
			   if (StringOper.ToInt(secondET.getText().toString())>59){
			   		MessageOper.LocatableMessage(DailyEdit.this, "\n所属秒钟数值不能大于 59\n", 0, 200, Toast.LENGTH_LONG);
			   }
			   else{			   
				// Name length counts characters, so at least two are needed.
				if (nameET.getText().length()<2){//输入合法性判断
					MessageOper.LocatableMessage(DailyEdit.this, "\n提醒名称长度不能少于 2 个汉字\n", 0, 200, Toast.LENGTH_LONG);
					}
				else{				    
				   // At least one of the day boxes 01–07 or box 08 must be checked before saving.
				   if ((CheckBox01.isChecked()==false)&&(CheckBox02.isChecked()==false)
					   &&(CheckBox03.isChecked()==false)&&(CheckBox04.isChecked()==false)
					   &&(CheckBox05.isChecked()==false)&&(CheckBox06.isChecked()==false)
					   &&(CheckBox07.isChecked()==false)&&(CheckBox08.isChecked()==false))
					   	{
					   MessageOper.LocatableMessage(DailyEdit.this, "\n请选择有效时间\n", 0, 200, Toast.LENGTH_LONG);
					}else{ 
				    // All flags are reset to "0" first, so values loaded in onCreate cannot
				    // survive when the user cleared their box.
				    Week1="0";
				    Week2="0";
					Week3="0";
					Week4="0";
					Week5="0";
					Week6="0";
					Week7="0";
					OnlyOnce="0";
					IfShake="0";					
					if (CheckBox01.isChecked()==true){Week1="1";}
					if (CheckBox02.isChecked()==true){Week2="1";}
					if (CheckBox03.isChecked()==true){Week3="1";}
					if (CheckBox04.isChecked()==true){Week4="1";}
					if (CheckBox05.isChecked()==true){Week5="1";}
					if (CheckBox06.isChecked()==true){Week6="1";}
					if (CheckBox07.isChecked()==true){Week7="1";}
					if (CheckBox08.isChecked()==true){OnlyOnce="1";}					
					// Only 09 decides IfShake; when 10 is the checked box it stays "0".
					if (CheckBox09.isChecked()==true){IfShake="1";}
					// The update also sets yearDay to '0' and stores the current MusicID, which
					// reflects the last confirmed or still-pending dialog pick, into the row with
					// this ID.
					SqliteOper SO = new SqliteOper(DailyEdit.this,"/TiXingRuanJian403/","TiXingRuanJian403b.db",R.raw.tixingruanjian403b);		 
					//单引号转义，防止输入破坏SQL语句
					SO.PublicUpdate("tb_SMS","set yearDay = '0',IfShake = '"+IfShake+"',MusicID = '"+MusicID+"',OnlyOnce = '"+OnlyOnce+"',Week7 = '"+Week7+"',Week6 = '"+Week6+"',Week5 = '"+Week5+"',Week4 = '"+Week4+"',Week3 = '"+Week3+"',Week2 = '"+Week2+"',Week1 = '"+Week1+"',name = '"+nameET.getText().toString().replace("'", "''")+"',hour = '"+hourET.getText().toString().replace("'", "''")+"',minute = '"+minuteET.getText().toString().replace("'", "''")+"',second = '"+secondET.getText().toString().replace("'", "''")+"'","where id="+ID);
					SO.closeButDoNotDelete();
					// The success message and ActivityStack.DelSingle run only on the path where
					// the update call has returned.
					MessageOper.LocatableMessage(DailyEdit.this, "修改成功", 0, 200, Toast.LENGTH_LONG);
					ActivityStack.DelSingle(DailyEdit.this);
					}}}}}}}}
	}
	/**
	 * Opens UrlShow with the "Url" extra set to a fixed page address; reached from Button02.
	 */
	public void ToClassList3b (){		
		ActivityOper.Skip(DailyEdit.this, UrlShow.class, "Url","http://promo.example/tuijian.html","","");
	}
	/**** 设置铃声 ********************************************************************************/	
	private void ShowAlertDialog2(){		
		  // show() comes before the window's content is replaced, since the dialog builds its
		  // window content when first shown.
		  final AlertDialog AlertDialog2=new AlertDialog.Builder(DailyEdit.this).create();				
		  AlertDialog2.show();
		  Window window1 = AlertDialog2.getWindow();
		  window1.setContentView(R.layout.alert_dialog3);
		  final CheckBox CheckBox001=(CheckBox)window1.findViewById(R.id.CheckBox001);
		  final CheckBox CheckBox002=(CheckBox)window1.findViewById(R.id.CheckBox002);
		  final CheckBox CheckBox003=(CheckBox)window1.findViewById(R.id.CheckBox003);
		  final CheckBox CheckBox004=(CheckBox)window1.findViewById(R.id.CheckBox004);
		  final CheckBox CheckBox005=(CheckBox)window1.findViewById(R.id.CheckBox005);
		  final CheckBox CheckBox006=(CheckBox)window1.findViewById(R.id.CheckBox006);
		  final CheckBox CheckBox007=(CheckBox)window1.findViewById(R.id.CheckBox007);
		  final CheckBox CheckBox008=(CheckBox)window1.findViewById(R.id.CheckBox008);
		  final CheckBox CheckBox009=(CheckBox)window1.findViewById(R.id.CheckBox009);
		  final CheckBox CheckBox010=(CheckBox)window1.findViewById(R.id.CheckBox010);
		  // 001 is checked before any listener exists, so this line plays nothing.
		  CheckBox001.setChecked(true);		  
		  // Each of the ten listeners, when its box becomes checked, clears the other nine, sets
		  // MusicID and MusicRaw to its own number, updates the label and plays the tone.
		  // Unchecked events do nothing, so clearing the others causes no chain.
		  CheckBox001.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
					   CheckBox002.setChecked(false);
					   CheckBox003.setChecked(false);
					   CheckBox004.setChecked(false);
					   CheckBox005.setChecked(false);
					   CheckBox006.setChecked(false);
					   CheckBox007.setChecked(false);
					   CheckBox008.setChecked(false);
					   CheckBox009.setChecked(false);
					   CheckBox010.setChecked(false);
					   MusicID=1;
					   MusicRaw=R.raw.m1;
					   MusicNameTV.setText(MusicNameSZ[MusicID-1]);
					   playMusic();
				    }}});
		  CheckBox002.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox001.setChecked(false);
						  CheckBox003.setChecked(false);
						  CheckBox004.setChecked(false);
						  CheckBox005.setChecked(false);
						  CheckBox006.setChecked(false);
						  CheckBox007.setChecked(false);
						  CheckBox008.setChecked(false);
						  CheckBox009.setChecked(false);
						  CheckBox010.setChecked(false);
						  MusicID=2;
						  MusicRaw=R.raw.m2;
						  MusicNameTV.setText(MusicNameSZ[MusicID-1]);
						  playMusic();
				}}});
		  CheckBox003.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox001.setChecked(false);
						  CheckBox002.setChecked(false);
						  CheckBox004.setChecked(false);
						  CheckBox005.setChecked(false);
						  CheckBox006.setChecked(false);
						  CheckBox007.setChecked(false);
						  CheckBox008.setChecked(false);
						  CheckBox009.setChecked(false);
						  CheckBox010.setChecked(false);
						  MusicID=3;
						  MusicRaw=R.raw.m3;
						  MusicNameTV.setText(MusicNameSZ[MusicID-1]);
						  playMusic();
				}}});
		  CheckBox004.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox001.setChecked(false);
						  CheckBox002.setChecked(false);
						  CheckBox003.setChecked(false);
						  CheckBox005.setChecked(false);
						  CheckBox006.setChecked(false);
						  CheckBox007.setChecked(false);
						  CheckBox008.setChecked(false);
						  CheckBox009.setChecked(false);
						  CheckBox010.setChecked(false);
						  MusicID=4;
						  MusicRaw=R.raw.m4;
						  MusicNameTV.setText(MusicNameSZ[MusicID-1]);
						  playMusic();
				}}});
		  CheckBox005.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox001.setChecked(false);
						  CheckBox002.setChecked(false);
						  CheckBox003.setChecked(false);
						  CheckBox004.setChecked(false);
						  CheckBox006.setChecked(false);
						  CheckBox007.setChecked(false);
						  CheckBox008.setChecked(false);
						  CheckBox009.setChecked(false);
						  CheckBox010.setChecked(false);
						  MusicID=5;
						  MusicRaw=R.raw.m5;
						  MusicNameTV.setText(MusicNameSZ[MusicID-1]);
						  playMusic();
				}}});
		  CheckBox006.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox001.setChecked(false);
						  CheckBox002.setChecked(false);
						  CheckBox003.setChecked(false);
						  CheckBox004.setChecked(false);
						  CheckBox005.setChecked(false);
						  CheckBox007.setChecked(false);
						  CheckBox008.setChecked(false);
						  CheckBox009.setChecked(false);
						  CheckBox010.setChecked(false);
						  MusicID=6;
						  MusicRaw=R.raw.m6;
						  MusicNameTV.setText(MusicNameSZ[MusicID-1]);
						  playMusic();
				}}});
		  CheckBox007.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox001.setChecked(false);
						  CheckBox002.setChecked(false);
						  CheckBox003.setChecked(false);
						  CheckBox004.setChecked(false);
						  CheckBox005.setChecked(false);
						  CheckBox006.setChecked(false);
						  CheckBox008.setChecked(false);
						  CheckBox009.setChecked(false);
						  CheckBox010.setChecked(false);
						  MusicID=7;
						  MusicRaw=R.raw.m7;
						  MusicNameTV.setText(MusicNameSZ[MusicID-1]);
						  playMusic();
					}}});
		  CheckBox008.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox001.setChecked(false);
						  CheckBox002.setChecked(false);
						  CheckBox003.setChecked(false);
						  CheckBox004.setChecked(false);
						  CheckBox005.setChecked(false);
						  CheckBox006.setChecked(false);
						  CheckBox007.setChecked(false);
						  CheckBox009.setChecked(false);
						  CheckBox010.setChecked(false);
						  MusicID=8;
						  MusicRaw=R.raw.m8;
						  MusicNameTV.setText(MusicNameSZ[MusicID-1]);
						  playMusic();
				}}});
		  CheckBox009.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox001.setChecked(false);
						  CheckBox002.setChecked(false);
						  CheckBox003.setChecked(false);
						  CheckBox004.setChecked(false);
						  CheckBox005.setChecked(false);
						  CheckBox006.setChecked(false);
						  CheckBox007.setChecked(false);
						  CheckBox008.setChecked(false);
						  CheckBox010.setChecked(false);
						  MusicID=9;
						  MusicRaw=R.raw.m9;
						  MusicNameTV.setText(MusicNameSZ[MusicID-1]);
						  playMusic();
				}}});
		  CheckBox010.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton CB, boolean B) {//选择
					if(B){
						  CheckBox001.setChecked(false);
						  CheckBox002.setChecked(false);
						  CheckBox003.setChecked(false);
						  CheckBox004.setChecked(false);
						  CheckBox005.setChecked(false);
						  CheckBox006.setChecked(false);
						  CheckBox007.setChecked(false);
						  CheckBox008.setChecked(false);
						  CheckBox009.setChecked(false);
						  MusicID=10;
						  MusicRaw=R.raw.m10;
						  MusicNameTV.setText(MusicNameSZ[MusicID-1]);
						  playMusic();				 
				}}});
		  // Runs after the listeners are attached. For MusicID 2..10 the matching box's listener
		  // fires, unchecking 001 and playing that tone. For 1 nothing fires because 001 is
		  // already checked. A value outside 1..10 leaves 001 checked while MusicID keeps its
		  // value.
		  if (MusicID==1){CheckBox001.setChecked(true);}
		  else if (MusicID==2){CheckBox002.setChecked(true);}
		  else if (MusicID==3){CheckBox003.setChecked(true);}
		  else if (MusicID==4){CheckBox004.setChecked(true);}
		  else if (MusicID==5){CheckBox005.setChecked(true);}
		  else if (MusicID==6){CheckBox006.setChecked(true);}
		  else if (MusicID==7){CheckBox007.setChecked(true);}
		  else if (MusicID==8){CheckBox008.setChecked(true);}
		  else if (MusicID==9){CheckBox009.setChecked(true);}
		  else if (MusicID==10){CheckBox010.setChecked(true);}
		  // These buttons are looked up in the dialog window; the local Button01 hides the
		  // activity field of the same name only inside this method.
		  Button Button01 = (Button)window1.findViewById(R.id.Button01);
		  Button01.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
		    	// Confirm makes the current pick the new fallback for later cancels.
		    	OriginalMusicID=MusicID;
				AlertDialog2.cancel();							
				}});
		  Button Button02 = (Button)window1.findViewById(R.id.Button02);
		  Button02.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Cancel restores the last committed or loaded tone and its label; MusicRaw keeps
				// whatever was last played. Closing the dialog any other way runs neither handler
				// and leaves MusicID at the last box checked.
				MusicID=OriginalMusicID;
		    	MusicNameTV.setText(MusicNameSZ[OriginalMusicID-1]);
				AlertDialog2.cancel();							
				}});
	}
	/**
	 * Plays the file name "m"+MusicID+".wav" together with MusicRaw, e.g. MusicID 4 gives "m4.wav"
	 * and R.raw.m4. It is called only from the dialog listeners, right after both values are set
	 * to the same number.
	 */
	public void playMusic(){
      MusicOper.playMusic(DailyEdit.this,"m"+MusicID+".wav", MusicRaw);//播放铃声
	}
}
