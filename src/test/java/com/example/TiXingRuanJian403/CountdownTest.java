/*
 * Drives the countdown screens against the database with the clock at 2026-12-14 10:00. It covers
 * the festival list, the per-class lists, adding, showing, editing and deleting countdowns, and
 * the hourly recount. Saving ends through System.exit, which the base class turns into a
 * SecurityException, so save clicks are wrapped in assertThrows and the database is checked
 * afterwards. As the stored values show, Type 1 holds a Gregorian date and Type 2 a lunar one.
 */
package com.example.TiXingRuanJian403;

import static com.example.TiXingRuanJian403.DailyTest.Text;
import static com.example.TiXingRuanJian403.DailyTest.Type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.PreferencesOper;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CountdownTest extends AppCase {
	/**
	 * Gives the column order for Insert values: name, class, date type, month, day and time of
	 * day.
	 */
	static final String COLUMNS = "name,ClassId,Type,Month,Day,hour,minute,second";

	static Map<?, ?> Row(ListView list, int position) {
		// Each adapter item is a map from view-id names to the text shown in that row.
		return (Map<?, ?>) list.getAdapter().getItem(position);
	}

	@Test
	public void FestivalListCountsThisYearsDaysAndOpensOne() {
		Festival a = Start(Festival.class);
		// Rows 30, 38, 55 and 65 hold the same days that SolarTermOper gives for 2026 for Mother's
		// Day, Father's Day, Thanksgiving and the winter solstice.
		assertEquals("10|21|26|22", Query(MAIN, "group_concat(Day,'|')", "where id in (30,38,55,65)"));
		assertEquals("29", Query(MAIN, "Day", "where id=25"));//除夕是腊月最后一天：2027-02-05 腊月廿九
		ListView list = a.getListView();
		assertEquals(28, list.getAdapter().getCount());
		// The solstice on 12-22 is 7 days 14 hours away, and the list shows whole days once at
		// least a day remains.
		assertEquals("冬至", Row(list, 0).get("TextView02"));
		assertEquals("7天", Row(list, 0).get("TextView01"));
		assertEquals("公历12月22日", Row(list, 0).get("TextView03"));
		AssertLaidOut(list);
		shadowOf(list).performItemClick(0);
		Intent show = NextStarted();
		assertEquals(Show.class.getName(), show.getComponent().getClassName());
		// The click passes the row's id as a string extra.
		assertEquals("65", show.getStringExtra("id"));
	}

	@Test
	public void BirthdayAndOtherListsShowTheirOwnClass() {
		// ClassId 2 and ClassId 3 keep these two countdowns in separate lists.
		Insert(MAIN, COLUMNS, "'妈妈生日',2,1,12,20,0,0,0");
		Insert(MAIN, COLUMNS, "'还房贷',3,1,12,15,0,0,0");
		Birthday birthday = Start(Birthday.class, "ClassId", "2");
		assertEquals(1, birthday.getListView().getAdapter().getCount());
		assertEquals("妈妈生日", Row(birthday.getListView(), 0).get("TextView02"));
		// 12-20 00:00 is 5 days 14 hours away, which is shown as whole days.
		assertEquals("5天", Row(birthday.getListView(), 0).get("TextView01"));
		AssertLaidOut(birthday.getListView());
		Birthday other = Start(Birthday.class, "ClassId", "3");
		assertEquals("还房贷", Row(other.getListView(), 0).get("TextView02"));
		// Less than a day remains, so the list shows hours: from 10:00 to 12-15 00:00 is 14 hours.
		assertEquals("14小时", Row(other.getListView(), 0).get("TextView01"));
		AssertLaidOut(other.getListView());
		other.findViewById(R.id.button1).performClick();
		Intent add = NextStarted();
		assertEquals(Add.class.getName(), add.getComponent().getClassName());
		// The add screen inherits the list's class.
		assertEquals("3", add.getStringExtra("ClassId"));
	}

	@Test
	public void AddChecksInputSavesAndForcesARecount() {
		Birthday list = Start(Birthday.class, "ClassId", "2");
		// A list that has just opened has already counted, so it does not need to count again.
		assertFalse(list.ifCount());
		Add a = Start(Add.class, "ClassId", "2");
		a.findViewById(R.id.CountButton).performClick();
		// The month is checked before anything is written, so no row exists yet.
		assertEquals("\n请输入所属月份!\n", ShadowToast.getTextOfLatestToast());
		assertNull(Query(MAIN, "id", "where ClassId=2"));
		((RadioButton) a.findViewById(R.id.NongLiJiShiRB)).setChecked(true);
		Type(a, R.id.MonthET, "8");
		Type(a, R.id.DayET, "15");
		Type(a, R.id.hourET, "0");
		Type(a, R.id.minuteET, "0");
		Type(a, R.id.secondET, "0");
		// The apostrophe checks that quoting in the insert holds.
		Type(a, R.id.nameET, "奶奶's生日");
		// Saving ends in System.exit, which becomes a SecurityException here; the row and the
		// toast are checked afterwards.
		assertThrows(SecurityException.class, () -> a.findViewById(R.id.CountButton).performClick());
		// The lunar radio button stores Type 2, and Years stores 0.
		assertEquals("奶奶's生日|2|2|8|15|0", Query(MAIN, "name||'|'||ClassId||'|'||Type||'|'||Month||'|'||Day||'|'||Years", "where ClassId=2"));
		assertEquals("保存好了！", ShadowToast.getTextOfLatestToast());
		// After a save, the list counts again the next time it is asked.
		assertTrue(list.ifCount());
	}

	@Test
	public void ShowCountsDownToALunarDateAndHandsOnItsButtons() throws Exception {
		// The lunar date of 2026-12-19 is stored, so the countdown targets that Gregorian day.
		long[] target = LunarCalendarOper.GetLunarCalendar(2026, 12, 19);
		String id = Insert(MAIN, COLUMNS + ",Content", "'外婆生日',2," + "2," + target[1] + "," + target[2] + ",0,0,0,'买蛋糕'");
		Show a = Start(Show.class, "id", id);
		assertEquals("外婆生日的时间是:农历" + target[1] + "月" + target[2] + "日0时0分0秒", Text(a, R.id.TextView06));
		assertEquals("买蛋糕", Text(a, R.id.TextView02));
		Tick(a, 1);
		// From 12-14 10:00 to 12-19 00:00 is 4 days 14 hours, and the text appears only once the
		// timer task has run.
		assertEquals("离外婆生日还有4天14小时0分0秒", Text(a, R.id.textView1));
		a.findViewById(R.id.Button03).performClick();
		Intent sms = NextStarted();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// The SMS Intent carries a message built from the countdown name.
		assertEquals("外婆生日发给亲朋好友的短信", sms.getStringExtra("sms_body"));
		a.findViewById(R.id.Button04).performClick();
		// The search button passes a page address built from the name in the Url extra.
		assertEquals("http://m.baidu.com/s?word=外婆生日", NextStarted().getStringExtra("Url"));
	}

	@Test
	public void ShowMovesAPassedDateToNextYearAndTellsTimeIsUpToday() throws Exception {
		Show passed = Start(Show.class, "id", Insert(MAIN, COLUMNS, "'结婚纪念',3,1,12,1,0,0,0"));
		Tick(passed, 1);
		// 12-01 has passed, so the target is 2027-12-01; that is 352 days from 12-14 less 10
		// hours, which gives 351 days 14 hours.
		assertEquals("离结婚纪念还有351天14小时0分0秒", Text(passed, R.id.textView1));
		Show today = Start(Show.class, "id", Insert(MAIN, COLUMNS, "'开会',3,1,12,14,8,0,0"));
		Tick(today, 1);
		// 8:00 today has already passed, but the date is still today, so the screen reports that
		// time is up instead of moving to next year.
		assertEquals("开会,提醒...时间到", Text(today, R.id.textView1));
		Show festival = Start(Show.class, "id", "65");
		// Row 65 is a festival, so its edit and delete buttons are hidden.
		assertEquals(android.view.View.GONE, festival.findViewById(R.id.button2).getVisibility());
		assertEquals(android.view.View.GONE, festival.findViewById(R.id.button3).getVisibility());
	}

	@Test
	public void ALunarCountdownLaterInTheDayThanNowKeepsItsLastDay() throws Exception {
		String id = Insert(MAIN, COLUMNS, "'赏月',3,2,8,15,20,0,0");
		Start(Birthday.class, "ClassId", "3");
		// Mid-autumn 2026 has passed, so the next one is 2027-09-15 20:00. Eighteen days to New
		// Year plus 257 days to that date gives 275, and 10:00 to 20:00 gives 10 hours, so no day
		// is lost to the later time of day.
		assertEquals("275|10", Query(MAIN, "DifferDay||'|'||DifferHours", "where id=" + id));//到 2027-09-15 20:00
		Show a = Start(Show.class, "id", id);
		Tick(a, 1);
		assertEquals("离赏月还有275天10小时0分0秒", Text(a, R.id.textView1));
	}

	@Test
	public void EditLoadsChecksSavesAndForcesARecount() {
		String id = Insert(MAIN, COLUMNS, "'妈妈生日',2,1,12,20,0,0,0");
		Show show = Start(Show.class, "id", id);
		show.findViewById(R.id.button2).performClick();
		// The Intent from the edit button is used to build the activity, so the new screen gets
		// its extras.
		Edit a = Robolectric.buildActivity(Edit.class, NextStarted()).setup().get();
		assertEquals("妈妈生日", Text(a, R.id.nameET));
		assertTrue(((RadioButton) a.findViewById(R.id.ShengRiJiShiRB)).isChecked());
		Type(a, R.id.nameET, "妈");
		a.findViewById(R.id.CountButton).performClick();
		// A one-character name is rejected, and the row keeps its old name.
		assertEquals("\n提醒名称长度不能少于 2 个汉字\n", ShadowToast.getTextOfLatestToast());
		assertEquals("妈妈生日", Query(MAIN, "name", "where id=" + id));
		Type(a, R.id.nameET, "母亲生日");
		Type(a, R.id.DayET, "21");
		// A stamp for the current hour would normally skip a recount, so saving must overwrite it.
		PreferencesOper.SetPreferences(app, "LastCountTime", "2026-12-14-10");
		assertThrows(SecurityException.class, () -> a.findViewById(R.id.CountButton).performClick());
		assertEquals("母亲生日|21", Query(MAIN, "name||'|'||Day", "where id=" + id));
		// Saving sets the stamp to a long-past hour, which forces the next count.
		assertEquals("1985-11-12-19", PreferencesOper.GetPreferences(app, "LastCountTime", ""));
		// After saving, the screen reopens Show for the same id.
		assertEquals(id, NextStarted().getStringExtra("id"));
	}

	@Test
	public void EditingAFestivalKeepsItAFestival() {
		Edit a = Start(Edit.class, "id", "65");
		assertThrows(SecurityException.class, () -> a.findViewById(R.id.CountButton).performClick());
		// ClassId 1 is kept, so the festival stays in the festival list.
		assertEquals("冬至|1", Query(MAIN, "name||'|'||ClassId", "where id=65"));
	}

	@Test
	public void ShowAndEditCloseForAMissingRowAndShowStopsItsCountdownWhenClosed() throws Exception {
		// An id with no matching row, or no id at all, closes the screen at once.
		assertTrue(Start(Show.class, "id", "9999").isFinishing());
		assertTrue(Start(Edit.class).isFinishing());
		Intent intent = new Intent(app, Show.class).putExtra("id", "65");
		// Destroying Show must cancel its timer.
		AssertTimerStopped(Robolectric.buildActivity(Show.class, intent).setup().destroy().get());
	}

	@Test
	public void DeleteAsksThenRemovesTheCountdown() {
		String id = Insert(MAIN, COLUMNS, "'妈妈生日',2,1,12,20,0,0,0");
		Show a = Start(Show.class, "id", id);
		a.findViewById(R.id.button3).performClick();
		// Confirming the dialog deletes the row, and idling lets the click's work finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Idle();
		assertNull(Query(MAIN, "id", "where id=" + id));
		assertTrue(a.isFinishing());
	}

	@Test
	public void CountRunsOnceAnHour() {
		Birthday a = Start(Birthday.class, "ClassId", "2");
		String id = Insert(MAIN, COLUMNS, "'妈妈生日',2,1,12,20,0,0,0");
		// A Count in the same hour as the list opened does nothing, so DifferDay keeps its stored
		// 0.
		a.Count();
		assertEquals("0", Query(MAIN, "DifferDay", "where id=" + id));
		SetClock("2026-12-14T11:00:00");
		a.Count();
		// An hour later the list counts: from 11:00 to 12-20 00:00 is 5 days 13 hours, which is
		// stored as 5.
		assertEquals("5", Query(MAIN, "DifferDay", "where id=" + id));
	}
}
