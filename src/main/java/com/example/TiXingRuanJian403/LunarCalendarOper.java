package com.example.TiXingRuanJian403;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import java.util.ArrayList;
import java.util.List;

/** 农历：由 Android 自带的 ChineseCalendar 换算，按北京时间（UTC+8）取日 */
public class LunarCalendarOper
{
	private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");
	private static final int EPOCH_YEAR = 2637;//ChineseCalendar 的 EXTENDED_YEAR 比农历年开始的公历年多 2637

	private static ChineseCalendar NewCalendar()
	{
		ChineseCalendar c = new ChineseCalendar(CHINA);
		c.clear();
		return c;
	}

	/** 公历日期的农历 {年, 月, 日}；年为农历年开始时的公历年，日超过月底时顺延到以后的日子 */
	public static long[] GetLunarCalendar(int year, int month, int day)
	{
		Calendar g = Calendar.getInstance(CHINA);
		g.clear();
		g.set(year, month - 1, 1, 12, 0, 0);
		g.add(Calendar.DATE, day - 1);
		ChineseCalendar c = NewCalendar();
		c.setTimeInMillis(g.getTimeInMillis());
		return new long[] { c.get(Calendar.EXTENDED_YEAR) - EPOCH_YEAR, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH) };
	}

	/** 农历年里依次的每个月：{月, 是否闰月 1/0, 天数} */
	private static List<int[]> GetMonths(int lunarYear)
	{
		ChineseCalendar c = NewCalendar();
		c.set(Calendar.EXTENDED_YEAR, lunarYear + EPOCH_YEAR);
		c.set(Calendar.MONTH, 0);
		c.set(Calendar.DAY_OF_MONTH, 1);
		List<int[]> months = new ArrayList<int[]>();
		while (c.get(Calendar.EXTENDED_YEAR) == lunarYear + EPOCH_YEAR)
		{
			months.add(new int[] { c.get(Calendar.MONTH) + 1, c.get(ChineseCalendar.IS_LEAP_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH) });
			c.add(Calendar.MONTH, 1);
		}
		return months;
	}

	/** 闰月的 {月, 1, 天数}，没有闰月时为 {0, 0, 0} */
	private static int[] GetLeapMonth(int lunarYear)
	{
		for (int[] m : GetMonths(lunarYear))
		{
			if (m[1] == 1) return m;
		}
		return new int[3];
	}

	/** 闰几月，没有闰月时为 0 */
	public static int QueRenRunYue(int lunarYear)
	{
		return GetLeapMonth(lunarYear)[0];
	}

	/** 闰月的天数，没有闰月时为 0 */
	public static int RunYue(int lunarYear)
	{
		return GetLeapMonth(lunarYear)[2];
	}

	/** 农历 month 月（非闰月）的天数 */
	public static int GetMonthDays(int lunarYear, int month)
	{
		for (int[] m : GetMonths(lunarYear))
		{
			if (m[0] == month && m[1] == 0) return m[2];
		}
		return 0;
	}

	/** 农历年的总天数 */
	public static int GetNongLiZongTianSu(int lunarYear)
	{
		int days = 0;
		for (int[] m : GetMonths(lunarYear))
		{
			days += m[2];
		}
		return days;
	}

	/** 生肖 */
	public static String GetZoon(int lunarYear)
	{
		int i = ((lunarYear - 4) % 12 + 12) % 12;
		return "鼠牛虎兔龙蛇马羊猴鸡狗猪".substring(i, i + 1);
	}

	/** 农历日的写法：初一 … 初十、十一 … 二十、廿一 … 廿九、三十 */
	public static String DayTOChinaFormat(int day)
	{
		String[] digit = { "十", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
		if (day == 10) return "初十";
		if (day == 20) return "二十";
		if (day == 30) return "三十";
		return new String[] { "初", "十", "廿" }[day / 10] + digit[day % 10];
	}
}
