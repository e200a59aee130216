/*
 * Main screen: on creation it binds six buttons and an ad view, creates a launcher shortcut,
 * copies a bundled APK resource to external storage, registers itself on the activity stack and
 * starts MyService. Four buttons open list screens with a ClassId extra, one launches or installs
 * another app, and one opens a web page. Each onResume runs a throttled update check and, if
 * MyService has stored a RemindID other than "0", jumps to Remind with that id. The back key opens
 * a custom dialog offering cancel, exit and the same two extra actions.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.NetworkOper;
import android.Wei.PreferencesOper;
import android.Wei.StringOper;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

import java.io.File;

public class MainActivity extends PublicClass2 {
	private AdView adView;//添加广告条对象
	private Button Button01;
	private Button Button02;
	private Button Button03;	
	private Button Button04;	
	private Button Button05;
	private Button Button06;
	
	/** 当Activity 可见时 */
	protected void onResume(){
    	super.onResume();
    	// The update check runs on every return to the screen, but UpdateVersion throttles its own
    	// work through stored hour and minute values.
    	UpdateVersion();//自动检测更新
		StatService.onResume(this);
		
		// MyService writes RemindID when a reminder fires; "0" is the default meaning no pending
		// reminder.
		String RemindID = PreferencesOper.GetPreferences(this,"RemindID","0");
		if(!StringOper.equals(RemindID, "0")){
			ActivityOper.Skip(this,Remind.class, "id",RemindID,"","");			
		}
		
    }
   
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}   

    @Override
    public void onBackPressed() {
    	// Back never finishes the activity directly; leaving goes through the dialog's exit
    	// button.
    	ShowAlertDialog2();
    }    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before any content is set, so this has to precede
    	// setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.main_activity);
        
        // Any exception during setup is swallowed, so a failure part-way leaves the later buttons
        // without listeners.
        try{
        	
            BindingLayout();
            FileOper.CreateShortcut(this,R.string.app_name, R.drawable.ic_launcher,MainActivity.class); //创建桌面快捷方式
            FileOper.MemoryFileToSD(this,"","网址大全.apk",R.raw.sjwzdq007);//内存里面的APP复制到SD卡中            
            // Registering here lets the back dialog's exit button remove this activity through
            // ActivityStack.DelSingle.
            ActivityStack.Add(this);//加入堆栈,实现退出应用
            
            // Repeated starts on each onCreate are harmless because MyService skips scheduling
            // once its task exists.
            ActivityOper.SkipToService(this,MyService.class,"","","","");//启动提醒服务
            
            Time t = new Time();
			t.setToNow(); 
            int year = t.year;
            int monthly=t.month+1;			            
            int Day = t.monthDay;
            // Time.month is zero-based, hence the +1; year, month and day are concatenated into
            // one integer so a date range can be checked with two integer comparisons.
            int NowDate = StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
            // Inside the fixed inclusive range the two extra-action buttons and the ad are hidden;
            // INVISIBLE keeps their layout space.
            if(NowDate>=20160919 && NowDate<=20160923){
            	Button05.setVisibility(Button.INVISIBLE); 
            	Button06.setVisibility(Button.INVISIBLE);
            	adView.setVisibility(Button.INVISIBLE);              	
            }
            
            // The target screen reads ClassId to pick what to list: Daily gets "0", Festival "1",
            // and Birthday is reused with "2" and "3".
            Button01.setOnClickListener(new Button.OnClickListener() {
            	public void onClick(View v) {
            		ToClassList(Daily.class,"0");	            		
            	}
            });     
            
            Button02.setOnClickListener(new Button.OnClickListener() {
            	public void onClick(View v) {
            		ToClassList(Birthday.class,"2");	            		
            	}
            }); 
            
            Button03.setOnClickListener(new Button.OnClickListener() {
            	public void onClick(View v) {
            		ToClassList(Festival.class,"1");	            		
            	}
            }); 
            
            Button04.setOnClickListener(new Button.OnClickListener() {
            	public void onClick(View v) {
            		ToClassList(Birthday.class,"3");	            		
            	}
            });            
    
            Button05.setOnClickListener(new Button.OnClickListener() {
            	public void onClick(View v) {
            		ToClassList3();            		
            	}
            });
            
            Button06.setOnClickListener(new Button.OnClickListener() {
            	public void onClick(View v) {
            		ToClassList3b();            		
            	}
            });            
        }catch(Exception e){
        	
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);//菜单文件
        return true;
    }
    
    public void BindingLayout(){
    	Button01=(Button)findViewById(R.id.Button01);
    	Button02=(Button)findViewById(R.id.Button02);
    	Button03=(Button)findViewById(R.id.Button03);
    	Button04=(Button)findViewById(R.id.Button04);
    	Button05=(Button)findViewById(R.id.Button05);
    	Button06=(Button)findViewById(R.id.Button06);
        // Must run before any listener is attached, since the button fields stay null until
        // assigned here.
        adView = (AdView)findViewById(R.id.adView);
    }    
    
	/**
	 * Opens the given activity class with the ClassId extra; shared by the four list buttons.
	 */
	public void ToClassList(Class<?> cls,String ClassIdXC){
		Intent intent = new Intent();
		intent.setClass(this, cls); 
		intent.putExtra("ClassId", ClassIdXC);
		startActivity(intent);					
	}	
	
    /**
     * If the package is installed its main activity is launched by explicit component; otherwise
     * the bundled APK is rewritten into the app's private files directory and handed to the
     * installer.
     */
    public void ToClassList3(){
    	String PackageName = "com.QuasaVik";//打开APP包名称
    	String MainActivity1 = "com.QuasaVik.MainActivity";//打开APP Activity名称
		if(ApkOper.isAvilible(this,PackageName)){
			Intent i = new Intent(); 
			ComponentName cn = new ComponentName(PackageName,MainActivity1); 
			i.setComponent(cn); 
			startActivityForResult(i,-1); //-1表示该请求忽略结果,used when the caller does not need to know the result
		}else{//调用自带应用安装器来安装APK
	        String Path = getFilesDir().getAbsolutePath();//应用自己的文件夹，别的应用换不掉里面的安装包
	        String FilePath = Path + "/sjwzdq007.apk";//下载APK文件路径 
	        File file = new File(FilePath);  
	        
	    	FileOper fo=new FileOper();  
	    	fo.deleteFile(file);//先判断如果存在 先删除保证最新的
	    	    
	        FileOper.MemoryFileToPrivate(this,"sjwzdq007.apk",R.raw.sjwzdq007);//内存里面的APP复制到应用自己的文件夹
			// The directory plus "/" and the file name give the same path as FilePath above.
			ApkOper.installApk(this,Path + "/","sjwzdq007.apk");
		}   		
    }    
    
    public void ToClassList3b(){
    	ActivityOper.Skip(this,UrlShow.class, "Url","http://www.recommend.example/tuijian.html","","");
    }    
    
    /**
     * Runs only when NetworkTest reports nonzero. The version text is downloaded whenever the
     * current hour differs from the stored one; the default "9999" matches no hour, so the first
     * run always downloads. Only the hour is compared, so a check at 9 o'clock is skipped if the
     * previous download was also at 9, even on another day. The update prompt is likewise limited
     * to once per distinct minute: stored 15, now 15 gives no prompt, now 16 prompts.
     */
    protected void UpdateVersion(){//自动检测更新
    	try{
        	if(NetworkOper.NetworkTest(this)!=0){            	
    			Time t = new Time();
    			t.setToNow(); 
                String hour = t.hour+""; //获取当前时
                String Minute = t.minute+""; //获取当前分      	
            	String LastDownloadTime = PreferencesOper.GetPreferences(this,"TiXingRuanJian403LastDownloadTime","9999");
            	UpdateManager mUpdateManager = new UpdateManager(this);
            	//当前小时与上次下载时的小时不同时重新下载
            	if(StringOper.ToInt(LastDownloadTime)!=StringOper.ToInt(hour)){
            		mUpdateManager.downloadTxt();
            		PreferencesOper.SetPreferences(this,"TiXingRuanJian403LastDownloadTime",hour);
            	} 
    	        double versionCode = StringOper.ToDouble(FileOper.dealFile(Environment.getExternalStorageDirectory().getPath() + "/TiXingRuanJian403/versionCode.txt"));
    	        // A read value of 0 is skipped, so only a positive value above the built-in
    	        // versionCode leads to a prompt.
    	        if(versionCode!=0 && versionCode>UpdateManager.versionCode){
    	        	String LastPromptTime = PreferencesOper.GetPreferences(this,"TiXingRuanJian403LastPromptTime","0");
    	        	if(StringOper.ToInt(LastPromptTime)!=StringOper.ToInt(Minute)){
    	        		mUpdateManager.checkUpdateInfo();
    	        		PreferencesOper.SetPreferences(this,"TiXingRuanJian403LastPromptTime",Minute);	        		
    	        	}       	        	
    	        }  		            	     	              		
        	}    	    		    		
    	}catch(Exception e){    		
    	}
    }    
    
	private void ShowAlertDialog2(){
	    //创建提示对话框
		final AlertDialog AlertDialog2 = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, so the custom layout takes
        // the place of the builder's default content.
        AlertDialog2.show();  		
		//对话框显示的布局文件
		Window window1 = AlertDialog2.getWindow();
		window1.setContentView(R.layout.alert_dialog2);

		Button Button01 = (Button) window1.findViewById(R.id.Button01);
		Button01.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog2.cancel();
			}
		});

		Button Button02 = (Button) window1.findViewById(R.id.Button02);
		Button02.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only removes this activity through the stack helper; the dialog is not cancelled
				// here.
				ActivityStack.DelSingle(MainActivity.this);
			}
		});
		
		Button Button03 = (Button) window1.findViewById(R.id.Button03);
		Button03.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ToClassList3();			
			}
		});	
		
		Button Button04 = (Button) window1.findViewById(R.id.Button04);
		Button04.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ToClassList3b();			
			}
		});			
		
        Time t = new Time();
		t.setToNow(); 
        int year = t.year;
        int monthly=t.month+1;			            
        int Day = t.monthDay;
        int NowDate = StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
        // Same date integer as in onCreate; within this range the two extra-action buttons use
        // GONE, so the dialog layout closes up around them.
        if(NowDate>=20160830 && NowDate<=20160902){//此日期范围内隐藏            	
        	Button03.setVisibility(Button.GONE); 
        	Button04.setVisibility(Button.GONE);                	
        }		
		
	}
      
}
