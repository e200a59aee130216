/*
 * Shows one reminder row from the tb_SMS table, chosen by the "id" extra, and keeps a live
 * countdown to its next occurrence. onCreate copies the row into the string fields and fills the
 * text views. It then starts a one-second Timer whose TimerTask posts a message to a Handler; the
 * Handler recomputes today's solar and lunar date and the time left, shows both, and every sixth
 * tick writes the difference back into the row. Buttons lead to the add and edit screens, deletion
 * after a confirm dialog, web searches in UrlShow, an SMS composer and a recommended app. The
 * timer is cancelled in onDestroy.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class Show extends Activity {    
	/**
	 * Row key of the reminder, read from the launching intent with default 0. It is used by the
	 * select, the edit button, delete and the periodic update.
	 */
	private int id =0;
  	private Button button1;
  	private Button button2;
  	private Button button3;
  	private Button button4;
  	private Button Button01;
  	private Button Button02;
  	private Button Button03;
  	private Button Button04;
  	private TextView Button05;
    private TextView textView1;
    private TextView TextView01;    
    private TextView TextView02;
    private TextView TextView06;
    
    /**
     * Copies of this reminder's tb_SMS columns, all kept as strings. ClassId stays null when no
     * row matched, and onCreate uses that to leave the page.
     */
    private String ClassId;
    private String Type;
    private String name;
    private String Content;
    private String Years;
    private String Month;
    private String Day;
    /**
     * hour, minute and second are shadowed by int locals inside the Handler, so the Handler reads
     * these fields through Show.this.
     */
    private String hour;
    private String minute;
    private String second;

  	/**
  	 * Runs on the Timer's own thread, so it only posts a message; the view updates happen in the
  	 * Handler.
  	 */
  	private TimerTask task;
  	private AdView adView;

  	@Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
     
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();//页面关了，倒计时也停
    }
	
    //系统的返回键事件
	@Override
    public void onBackPressed() {
    	// Back does not call super; it goes through ActivityStack.DelSingle, the same exit path
    	// the other buttons use.
    	ActivityStack.DelSingle(this);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

    	// The feature request and fullscreen flag come before setContentView, since
    	// requestWindowFeature must be called before content is added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.show);//加载显示户面	
		BindingLayout();
		// Registers this page with ActivityStack, which pairs with every DelSingle call in this
		// class.
		ActivityStack.Add(this);

		Time tt=new Time(); 
        tt.setToNow();           
    	int nowYear = tt.year;
    	int nowMonth = tt.month + 1;
        int nowDay = tt.monthDay;	
        // Builds year, month and day into one integer so the range check below can compare dates
        // as plain numbers; Time months are 0-based, hence the +1.
        int NowDate=StringOper.ToInt(PublicClass.EnsureLength(nowYear) + PublicClass.EnsureLength(nowMonth) + PublicClass.EnsureLength(nowDay));
        //指定日期内隐藏广告和推荐入口
        if(NowDate>=20160919 && NowDate<=20160923){
	        adView.setVisibility(View.GONE);
	        button4.setVisibility(View.GONE);
	        Button04.setVisibility(View.GONE);
	        Button05.setVisibility(View.GONE);
        }
        
		// A missing extra gives 0, which normally matches no row and so takes the early exit
		// below.
		id = StringOper.getActivityString(this,"id",0);
		SqliteOper SO = new SqliteOper(this,"/TiXingRuanJian403/","TiXingRuanJian403.db",R.raw.tixingruanjian403);
		String ColumnName="ClassId,Type,name,Content,Years,Month,Day,hour,minute,second";
		// If several rows came back, the last one would win. An exception on a row is swallowed,
		// leaving the fields as the previous row set them.
		Cursor cursor = SO.PublicSelect(ColumnName,"tb_SMS","where id=" + id,"");
		while (cursor.moveToNext()) {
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
		// 没有这条提醒（已删除或没有 id）时关掉页面
		if (ClassId == null) {
			// The cursor and database are closed before leaving, because the normal close further
			// down is skipped by this return. The timer is never scheduled on this path, but
			// onDestroy can still cancel it.
			cursor.close();
			SO.closeButDoNotDelete();
			ActivityStack.DelSingle(this);
			return;
		}
		
		// For ClassId "1" the edit and delete buttons are hidden.
		if (ClassId.equals("1")) {
			button2.setVisibility(View.GONE);
			button3.setVisibility(View.GONE);
		}
		// Type "1" is labelled 公历; every other value is labelled 农历.
		if (Type.equals("1")) {
			TextView06.setText(name + "的时间是:公历" + Month + "月" + Day + "日" + hour + "时" + minute + "分" + second + "秒");
		} else {
			TextView06.setText(name + "的时间是:农历" + Month + "月" + Day + "日" + hour + "时" + minute + "分" + second + "秒");
		}
		// An empty Content hides its text view instead of showing a blank line.
		if(StringOper.equals(Content,"")){
			TextView02.setVisibility(View.GONE);	
		}else{
			TextView02.setText(Content);			
		}
		Button04.setText("查找" + name);

	    // Created on the main thread in onCreate, so handleMessage runs on the UI thread and may
	    // touch views.
	    final Handler handler = new Handler(){
			@Override
            public void handleMessage(Message msg) {
                   super.handleMessage(msg);                                                 
		            Time t=new Time(); 
		            t.setToNow();                    
		    		int age = t.year;
		    		int month = t.month + 1;
		    		int date = t.monthDay;
		    		int hour = t.hour;
		    		int minute = t.minute;
		    		int second = t.second;	
		    	    // result[0], [1] and [2] are the lunar year, month and day of today, used
		    	    // below as such.
		    	    long result[] = LunarCalendarOper.GetLunarCalendar(age, month, date);
		    	    String RunYue="";
		    	    // A positive value is shown as the leap month of this lunar year; zero or less
		    	    // adds nothing to the text.
		    	    int SetRunYue=LunarCalendarOper.QueRenRunYue((int) result[0]);
		    	    if(SetRunYue>0){
		    	    	RunYue="今年农历闰" + SetRunYue + "月 农历" + SetRunYue + "月增加" + LunarCalendarOper.RunYue((int) result[0]) + "天";
		    	    }
		    		TextView01.setText("今天是公历" + age + "年" + month + "月" + date + "日 星期" + TimeOper.GetWeek(age + "-" + month + "-" + date) + " " + hour + "时" + minute + "分" + second + "秒 " + "- 农历" + result[0] + "(" + LunarCalendarOper.GetZoon((int) result[0]) + ")年" + result[1] + "月" + LunarCalendarOper.DayTOChinaFormat((int) result[2]) + "  今年农历有"+LunarCalendarOper.GetNongLiZongTianSu((int) result[0])+"天 " + RunYue);
			    	
		    		if(Type.equals("1")){
		    			String dYears=Years;
		    			// A stored year of "0" means the reminder repeats yearly, so the current
		    			// year is used as the target.
		    			if(dYears.equals("0")) dYears=String.valueOf(age);
		    			String dMonth=Month;
		    			String dDay=Day;
		    			String dhour=Show.this.hour;
		    			String dminute=Show.this.minute;
		    			String dsecond=Show.this.second;
		    			// DifferTime holds days, hours, minutes and seconds in indexes 0 to 3. A
		    			// negative day count means this year's date has passed, so the target is
		    			// recomputed for the next year.
		    			int[] DifferTime=TimeOper.GregorianCalendarTimeDifference(age + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second, dYears + "-" + dMonth + "-" + dDay + " " + dhour + ":" + dminute + ":" + dsecond);
		    			if(DifferTime[0]<0){
		    		        //今年的时间已过，改算到下一年
		    		        dYears=String.valueOf(age+1);
		    		        DifferTime=TimeOper.GregorianCalendarTimeDifference(age + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second, dYears + "-" + dMonth + "-" + dDay + " " + dhour + ":" + dminute + ":" + dsecond);
		    			}    			
		    			// Called on every tick, but the writer only stores the values on every
		    			// sixth call.
		    			UpdateDifferTime(String.valueOf(DifferTime[0]),String.valueOf(DifferTime[1]),String.valueOf(DifferTime[2]),String.valueOf(DifferTime[3]),String.valueOf(id));
		    			textView1.setText(UpdateDifferTime(name,Type,DifferTime[0],DifferTime[1],DifferTime[2],DifferTime[3]));
		    		}else if(Type.equals("2")){
		    			int DifferDay = 0;
				        // Lunar today, the same conversion as result above, taken apart into year,
				        // month and day.
				        long lunarNow[] = LunarCalendarOper.GetLunarCalendar(t.year, t.month + 1, t.monthDay);
				    	int year = (int) lunarNow[0];
				    	int month2 = (int) lunarNow[1];
				    	int day = (int) lunarNow[2];
				        String dYears=Years;
		    			if(dYears.equals("0")) dYears=String.valueOf(year);
		    			String dMonth=Month;
		    			String dDay=Day;
		    			String dhour=Show.this.hour;
		    			String dminute=Show.this.minute;
		    			String dsecond=Show.this.second;
		    			// Only indexes 1 to 3 of this result reach the display; its day count just
		    			// decides above whether dYears moves to the next year. The shown days come
		    			// from the scan below.
		    			int[] DifferTime=TimeOper.GregorianCalendarTimeDifference(year + "-" + month2 + "-" + day + " " + hour + ":" + minute + ":" + second, dYears + "-" + dMonth + "-" + dDay + " " + dhour + ":" + dminute + ":" + dsecond);
		    			if(DifferTime[0]<0){
		    		        //今年的时间已过，改算到下一年
		    		        dYears=String.valueOf(year+1);
		    		        DifferTime=TimeOper.GregorianCalendarTimeDifference(year + "-" + month2 + "-" + day + " " + hour + ":" + minute + ":" + second, dYears + "-" + dMonth + "-" + dDay + " " + dhour + ":" + dminute + ":" + dsecond);
		    			} 
		    			
		    			//逐日向后查找农历日期相同的那天，得出相差天数
		    			for(int i=0;i<400;i++){
		    	    		// Tries day offsets from 0 to 399 and stops at the first one whose
		    	    		// lunar year, month and day equal the target. If none matches,
		    	    		// DifferDay is left at 399.
		    	    		DifferDay=i;
		    	    		long result2[] = LunarCalendarOper.GetLunarCalendar(t.year, t.month + 1, (t.monthDay+i));
		    		    	year = (int) result2[0];
		    		    	month2 = (int) result2[1];
		    		    	day = (int) result2[2];
		    		    	// The match compares the target fields, as stored text, with the
		    		    	// decimal form of the converted values.
		    		    	if(dYears.equals(String.valueOf(year)) && dMonth.equals(String.valueOf(month2)) && dDay.equals(String.valueOf(day))){
		    		    		break;
		    		    	}
		    	    	}
		    			// When the target's time of day is earlier than now's, the part-day runs past
		    			// midnight, so a match found at i = 3 is shown as 2 days plus the hours,
		    			// minutes and seconds. A match today (i = 0) stays 0.
		    			if(DifferDay>0 && StringOper.ToInt(dhour)*3600+StringOper.ToInt(dminute)*60+StringOper.ToInt(dsecond) < hour*3600+minute*60+second) DifferDay=DifferDay-1;
		            	// Stores the scanned day count in place of the difference's own day count.
		            	UpdateDifferTime(String.valueOf(DifferDay),String.valueOf(DifferTime[1]),String.valueOf(DifferTime[2]),String.valueOf(DifferTime[3]),String.valueOf(id));
    					textView1.setText(UpdateDifferTime(name,Type,DifferDay,DifferTime[1],DifferTime[2],DifferTime[3]));
					}    		
            }
    	};
         
		task = new TimerTask() {
			public void run() {
				Message message = new Message();
				message.what = 1;
				// Only the message object is created here; the Handler ignores what and always
				// does a full refresh.
				handler.sendMessage(message);
			}
		};  
    	// The first tick comes after 1000 ms, then one every 1000 ms until onDestroy cancels the
    	// timer. The timer field is set when the instance is created, so it already exists here
    	// even though it is declared further down.
    	timer.schedule(task, 1000, 1000);
		// The fields were already copied out, so the cursor and database can be closed while the
		// timer keeps running.
		cursor.close();
	    SO.closeButDoNotDelete();
	    
		//增加事件
	    button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Add receives the reminder's ClassId. This page is removed after the new one
            	// starts.
            	ToClassList(Add.class,ClassId);
            }
        });

	    //修改事件
	    button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Edit receives the id as a string extra.
            	ToClassList2(Edit.class,String.valueOf(id));
            }
        });
	    
	    //删除事件
	    button3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
	    		ToClassList4();
            }
        });
	    
	    //打开推荐应用
	    button4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	ToClassList3();
            }
        });
	    
	    //发短信给朋友
	    Button03.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		//直接进入到短信选择联系人界面   
       	        Intent it = new Intent(Intent.ACTION_VIEW);   
       	        // The body text is prefilled; the vnd.android-dir/mms-sms type opens the messaging
       	        // app so the user can pick a contact.
       	        it.putExtra("sms_body",name+"发给亲朋好友的短信"); 
       	        it.setType("vnd.android-dir/mms-sms"); 
       	        startActivity(it); 
        	}
	    });
	    
	    //搜索相关短信
	    Button01.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		ToUrlShow(UrlShow.class,"http://m.baidu.com/s?word="+name+" 短信");
        	}
	    });
	    
	    //查万年历
	    Button02.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		ToUrlShow(UrlShow.class,"http://m.baidu.com/s?word=日历");
        	}
	    });
	    
	    //搜索提醒名称
	    Button04.setOnClickListener(new OnClickListener(){
	       	public void onClick(View v){
	        	ToUrlShow(UrlShow.class,"http://m.baidu.com/s?word=" + name);
	        }
		});
	    
	    //推荐页面
	    Button05.setOnClickListener(new OnClickListener(){
	       	public void onClick(View v){
	        	ToClassList3b();
	        }
		});
	}
	
	
    //创建系统菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	//绑定布局
	private void BindingLayout(){
		//绑定按钮
        button1 = (Button)findViewById(R.id.button1);
        button2 = (Button)findViewById(R.id.button2);
        button3 = (Button)findViewById(R.id.button3);
        button4 = (Button)findViewById(R.id.button4);
        Button01 = (Button)findViewById(R.id.Button01);
        Button02 = (Button)findViewById(R.id.Button02);
        Button03 = (Button)findViewById(R.id.Button03);
        Button04 = (Button)findViewById(R.id.Button04);
        Button05 = (Button)findViewById(R.id.Button05);
		//绑定文本框
		textView1 = (TextView)findViewById(R.id.textView1);
		TextView01 = (TextView)findViewById(R.id.TextView01);
		TextView02 = (TextView)findViewById(R.id.TextView02);
		TextView06 = (TextView)findViewById(R.id.TextView06);
		
        //绑定广告视图
		adView = (AdView)findViewById(R.id.adView);
	}
	
	//用浏览器打开网页
	public void ToUrlShow(Class<?> pClass,String Url) {  
		// Unlike the add and edit helpers, this one does not call DelSingle, so the page stays
		// beneath UrlShow.
		Intent intent = new Intent();
	    intent.setClass(this, pClass);
	    intent.putExtra("Url", Url);
	    startActivity(intent);
	}
	
	//添加项目
  	private void ToClassList(Class<?> pClass,String ClassIdXC) {
		Intent intent = new Intent();
		// CLEAR_TOP is set, and this page is then dropped from ActivityStack.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, pClass);
	    intent.putExtra("ClassId", ClassIdXC);
	    startActivity(intent);
	    ActivityStack.DelSingle(this);
    }
  	
  	//编辑项目
  	private void ToClassList2(Class<?> pClass,String IdXC) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, pClass);
	    intent.putExtra("id", IdXC);
	    startActivity(intent);
	    ActivityStack.DelSingle(this);
    }
  	  	
  	//启动推荐应用，未安装时从资源释放安装包并安装
  	public void ToClassList3() {
  		String PackageName="com.QuasaVik";
  		String ClassNameDetails=PackageName+".MainActivity";
  		// If the recommended app is installed it is launched directly. Otherwise the bundled
  		// package is written to the app's own files folder and installed.
  		if(ApkOper.isAvilible(Show.this, PackageName)){
  	            Intent i = new Intent();     
  	            ComponentName cn = new ComponentName(PackageName, ClassNameDetails);  
  	            i.setComponent(cn);  
  	            // A negative request code means no result comes back, so this behaves like
  	            // startActivity.
  	            startActivityForResult(i, -1);  
  		}else{
	  		// 应用自己的文件夹，别的应用换不掉里面的安装包
			String Path = getFilesDir().getAbsolutePath();
			// 创建一个完整的文件路径
			String FilePath = Path+"/sjwzdq007.apk";
			File file = new File(FilePath);
			FileOper fo = new FileOper();
			// Any earlier copy is deleted first, so the package is always written fresh from the
			// raw resource before installing.
			fo.deleteFile(file);
			FileOper.MemoryFileToPrivate(this,"sjwzdq007.apk",R.raw.sjwzdq007);
			ApkOper.installApk(this,Path + "/","sjwzdq007.apk");
  		}
  	}
  	
    //推荐页面
  	public void ToClassList3b(){
  		// Opens UrlShow with the recommendation page under the "Url" extra.
  		ActivityOper.Skip(Show.this,UrlShow.class,"Url","http://www.app-maker.example/tuijian.html","","");
  	}
  	
  	//删除项目
  	private void ToClassList4() {
        // Only the positive button deletes the row and closes the page; the negative button just
        // dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("主人您确定要删除这个提醒项目吗？")
        .setIcon(android.R.drawable.ic_dialog_info)
        .setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
 
         @Override
         public void onClick(DialogInterface dialog, int which) {
        	 	// The row is deleted before the page is removed from ActivityStack.
        	 	del(String.valueOf(id));
        	 	ActivityStack.DelSingle(Show.this);
         }
        })
       
        .setNegativeButton("不删除", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
                
          }
        }).show();        
    }

  	private void del(String id){
  		SqliteOper SO = new SqliteOper(this,"/TiXingRuanJian403/","TiXingRuanJian403.db",R.raw.tixingruanjian403);
  		// Removes the reminder row whose id matches; no other rows are touched.
  		SO.PublicDelete("tb_SMS","where id="+id);
	    SO.closeButDoNotDelete();
  	}
  	
    /**
     * Counts countdown ticks between database writes. It is only touched from the Handler, which
     * runs on the UI thread.
     */
    int HandlerNumber=0;  
  	
	//每调用数次才把相差时间写入数据库一次
	private void UpdateDifferTime(String DifferDay,String DifferHours,String DifferMinute,String DifferSecond,String id){
	    HandlerNumber++;
	    // Calls 1 to 5 only increment the counter; the sixth writes and resets it to 0. That gives
	    // one write per six ticks, about every six seconds.
	    if(HandlerNumber>5){
	    	SqliteOper SO = new SqliteOper(this,"/TiXingRuanJian403/","TiXingRuanJian403.db",R.raw.tixingruanjian403);
	    	// Stores the four values, as quoted text, in this row's DifferDay, DifferHours,
	    	// DifferMinute and DifferSecond columns.
	    	SO.PublicUpdate("tb_SMS","set DifferDay = '" + DifferDay + "',DifferHours = '" + DifferHours + "',DifferMinute = '" + DifferMinute + "',DifferSecond = '" + DifferSecond + "'","where id="+id);
		    SO.closeButDoNotDelete();
		    HandlerNumber=0;
	    }
	}
	
	/**
	 * Initialised when the instance is created, so it exists before onCreate schedules on it and
	 * before onDestroy cancels it.
	 */
	private final Timer timer = new Timer();
	/**
	 * Builds the countdown text. With 0 days and no negative part it shows the time left. With 0
	 * days and any negative part, e.g. 0 days and -1 hours, it shows the "time's up" message. Any
	 * non-zero day count shows the countdown whatever the other parts are.
	 */
	private String UpdateDifferTime(String name,String Type,int DifferDay,int DifferHours,int DifferMinute,int DifferSecond){
		String Content="";
		if(DifferDay==0){
			if(DifferHours>=0 && DifferMinute>=0 && DifferSecond>=0){
        		Content= "离" + name + "还有" + DifferDay + "天" +DifferHours + "小时" + DifferMinute + "分" + DifferSecond +"秒";
			}else{
	    		Content= name + ",提醒...时间到";
			}
    	}else{
    		Content= "离" + name + "还有" + DifferDay + "天" +DifferHours + "小时" + DifferMinute + "分" + DifferSecond +"秒";

    	}
		return Content;
	} 
}
