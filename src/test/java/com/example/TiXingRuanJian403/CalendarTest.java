/*
 * Checks lunar conversion, leap months, month and year lengths, zodiac names, lunar day names,
 * solar term days and weekday festivals against known calendar dates.
 */
package com.example.TiXingRuanJian403;

import static org.junit.Assert.*;

import org.junit.Test;

/** 日期取自公布的历表（北京时间） */
public class CalendarTest extends AppCase {
	@Test
	public void LunarNewYearsOf2026And2027() {
		// Lunar New Year 2026 falls on 2026-02-17, so the day before is the 29th of the twelfth
		// month of 2025.
		assertArrayEquals(new long[] { 2026, 1, 1 }, LunarCalendarOper.GetLunarCalendar(2026, 2, 17));
		assertArrayEquals(new long[] { 2025, 12, 29 }, LunarCalendarOper.GetLunarCalendar(2026, 2, 16));
		//2027-02-06 的朔在北京时间午夜前，当天就是正月初一
		assertArrayEquals(new long[] { 2026, 12, 29 }, LunarCalendarOper.GetLunarCalendar(2027, 2, 5));
		assertArrayEquals(new long[] { 2027, 1, 1 }, LunarCalendarOper.GetLunarCalendar(2027, 2, 6));
		assertEquals(29, LunarCalendarOper.GetMonthDays(2026, 12));
		assertEquals(354, LunarCalendarOper.GetNongLiZongTianSu(2026));
		assertEquals("马", LunarCalendarOper.GetZoon(2026));
		assertEquals("蛇", LunarCalendarOper.GetZoon(2025));
	}

	@Test
	public void ADayPastTheMonthsEndMeansThatManyDaysLater() {
		// Day 48 of January is 47 days after January 1, which is February 17, and day 34 of
		// December 2026 is January 3, 2027.
		assertArrayEquals(LunarCalendarOper.GetLunarCalendar(2026, 2, 17), LunarCalendarOper.GetLunarCalendar(2026, 1, 48));
		assertArrayEquals(LunarCalendarOper.GetLunarCalendar(2027, 1, 3), LunarCalendarOper.GetLunarCalendar(2026, 12, 34));
	}

	@Test
	public void Year2025HasALeapSixthMonth() {
		assertEquals(6, LunarCalendarOper.QueRenRunYue(2025));
		// The leap month reports its plain number 6 because the conversion drops the sign.
		assertArrayEquals(new long[] { 2025, 6, 1 }, LunarCalendarOper.GetLunarCalendar(2025, 7, 25));//闰六月初一
		assertEquals(0, LunarCalendarOper.QueRenRunYue(2026));
		assertEquals(0, LunarCalendarOper.RunYue(2026));
		int months = 0;
		for (int m = 1; m <= 12; m++) months += LunarCalendarOper.GetMonthDays(2025, m);
		// The twelve ordinary months plus the leap month make up the whole year.
		assertEquals(months + LunarCalendarOper.RunYue(2025), LunarCalendarOper.GetNongLiZongTianSu(2025));
		assertEquals(384, LunarCalendarOper.GetNongLiZongTianSu(2025));//2025-01-29 至 2026-02-16
		assertEquals(29, LunarCalendarOper.GetMonthDays(2025, 12));//除夕 2026-02-16 是腊月廿九
	}

	@Test
	public void DaysAreWrittenTheChineseWay() {
		assertEquals("初一", LunarCalendarOper.DayTOChinaFormat(1));
		assertEquals("初十", LunarCalendarOper.DayTOChinaFormat(10));
		// 15 takes the prefix 十 followed by the digit 五.
		assertEquals("十五", LunarCalendarOper.DayTOChinaFormat(15));
		assertEquals("二十", LunarCalendarOper.DayTOChinaFormat(20));
		assertEquals("廿九", LunarCalendarOper.DayTOChinaFormat(29));
		assertEquals("三十", LunarCalendarOper.DayTOChinaFormat(30));
	}

	@Test
	public void SolarTermsAndWeekdayFestivals() {
		// For term 6 in 2026, 26 × 0.2422 + 4.81 truncates to 11, and subtracting 26/4 = 6 gives
		// 5.
		assertEquals(5, SolarTermOper.GetSolarTermDay(2026, 6));//清明 2026-04-05
		assertEquals(22, SolarTermOper.GetSolarTermDay(2026, 23));//冬至 2026-12-22
		assertEquals(18, SolarTermOper.GetSolarTermDay(2026, 3));//雨水 2026-02-18，通式的例外
		// For 2000, Y = 0 and the early-year leap count is (0 + 3) / 4 − 1 = −1, so the result is
		// 5 + 1 = 6.
		assertEquals(6, SolarTermOper.GetSolarTermDay(2000, 0));//小寒 2000-01-06
		// May 2026 begins on a Friday, so its second Sunday is the 10th. June begins on a Monday,
		// which gives the 21st, and November begins on a Sunday, so its fourth Thursday is the
		// 26th.
		assertEquals(10, SolarTermOper.GetMotherDay(2026));
		assertEquals(21, SolarTermOper.GetFatherDay(2026));
		assertEquals(26, SolarTermOper.GetThanksgivingDay(2026));
	}
}
