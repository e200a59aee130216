/*
 * Computes the day of the month for each of the 24 solar terms from a linear formula, using
 * per-term constants and a table of yearly corrections. It also finds festivals that fall on the
 * nth weekday of a month.
 */
package com.example.TiXingRuanJian403;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** 二十四节气和按星期定的节日 */
public class SolarTermOper
{
	//21 世纪各节气的 C 值，从小寒（0）到冬至（23），按公布的节气通式：日 = [Y×0.2422+C]-[Y/4]
	private static final double[] C = { 5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
			7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94 };
	//通式的例外：{年, 节气, 修正天数}，取自公布的节气表
	private static final int[][] EXCEPTION = { { 2019, 0, -1 }, { 2082, 1, 1 }, { 2026, 3, -1 }, { 2084, 5, 1 }, { 2008, 9, 1 },
			{ 2016, 12, 1 }, { 2002, 14, 1 }, { 2089, 19, 1 }, { 2089, 20, 1 }, { 2021, 23, -1 } };

	/** year 年第 n 个节气（0 小寒 … 23 冬至）是几号 */
	public static int GetSolarTermDay(int year, int n)
	{
		// Only the last two digits enter the formula, so the constants serve the years 2000 to
		// 2099.
		int Y = year % 100;
		//小寒、大寒、立春、雨水在 2 月 29 日之前，闰日按上一年算
		int L = n < 4 ? (Y + 3) / 4 - 1 : Y / 4;
		// The cast truncates, as the brackets in the formula require. Example for 2026, term 6: Y
		// = 26 and L = 6, so 26 × 0.2422 + 4.81 = 11.107 truncates to 11, and 11 − 6 = 5. Term 3
		// in 2026 uses L = 29/4 − 1 = 6 and gives 19, which the table corrects to 18.
		int day = (int) (Y * 0.2422 + C[n]) - L;
		for (int[] e : EXCEPTION)
		{
			if (e[0] == year && e[1] == n) day += e[2];
		}
		return day;
	}

	/** month 月第 nth 个星期 week 是几号 */
	private static int GetWeekDay(int year, int month, int week, int nth)
	{
		int first = new GregorianCalendar(year, month - 1, 1).get(Calendar.DAY_OF_WEEK);
		// first runs from 1 (Sunday) to 7, and the modulo counts the days from the 1st to the
		// first matching weekday. May 2026 starts on a Friday (6), so its second Sunday is 1 + 2 +
		// 7 = 10.
		return 1 + (week - first + 7) % 7 + (nth - 1) * 7;
	}

	/** 母亲节：5 月第二个星期日 */
	public static int GetMotherDay(int year)
	{
		return GetWeekDay(year, 5, Calendar.SUNDAY, 2);
	}

	/** 父亲节：6 月第三个星期日 */
	public static int GetFatherDay(int year)
	{
		return GetWeekDay(year, 6, Calendar.SUNDAY, 3);
	}

	/** 感恩节：11 月第四个星期四 */
	public static int GetThanksgivingDay(int year)
	{
		return GetWeekDay(year, 11, Calendar.THURSDAY, 4);
	}
}
