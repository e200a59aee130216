/*
 * Converts Gregorian dates to lunar year, month and day. It also reads leap months, month lengths,
 * year lengths, zodiac animals and Chinese day names, all through the lunar library's Solar,
 * Lunar, LunarYear and LunarMonth types.
 */
package com.example.TiXingRuanJian403;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

/** 农历：由 cn.6tail:lunar（com.nlf.calendar）换算，那里闰月的月数是负的 */
public class LunarCalendarOper
{
	/** 公历日期的农历 {年, 月, 日}；年为农历年开始时的公历年，闰月按它的月数，日超过月底时顺延到以后的日子 */
	public static long[] GetLunarCalendar(int year, int month, int day)
	{
		// Starting at the 1st and stepping day - 1 days rolls an overlong day forward, so
		// 2026-01-48 becomes 2026-02-17.
		Lunar l = Solar.fromYmd(year, month, 1).next(day - 1).getLunar();
		// Math.abs turns the library's negative leap month into its plain month number.
		return new long[] { l.getYear(), Math.abs(l.getMonth()), l.getDay() };
	}

	/** 闰几月，没有闰月时为 0 */
	public static int QueRenRunYue(int lunarYear)
	{
		return LunarYear.fromYear(lunarYear).getLeapMonth();
	}

	/** 闰月的天数，没有闰月时为 0 */
	public static int RunYue(int lunarYear)
	{
		int leap = QueRenRunYue(lunarYear);
		// The library keys the leap month by its negative number, so -leap selects it.
		return leap == 0 ? 0 : GetMonthDays(lunarYear, -leap);
	}

	/** 农历 month 月（非闰月；负数为闰月）的天数 */
	public static int GetMonthDays(int lunarYear, int month)
	{
		LunarMonth m = LunarYear.fromYear(lunarYear).getMonth(month);
		// A month the year lacks yields null, which gives 0.
		return m == null ? 0 : m.getDayCount();
	}

	/** 农历年的总天数 */
	public static int GetNongLiZongTianSu(int lunarYear)
	{
		return LunarYear.fromYear(lunarYear).getDayCount();
	}

	/** 生肖 */
	public static String GetZoon(int lunarYear)
	{
		// Adding 12 before the second modulo keeps years below 4 non-negative; for 2026, 2022 % 12
		// = 6, which is the horse.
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
		// day / 10 picks the prefix and day % 10 picks the digit, so 15 gives 十五 and 29 gives 廿九.
		// The three round days are handled first because they break this pattern.
		return new String[] { "初", "十", "廿" }[day / 10] + digit[day % 10];
	}
}
