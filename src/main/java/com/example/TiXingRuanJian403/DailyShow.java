/*
 * Shows one stored reminder and counts down to its time of day. onCreate reads the reminder row
 * chosen by an id and fills the fixed description texts. It then starts a timer whose own thread
 * posts a message each second to a handler on the main thread. The handler redraws the solar and
 * lunar date line, computes the time left, and now and then writes it back to the same row. The
 * buttons lead to adding, editing or deleting this reminder, or to another app or web page; the
 * timer is a field so onDestroy can cancel it.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.annotation.SuppressLint;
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

/**
 * Fields such as name, hour and the Week flags are filled once in onCreate and then read by the
 * handler and by the text-building UpdateDifferTime on each tick, so they must be set before the
 * timer is scheduled.
 */
public class DailyShow extends Activity {
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button Button01;
	private TextView textView1;
	private TextView TextView01;
	private TextView TextView08;
	private TextView TextView06;
	private TextView TextView07;
	private AdView adView;//百度广告

	/**
	 * Holds the periodic job scheduled on timer; the job only posts messages and does no view work
	 * itself.
	 */
	private TimerTask task;
	
	//页面统计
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
		// Stops the once-per-second posts so the handler of a closed screen is not called again.
		// This is also reached when onCreate closed the screen before scheduling, and cancelling a
		// Timer with nothing scheduled is allowed.
		super.onDestroy();
		timer.cancel();//页面关了，倒计时也停
	}
	
	//返回按键
	@Override
	public void onBackPressed() {
		// Back does not call super; closing is left to ActivityStack.DelSingle, the same call the
		// other exits use.
		ActivityStack.DelSingle(this);
	}
	
	private int id = 0;//定时器的ID，唯一，用于更改、删除
	private int MusicID = 1;
	private String name;//定时器的名字
	private String Years;//年
	private String Month;//月
	private String Day;//日
	private String hour;//时
	private String minute;//分
	private String second;//秒
	private String Week1 = "0";//周几提醒，0表示不提醒，1表示提醒
	private String Week2 = "0";
	private String Week3 = "0";
	private String Week4 = "0";
	private String Week5 = "0";
	private String Week6 = "0";
	private String Week7 = "0";
	private String OnlyOnce = "0";//是否仅提醒一次，0表示不是仅提醒一次，1表示非常态仅提醒一次，2表示仅提醒一次并且已经结束
	private String IfShake = "0";//是否需要震动，0表示不需要震动，1表示需要震动
	private String[] MusicNameSZ = {"深夜的青蛙","小鸟求爱","兴奋的斑马","回忆童年","热门铃声","惊悚铃声","有人按门铃","愉快的铃声","可爱的声音","神秘的声音"};
	
	//循环更新
	private final Timer timer = new Timer();
	//数据库写入计数，每6次才写入一次数据库
	int HandlerNumber = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_show);
		
		BindingLayout();
		
		//添加至窗体管理，方便后面结束所有窗体时处理
		ActivityStack.Add(this);
		
		Time time = new Time();
		time.setToNow();
		int year = time.year;//获取当前时间(年)
		int month = time.month+1;//获取当前时间(月)
		int day = time.monthDay;//获取当前时间(日)
		// Year, month and day are joined through EnsureLength into one integer and compared
		// against a fixed range; inside that range the ad view and the two promotion buttons are
		// hidden.
		int NowDate = StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(month)+PublicClass.EnsureLength(day));
		if(NowDate >= 20160919 && NowDate <= 20160923){
			adView.setVisibility(View.GONE);
			button4.setVisibility(View.GONE);
			Button01.setVisibility(View.GONE);
		}
		
		//取得ID值并查询
		id = StringOper.getActivityString(DailyShow.this, "id",0);
		SqliteOper SO = new SqliteOper(DailyShow.this,"/TiXingRuanJian403/","TiXingRuanJian403b.db",R.raw.tixingruanjian403b);
		
		Cursor cursor = SO.PublicSelect("name,hour,minute,second,MusicID,Week1,Week2,Week3,Week4,Week5,Week6,Week7,OnlyOnce,IfShake", "tb_SMS", "where id="+id, "");
		// The query is filtered by id, so at most one row is expected. If there are several rows,
		// the last one wins. If there are none, Years stays null and the screen is closed below.
		// Any read error for a row is swallowed.
		while (cursor.moveToNext()) {
			try{
				name = cursor.getString(cursor.getColumnIndex("name"));
				// Only the time of day comes from the row: year, month and day are set to today,
				// so the countdown target starts as today at the stored hour, minute and second.
				Time t=new Time();
				t.setToNow();
				Years = String.valueOf(t.year);//默认是本年
				Month = String.valueOf(t.month+1);//换成真实的月份，要加1
				Day = String.valueOf(t.monthDay);
				hour = cursor.getString(cursor.getColumnIndex("hour"));
				minute = cursor.getString(cursor.getColumnIndex("minute"));
				second = cursor.getString(cursor.getColumnIndex("second"));
				MusicID = StringOper.ToInt(cursor.getString(cursor.getColumnIndex("MusicID")));
				Week1 = cursor.getString(cursor.getColumnIndex("Week1"));
				Week2 = cursor.getString(cursor.getColumnIndex("Week2"));
				Week3 = cursor.getString(cursor.getColumnIndex("Week3"));
				Week4 = cursor.getString(cursor.getColumnIndex("Week4"));
				Week5 = cursor.getString(cursor.getColumnIndex("Week5"));
				Week6 = cursor.getString(cursor.getColumnIndex("Week6"));
				Week7 = cursor.getString(cursor.getColumnIndex("Week7"));
				OnlyOnce = cursor.getString(cursor.getColumnIndex("OnlyOnce"));
				IfShake = cursor.getString(cursor.getColumnIndex("IfShake"));
			}catch (Exception e) {
			}
		}
		
		// Closed here because the row values have already been copied into fields.
		cursor.close();
		SO.closeButDoNotDelete();
		if (Years == null){//没有这条提醒（已删除或没有 id）时关掉页面
			ActivityStack.DelSingle(this);
			return;
		}
		
		//把日期形象化、让用户容易识别
		TextView06.setText(name + "的提醒时间是:" + hour + "时" + minute + "分"+ second + "秒");
		// Each flag equal to "1" adds a weekday label with a leading "、"; a flag with any other
		// value adds nothing.
		String Week1B = "";
		String Week2B = "";
		String Week3B = "";
		String Week4B = "";
		String Week5B = "";
		String Week6B = "";
		String Week7B = "";
		String OnlyOnceB = "";
		if(StringOper.equals(Week1,"1")){Week1B = "、星期一";}
		if(StringOper.equals(Week2,"1")){Week2B = "、星期二";}
		if(StringOper.equals(Week3,"1")){Week3B = "、星期三";}
		if(StringOper.equals(Week4,"1")){Week4B = "、星期四";}
		if(StringOper.equals(Week5,"1")){Week5B = "、星期五";}
		if(StringOper.equals(Week6,"1")){Week6B = "、星期六";}
		if(StringOper.equals(Week7,"1")){Week7B = "、星期日";}
		if(StringOper.equals(OnlyOnce,"1") || StringOper.equals(OnlyOnce,"2")){OnlyOnceB = "、仅提醒一次";}
		// The replace drops the first separator: with only Week1 and Week3 set, "…:、星期一、星期三"
		// becomes "…:星期一、星期三". With no flag set, the text ends right after the colon.
		TextView07.setText((name+"提醒的有效时间是:" + Week1B + Week2B + Week3B + Week4B + Week5B + Week6B + Week7B + OnlyOnceB).replace(":、", ":"));
		String Shake = "无震动";
		if(StringOper.equals(IfShake,"1")){Shake = "有震动";}
		// MusicID is used 1-based. A stored value of 1 picks the first name and 10 picks the last.
		// Any value outside 1..10 makes this index go out of range.
		TextView08.setText("提醒铃声是:" + MusicNameSZ[MusicID - 1] + " 、" + Shake);
		
		//实现消息不断更新
		@SuppressLint("HandlerLeak")
		final Handler handler = new Handler() {
			// Runs on the main thread, because the Handler was created there, so it may change
			// views; it is called once per timer tick.
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Time t=new Time();
				t.setToNow();//获得当前系统时间

				int year = t.year;//获取当前时间(年)
				int monthly = t.month+1;//获取当前时间(月)
				int Day_b = t.monthDay;//获取当前时间(日)
				int hour_b = t.hour;//获取当前时间(时)
				int minute_b = t.minute;//获取当前时间(分)
				int second_b = t.second;//获取当前时间(秒)
				
				//-----------------设置农历
				String RunYue = "";
				// The returned array is read as lunar year at [0], month at [1] and day at [2].
				// The leap-month text is added only when QueRenRunYue returns a month number above
				// zero.
				long[] LunarCalendar = LunarCalendarOper.GetLunarCalendar(year, monthly, Day_b);//阴历赋值
				int SetRunYue = LunarCalendarOper.QueRenRunYue((int)LunarCalendar[0]);
				if (SetRunYue > 0){
					RunYue = "今年农历闰" + SetRunYue + "月 农历" + SetRunYue + "月增加" + LunarCalendarOper.RunYue((int)LunarCalendar[0]) + "天";
				}
				TextView01.setText("今天是公历" + year+"年" + monthly+"月" + Day_b+"日 星期" + TimeOper.GetWeek(year + "-" + monthly + "-" + Day_b)
				+" "+ hour_b+ "时" +minute_b + "分" +second_b + "秒 - 农历" +LunarCalendar[0] + "(" +LunarCalendarOper.GetZoon((int)LunarCalendar[0])+ ")年" +LunarCalendar[1] + "月" +LunarCalendarOper.DayTOChinaFormat((int)LunarCalendar[2])
				+ "  今年农历有" +LunarCalendarOper.GetNongLiZongTianSu((int)LunarCalendar[0])+ "天 " +RunYue);
				
				String Years2 = Years;
				//按照Null原则设定数据
				if (Years2.equals("0")){
					Years2 = String.valueOf(year);
				}
				// Both arguments are built as "y-m-d h:m:s" strings, and the result is read as
				// day, hour, minute and second differences at indexes 0 to 3.
				int[] DifferTime = TimeOper.GregorianCalendarTimeDifference(year+"-"+monthly+"-"+Day_b+" "+hour_b+":"+minute_b+":"+second_b, Years2+"-"+Month+"-"+Day+" "+hour+":"+minute+":"+second);
				// A negative day difference moves the target to the same month, day and time one
				// year later, and the difference is computed again.
				if (DifferTime[0] < 0){//如果小于0，就是明年了
					Years2 = String.valueOf(year+1);
					DifferTime = TimeOper.GregorianCalendarTimeDifference(year+"-"+monthly+"-"+Day_b+" "+hour_b+":"+minute_b+":"+second_b, Years2+"-"+Month+"-"+Day+" "+hour+":"+minute+":"+second);
				}
				// Called with strings, this overload only stores the values; the overload on the
				// next line, called with ints, builds the displayed text.
				UpdateDifferTime(String.valueOf(DifferTime[0]), String.valueOf(DifferTime[1]), String.valueOf(DifferTime[2]), String.valueOf(DifferTime[3]), String.valueOf(id));//更新差异时间
				textView1.setText(UpdateDifferTime(name, OnlyOnce, DifferTime[0], DifferTime[1], DifferTime[2], DifferTime[3]));
			}
		};

		// Runs on the timer's own thread, so it only posts a message and leaves view updates to
		// the handler. It is scheduled below with a one-second delay and a one-second period.
		task = new TimerTask() {
			public void run() {
				//在 message 机制下，这部分可以执行到 handler 里，从而实现通知机制，另一个表现就是不会被程序阻塞
				Message message = new Message();
				// The handler does not check what, so every message triggers a full refresh.
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		
		//计时器设置循环机制、执行
		timer.schedule(task,1000,1000);//循环更新
		
		cursor.close();
		SO.closeButDoNotDelete();
		
		//重新定义按键实现的功能
		button1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ToClassList(DailyAdd.class);//跳转-新增定时提醒
            }
        });
		
		//重新定义按键实现的功能
		button2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ToClassList2(DailyEdit.class,String.valueOf(id));//跳转-编辑定时提醒
            }
        });
		
		//重新定义按键实现的功能
		button3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ToClassList4();//询问、是否删除功能
            }
        });

		button4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ToClassList3();//打开或安装斗地主
            }
        });
		
		Button01.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ToClassList3b();//打开推荐网页
            }
        });
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Has to run before anything else in onCreate touches the views; the ad visibility check and
	 * all the listeners use these fields.
	 */
	private void BindingLayout() {
		button1 = (Button) this.findViewById(R.id.button1);
		button2 = (Button) this.findViewById(R.id.button2);
		button3 = (Button) this.findViewById(R.id.button3);
		button4 = (Button) this.findViewById(R.id.button4);
		Button01 = (Button) this.findViewById(R.id.Button01);
		textView1 = (TextView) this.findViewById(R.id.textView1);
		TextView01 = (TextView) this.findViewById(R.id.TextView01);
		TextView08 = (TextView) this.findViewById(R.id.TextView08);
		TextView06 = (TextView) this.findViewById(R.id.TextView06);
		TextView07 = (TextView) this.findViewById(R.id.TextView07);
		adView = (AdView) this.findViewById(R.id.adView);
	}
	
	
	//跳转并传递参数Url
	public void ToUrlShow(Class<?> cls,String Url) {
		Intent intent = new Intent();
		intent.setClass(DailyShow.this, cls);
		intent.putExtra("Url", Url);
		startActivity(intent);
	}
	//跳转并传递参数
	private void ToClassList2(Class<?> cls,String IdXC) {
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target and removes the
		// screens above it; this screen is then closed through ActivityStack. The id is sent as a
		// String extra under "id".
		Intent intent = new Intent();
		//清除目标页面之上的页面
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(DailyShow.this, cls);
		intent.putExtra("id", IdXC);
		startActivity(intent);
		ActivityStack.DelSingle(DailyShow.this);
	}
	/**
	 * Unlike ToClassList2, no extra is passed, so the target opens with no reminder selected.
	 */
	private void ToClassList(Class<?> cls) {
		Intent intent = new Intent();
		//清空打开过的Activity
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.setClass(DailyShow.this, cls);
		startActivity(intent);
		ActivityStack.DelSingle(DailyShow.this);
	}
	//已安装则打开斗地主，否则安装内置的APK
	public void ToClassList3() {
		String PackageName = "com.QuasaVik";
		String MainActivity = "com.QuasaVik.MainActivity";
		//调用ApkOper类的isAvilible()方法
		if(ApkOper.isAvilible(DailyShow.this, PackageName)){
			// If the package is installed, its main activity is started directly by component
			// name; a negative request code means no result comes back.
			Intent i  = new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivity);
			i.setComponent(cn);
			startActivityForResult(i, -1);
		}	
		else{
			//调用FileOper类里面的方法
			String Path = getFilesDir().getAbsolutePath();//应用自己的文件夹，别的应用换不掉里面的安装包
			// The previous copy is deleted first so the file copied from the raw resource replaces
			// it, and the install then starts from the app's private files folder.
			String FilePath = Path+"/sjwzdq007.apk";
			File file = new File(FilePath);//定义连接对象
			FileOper FO = new FileOper();
			FO.deleteFile(file);//删除原有对象
			FileOper.MemoryFileToPrivate(DailyShow.this, "sjwzdq007.apk", R.raw.sjwzdq007);
			//调用ApkOper类里面的方法
			ApkOper.installApk(DailyShow.this, Path + "/", "sjwzdq007.apk");
		}
	}
	//打开推荐网页
	public void ToClassList3b() {
		// Opens UrlShow with the address under the "Url" key; the last two arguments are passed
		// empty.
		ActivityOper.Skip(DailyShow.this, UrlShow.class,"Url", "http://www.apps.example/tuijian.html","","");//直接打开网页
	}
	//询问、是否删除
	private void ToClassList4() {
		// Deletion happens only through the positive button. The negative button's handler is
		// empty, so the dialog just closes and the screen stays open.
		new AlertDialog.Builder(DailyShow.this).setTitle("主人您确定要删除这个提醒项目吗？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
		 
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	//删除
                del(String.valueOf(id));
                // Closed after deleting because the row this screen shows no longer exists.
                ActivityStack.DelSingle(DailyShow.this);
            }
        }).setNegativeButton("不删除", new DialogInterface.OnClickListener() {
      //设置取消按钮
            public void onClick(DialogInterface dialog, int which) {
            //按下后不用理睬它
            }
        }).show();
		
	}
	//根据ID的值来删除数据库数据
	private void del(String id){
		//删除数据库数据
		SqliteOper SO = new SqliteOper(DailyShow.this,"/TiXingRuanJian403/","TiXingRuanJian403b.db",R.raw.tixingruanjian403b);
		SO.PublicDelete("tb_SMS", "where id="+id);
		SO.closeButDoNotDelete();
	}
	//更新时间，使得每次回来的时候都有一个大概的值；每6次调用才写入一次数据库
	private void UpdateDifferTime(String DifferDay,String DifferHours,String DifferMinute,String DifferSecond,String id){
		// Trace: ticks 1 to 5 only raise the counter; on tick 6 it passes 5, the row is written
		// and the counter goes back to 0. With one-second ticks, the row is refreshed about every
		// six seconds.
		HandlerNumber = HandlerNumber + 1;//循环次数累加
		if (HandlerNumber > 5){
			//更新单个数据库数据
			SqliteOper SO = new SqliteOper(DailyShow.this,"/TiXingRuanJian403/","TiXingRuanJian403b.db",R.raw.tixingruanjian403b);
			// Only the three time columns of the row with this id are overwritten.
			SO.PublicUpdate("tb_SMS", "set DifferHours = '" + DifferHours + "',DifferMinute = '" + DifferMinute + "',DifferSecond = '" + DifferSecond + "'", "where id=" + id);
			SO.closeButDoNotDelete();
			HandlerNumber = 0;
		}
	}
	
	//生成距离提醒的剩余时间文字
	private String UpdateDifferTime(String name,String OnlyOnce,int DifferDay,int DifferHours,int DifferMinute,int DifferSecond){
		// Checked in order: a finished one-time reminder comes first. OnlyOnce "0" then checks
		// today's weekday flag, while OnlyOnce "1" skips the weekday check and goes straight to
		// the countdown.
		if (StringOper.equals(OnlyOnce,"2")){
			return name + ",提醒限制为仅一次、并且已经结束";
		}
		if (StringOper.equals(OnlyOnce,"0")){
			// NowWeek 1 to 7 is matched to Week1 to Week7, with 7 shown as Sunday. If today's flag
			// is "0", the not-valid text is returned; any other flag value, or a NowWeek outside 1
			// to 7, falls through to the countdown.
			int NowWeek = PublicClass2.GetNowWeek();
			if (NowWeek == 1){
				if (StringOper.equals(Week1,"0")){
					return "今天星期一、不是有效的提醒时间";
				}
			}
			else if (NowWeek == 2){
				if (StringOper.equals(Week2,"0")){
					return "今天星期二、不是有效的提醒时间";
				}
			}
			else if (NowWeek == 3){
				if (StringOper.equals(Week3,"0")){
					return "今天星期三、不是有效的提醒时间";
				}
			}
			else if (NowWeek == 4){
				if (StringOper.equals(Week4,"0")){
					return "今天星期四、不是有效的提醒时间";
				}
			}
			else if (NowWeek == 5){
				if (StringOper.equals(Week5,"0")){
					return "今天星期五、不是有效的提醒时间";
				}
			}
			else if (NowWeek == 6){
				if (StringOper.equals(Week6,"0")){
					return "今天星期六、不是有效的提醒时间";
				}
			}
			else if (NowWeek == 7){
				if (StringOper.equals(Week7,"0")){
					return "今天星期日、不是有效的提醒时间";
				}
			}
		}
		// With a zero day difference, the signs of the parts decide: hours 2, minutes 10, seconds
		// 5 give the remaining-time text, while minutes -5 with any hours give the already-passed
		// text.
		if (DifferDay == 0){
			if (DifferHours >= 0 && DifferMinute >= 0 && DifferSecond >= 0){
				return "离今日" + name + "提醒还有" + DifferHours + "小时" +DifferMinute + "分" +DifferSecond + "秒";
			}
			return "今日" + name + ",提醒时间已过...";
		}
		else{
			// A non-zero day difference still shows only hours, minutes and seconds; the day count
			// is not part of the text.
			return "离今日" + name + "提醒还有" + DifferHours + "小时" +DifferMinute + "分" +DifferSecond + "秒";
		}
	}
}
