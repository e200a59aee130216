package com.example.TiXingRuanJian403;

/*
 * 自动生成的R类，用于引用应用中的资源
 * 请勿直接编辑这个文件
 */
public final class R {
	public static final class anim {
		public static final int gif_ku=0x7f040000;
	}
	public static final class attr {
	}

	/**
	 * 定义颜色
	 */
	public static final class color {
		public static final int White=0x7f060000;
		public static final int Background=0x7f060001;
		public static final int DarkGreenButton=0x7f060002;
	}

	/**
	 * 间隔
	 */
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f070000;
		public static final int activity_vertical_margin=0x7f070001;
	}

	/**
	 * 图片资源
	 */
	public static final class drawable {
		public static final int background=0x7f020000;
		public static final int button=0x7f020001;
		public static final int button_default=0x7f020002;
		public static final int button_pressed=0x7f020003;
		public static final int checkbox_normal=0x7f020004;
		public static final int checkbox_select=0x7f020005;
		public static final int checkbox_style=0x7f020006;
		public static final int edit_text=0x7f020007;
		public static final int edit_text2=0x7f020008;
		public static final int edit_text_default=0x7f020009;
		public static final int edit_text_default2=0x7f02000a;
		public static final int edit_text_pressed=0x7f02000b;
		public static final int edit_text_pressed2=0x7f02000c;
		public static final int expand=0x7f02000d;
		public static final int home_background=0x7f02000e;
		public static final int ic_launcher=0x7f02000f;
		public static final int jkse5herj=0x7f020010;
		public static final int jxtk1=0x7f020011;
		public static final int jxtk2=0x7f020012;
		public static final int jxtk_button=0x7f020013;
		public static final int ku_1=0x7f020014;
		public static final int ku_2=0x7f020015;
		public static final int ku_3=0x7f020016;
		public static final int ku_4=0x7f020017;
		public static final int ku_5=0x7f020018;
		public static final int ku_6=0x7f020019;
		public static final int ku_7=0x7f02001a;
		public static final int ku_8=0x7f02001b;
		public static final int radio_button=0x7f02001c;
		public static final int text_view=0x7f02001d;
		public static final int text_view2=0x7f02001e;
		public static final int text_view3=0x7f02001f;
		public static final int text_view_default=0x7f020020;
		public static final int text_view_default2=0x7f020021;
		public static final int text_view_default3=0x7f020022;
		public static final int tianshu=0x7f020023;
	}

	/**
	 * 控件id
	 */
	public static final class id {
		public static final int Button01=0x7f0b0020;
		public static final int Button02=0x7f0b0021;
		public static final int Button03=0x7f0b0023;
		public static final int Button04=0x7f0b0024;
		public static final int Button05=0x7f0b004d;
		public static final int Button06=0x7f0b004e;
		public static final int CheckBox001=0x7f0b0025;
		public static final int CheckBox002=0x7f0b0026;
		public static final int CheckBox003=0x7f0b0028;
		public static final int CheckBox004=0x7f0b0029;
		public static final int CheckBox005=0x7f0b002b;
		public static final int CheckBox006=0x7f0b002c;
		public static final int CheckBox007=0x7f0b002e;
		public static final int CheckBox008=0x7f0b002f;
		public static final int CheckBox009=0x7f0b0031;
		public static final int CheckBox01=0x7f0b0035;
		public static final int CheckBox010=0x7f0b0032;
		public static final int CheckBox02=0x7f0b0036;
		public static final int CheckBox03=0x7f0b0038;
		public static final int CheckBox04=0x7f0b0039;
		public static final int CheckBox05=0x7f0b003a;
		public static final int CheckBox06=0x7f0b003c;
		public static final int CheckBox07=0x7f0b003d;
		public static final int CheckBox08=0x7f0b003e;
		public static final int CheckBox09=0x7f0b0043;
		public static final int CheckBox10=0x7f0b0044;
		public static final int ContentET=0x7f0b0010;
		public static final int CountButton=0x7f0b0001;
		public static final int DayET=0x7f0b000a;
		public static final int GongLiJiShiRB=0x7f0b0013;
		public static final int LinearLayout01=0x7f0b001f;
		public static final int LinearLayout02=0x7f0b0022;
		public static final int LinearLayout03=0x7f0b0027;
		public static final int LinearLayout04=0x7f0b002a;
		public static final int LinearLayout05=0x7f0b002d;
		public static final int LinearLayout06=0x7f0b0030;
		public static final int LinearLayout07=0x7f0b0034;
		public static final int LinearLayout08=0x7f0b0037;
		public static final int LinearLayout09=0x7f0b003b;
		public static final int LinearLayout10=0x7f0b003f;
		public static final int LinearLayout11=0x7f0b0041;
		public static final int LinearLayout12=0x7f0b0042;
		public static final int LinearLayout7=0x7f0b0033;
		public static final int MusicNameTV=0x7f0b0040;
		public static final int MonthET=0x7f0b0006;
		public static final int NongLiJiShiRB=0x7f0b0014;
		public static final int ProgressBar01=0x7f0b001e;
		public static final int TextView01=0x7f0b0007;
		public static final int TextView02=0x7f0b0009;
		public static final int TextView03=0x7f0b000b;
		public static final int TextView04=0x7f0b000c;
		public static final int TextView05=0x7f0b000f;
		public static final int TextView06=0x7f0b0011;
		public static final int TextView07=0x7f0b0015;
		public static final int TextView08=0x7f0b001b;
		public static final int TextView09=0x7f0b0017;
		public static final int TextView10=0x7f0b001a;
		public static final int TextView11=0x7f0b000d;
		public static final int TextView12=0x7f0b001c;
		public static final int adView=0x7f0b0000;
		public static final int button1=0x7f0b0045;
		public static final int button2=0x7f0b0046;
		public static final int button3=0x7f0b0047;
		public static final int button4=0x7f0b0048;
		public static final int action_settings=0x7f0b0051;
		public static final int linearLayout1=0x7f0b004a;
		public static final int linearLayout2=0x7f0b004b;
		public static final int linearLayout3=0x7f0b004c;
		public static final int minuteET=0x7f0b0018;
		public static final int ll_listview=0x7f0b0049;
		public static final int nameET=0x7f0b000e;
		public static final int progress=0x7f0b004f;
		public static final int secondET=0x7f0b0019;
		public static final int ShengRiJiShiRB=0x7f0b0004;
		public static final int textView1=0x7f0b0002;
		public static final int textView2=0x7f0b0008;
		public static final int QiTaJiShiRB=0x7f0b0005;
		public static final int RadioGroup01=0x7f0b0003;
		public static final int RadioGroup02=0x7f0b0012;
		public static final int hourET=0x7f0b0016;
		public static final int SWGJButton=0x7f0b001d;
		public static final int webView1=0x7f0b0050;
	}

	/**
	 * 布局文件
	 */
	public static final class layout {
		public static final int add=0x7f030000;
		public static final int alert_dialog2=0x7f030001;
		public static final int alert_dialog3=0x7f030002;
		public static final int daily_add=0x7f030003;
		public static final int daily_show=0x7f030004;
		public static final int list2=0x7f030005;
		public static final int list3=0x7f030006;
		public static final int list4=0x7f030007;
		public static final int list_row=0x7f030008;
		public static final int list_row2=0x7f030009;
		public static final int main_activity=0x7f03000a;
		public static final int progress=0x7f03000b;
		public static final int remind=0x7f03000c;
		public static final int show=0x7f03000d;
		public static final int url_show=0x7f03000e;
	}

	public static final class menu {
		public static final int main=0x7f0a0000;
	}

	/**
	 * 原始数据
	 */
	public static final class raw {
		public static final int m1=0x7f050000;
		public static final int m10=0x7f050001;
		public static final int m2=0x7f050002;
		public static final int m3=0x7f050003;
		public static final int m4=0x7f050004;
		public static final int m5=0x7f050005;
		public static final int m6=0x7f050006;
		public static final int m7=0x7f050007;
		public static final int m8=0x7f050008;
		public static final int m9=0x7f050009;
		public static final int sjwzdq007=0x7f05000a;
		public static final int tixingruanjian403=0x7f05000b;
		public static final int tixingruanjian403b=0x7f05000c;
	}

	/**
	 * 字符串
	 */
	public static final class string {
		public static final int action_settings=0x7f080001;
		public static final int app_name=0x7f080000;
	}

	public static final class style {
		public static final int AppBaseTheme=0x7f090000;
		public static final int AppTheme=0x7f090001;
		public static final int AnimKu=0x7f090003;
		public static final int CheckboxTheme=0x7f090004;
		public static final int ProgressBarStyle=0x7f090002;
	}
}
