/*
 * Checks helper rules that the screens rely on: time differences, weekday names, lenient number
 * parsing, and the first-use copy of the bundled database.
 */
package com.example.TiXingRuanJian403;

import static org.junit.Assert.*;

import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.os.Environment;

import java.io.File;

import org.junit.Test;

public class RulesTest extends AppCase {
	@Test
	public void TimeDifferenceCarriesTheSignOfTheWhole() {
		// Results are days, hours, minutes and seconds: from 10:00:00 to 12:03:04 the next day
		// gives 1, 2, 3, 4.
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, TimeOper.GregorianCalendarTimeDifference("2026-12-14 10:0:0", "2026-12-15 12:3:4"));
		assertArrayEquals(new int[] { 0, -2, 0, 0 }, TimeOper.GregorianCalendarTimeDifference("2026-12-14 10:0:0", "2026-12-14 8:0:0"));
		// Going back 13 days and 10 hours makes every part negative instead of mixing signs.
		assertArrayEquals(new int[] { -13, -10, 0, 0 }, TimeOper.GregorianCalendarTimeDifference("2026-12-14 10:0:0", "2026-12-1 0:0:0"));
		assertArrayEquals(new int[] { 1, 0, 0, 0 }, TimeOper.GregorianCalendarTimeDifference("2026-2-28 0:0:0", "2026-2-29 0:0:0"));//与 3 月 1 日同
		assertArrayEquals(new int[] { 365, 0, 0, 0 }, TimeOper.GregorianCalendarTimeDifference("2026-3-28 0:0:0", "2027-3-28 0:0:0"));//不受夏令时影响
		assertEquals("一", TimeOper.GetWeek("2026-12-14"));
		assertEquals("日", TimeOper.GetWeek("2026-12-13"));
	}

	@Test
	public void EmptyOrBadNumbersAreZero() {
		// Parsing drops a leading zero and a trailing newline; empty, null or non-digit text gives
		// 0.
		assertEquals(7, StringOper.ToInt("07"));
		assertEquals(0, StringOper.ToInt(""));
		assertEquals(0, StringOper.ToInt(null));
		assertEquals(0, StringOper.ToInt("十"));
		assertEquals(2.5, StringOper.ToDouble("2.5\n"), 0);
		assertEquals(0, StringOper.ToDouble(""), 0);
		assertTrue(StringOper.equals(null, null));
		assertFalse(StringOper.equals(null, "0"));
	}

	@Test
	public void DatabaseIsCopiedOnFirstUseOnly() {
		// The bundled table holds 28 ClassId 1 rows; after they are deleted and the database is
		// reopened, the table is still empty, so it is not copied again.
		assertEquals("28", Query(MAIN, "count(*)", "where ClassId=1"));
		SqliteOper SO = Db(MAIN);
		SO.PublicDelete("tb_SMS", "where ClassId=1");
		SO.closeButDoNotDelete();
		assertEquals("0", Query(MAIN, "count(*)", ""));
		assertEquals("0", Query(DAILY, "count(*)", ""));
	}

	@Test
	public void ADatabaseThatCannotBeCopiedIsAnError() throws Exception {
		assertTrue(new File(Environment.getExternalStorageDirectory(), "TiXingRuanJian403").createNewFile());//文件夹的位置被文件占了
		assertThrows(RuntimeException.class, () -> Db(MAIN));
	}
}
