/*
 * Parses unpadded date-time text in UTC, then derives the day, hour, minute and second split
 * between two times and the weekday of a date.
 */
package android.Wei;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeOper
{
	/** 解析 "y-M-d H:m:s"（不补零）；超出范围的日、时顺延，例如 2 月 30 日即 3 月初 */
	private static Date ParseTime(String time)
	{
		SimpleDateFormat format = new SimpleDateFormat("y-M-d H:m:s");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));//按日历算，不受夏令时影响
		try
		{
			// Single-letter numeric fields also accept padded values such as "08" when parsing.
			return format.parse(time);
		}
		catch(ParseException E)
		{
			// Unparseable text surfaces as an unchecked exception whose message is the text.
			throw new IllegalArgumentException(time, E);
		}
	}

	/** 从 from 到 to 相差的 {天, 小时, 分, 秒}；已过去时每一项都是负数 */
	public static int[] GregorianCalendarTimeDifference(String from, String to)
	{
		// Example: "2026-12-14 10:0:0" to "2026-12-19 0:0:0" is 396000 s, giving {4, 14, 0, 0}.
		// Integer division truncates toward zero, which keeps every part negative for a past time.
		long second = (ParseTime(to).getTime() - ParseTime(from).getTime()) / 1000;
		return new int[] { (int) (second / 86400), (int) (second % 86400 / 3600), (int) (second % 3600 / 60), (int) (second % 60) };
	}

	/** "y-M-d" 是星期几：一 … 日 */
	public static String GetWeek(String date)
	{
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.setTime(ParseTime(date + " 0:0:0"));
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the seven-character
		// string.
		return "日一二三四五六".substring(c.get(Calendar.DAY_OF_WEEK) - 1, c.get(Calendar.DAY_OF_WEEK));
	}
}
