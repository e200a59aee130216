/*
 * Drives the daily-alarm screens and MyService under a test clock that the assertions show is a
 * Monday at 10:00:00. Rows are seeded into DAILY, and the screens are driven by clicks and timer
 * ticks. Results are read from views, started intents, the RemindID preference and SQL queries.
 * Insert returns the new row's id as a string, and the tests pass it on as the "id" extra.
 */
package com.example.TiXingRuanJian403;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.PreferencesOper;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class DailyTest extends AppCase {
	/**
	 * Value order for every Insert below: name, time, MusicID, the Week1 and Week2 day flags,
	 * OnlyOnce, then IfShake.
	 */
	static final String COLUMNS = "name,hour,minute,second,MusicID,Week1,Week2,OnlyOnce,IfShake";

	/**
	 * Reads a TextView from a dialog or an activity; any other object fails the cast to Activity.
	 */
	static String Text(Object screen, int id) {
		return ((TextView) (screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((android.app.Activity) screen).findViewById(id))).getText().toString();
	}

	/**
	 * Fills the field by setText only; no key or focus events are sent.
	 */
	static void Type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void ListShowsAlarmsByTimeAndOpensOne() {
		// The 12:30 row is inserted before the 7:05 one, so the 7:05 row coming first shows
		// sorting by time rather than by insertion order.
		Insert(DAILY, COLUMNS, "'午休',12,30,0,1,1,0,0,0");
		String early = Insert(DAILY, COLUMNS, "'起床',7,5,0,1,1,0,0,0");
		Daily a = Start(Daily.class);
		ListView list = a.getListView();
		assertEquals(2, list.getAdapter().getCount());
		Map<?, ?> first = (Map<?, ?>) list.getAdapter().getItem(0);
		assertEquals("起床", first.get("TextView01"));
		// Each part is padded to two digits, so hour 7, minute 5 and second 0 give 07:05:00.
		assertEquals("07:05:00", first.get("TextView02"));
		AssertLaidOut(list);
		shadowOf(list).performItemClick(0);
		Intent show = NextStarted();
		assertEquals(DailyShow.class.getName(), show.getComponent().getClassName());
		assertEquals(early, show.getStringExtra("id"));
	}

	@Test
	public void AddChecksInputThenSavesWithTheChosenTone() {
		List<ShadowMediaPlayer> played = new ArrayList<>();
		// Every source gets a 300 ms media info with no preparation delay, so the shadow player
		// can prepare any raw tone; the listener records each new player in order.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
		DailyAdd a = Start(DailyAdd.class);
		a.findViewById(R.id.Button01).performClick();
		// With every field empty, saving is refused with the hour message and no row exists at
		// all.
		assertEquals("\n请输入所属小时!\n", ShadowToast.getTextOfLatestToast());
		assertNull(Query(DAILY, "id", ""));

		a.findViewById(R.id.MusicNameTV).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((CheckBox) picker.findViewById(R.id.CheckBox003)).setChecked(true);
		assertEquals(R.raw.m3, played.get(played.size() - 1).getSourceResId());
		assertTrue(played.get(played.size() - 1).isReallyPlaying());
		assertFalse(((CheckBox) picker.findViewById(R.id.CheckBox001)).isChecked());
		picker.findViewById(R.id.Button01).performClick();
		assertEquals("兴奋的斑马", Text(a, R.id.MusicNameTV));

		Type(a, R.id.hourET, "07");
		Type(a, R.id.minuteET, "30");
		Type(a, R.id.secondET, "0");
		Type(a, R.id.nameET, "起床");
		((CheckBox) a.findViewById(R.id.CheckBox08)).setChecked(true);
		a.findViewById(R.id.Button01).performClick();
		// Traced: "07" is stored as hour 7, with minute 30, MusicID 3 from the third box, no Week1
		// or Week5 day, and OnlyOnce and IfShake both 1.
		assertEquals("起床|7|30|3|0|0|1|1", Query(DAILY, "name||'|'||hour||'|'||minute||'|'||MusicID||'|'||Week1||'|'||Week5||'|'||OnlyOnce||'|'||IfShake", ""));
		assertTrue(a.isFinishing());
	}

	@Test
	public void ShowCountsDownAndStoresEverySixthTick() throws Exception {
		// Row: 12:30:00, MusicID 2, Monday only, not once-only, with vibration.
		String id = Insert(DAILY, COLUMNS, "'午休',12,30,0,2,1,0,0,1");
		DailyShow a = Start(DailyShow.class, "id", id);
		assertEquals("午休的提醒时间是:12时30分0秒", Text(a, R.id.TextView06));
		assertEquals("午休提醒的有效时间是:星期一", Text(a, R.id.TextView07));
		assertEquals("提醒铃声是:小鸟求爱 、有震动", Text(a, R.id.TextView08));
		// 12:30:00 minus 10:00:00 is 2 h 30 min 0 s; after five ticks DifferHours is still 0, and
		// the sixth tick writes 2 and 30 to the row.
		Tick(a, 5);
		assertEquals("离今日午休提醒还有2小时30分0秒", Text(a, R.id.textView1));
		assertTrue(Text(a, R.id.TextView01).startsWith("今天是公历2026年12月14日 星期一 10时0分0秒 - 农历2026(马)年"));
		assertEquals("0", Query(DAILY, "DifferHours", "where id=" + id));
		Tick(a, 1);
		assertEquals("2|30", Query(DAILY, "DifferHours||'|'||DifferMinute", "where id=" + id));
	}

	@Test
	public void ShowTellsWhenTodayIsNotADayOfTheAlarmOrItHasPassed() throws Exception {
		// On a Monday, a Tuesday-only alarm is reported as not valid today.
		DailyShow other = Start(DailyShow.class, "id", Insert(DAILY, COLUMNS, "'周二',12,30,0,1,0,1,0,0"));
		Tick(other, 1);
		assertEquals("今天星期一、不是有效的提醒时间", Text(other, R.id.textView1));
		DailyShow passed = Start(DailyShow.class, "id", Insert(DAILY, COLUMNS, "'早操',8,0,0,1,1,0,0,0"));
		Tick(passed, 1);
		assertEquals("今日早操,提醒时间已过...", Text(passed, R.id.textView1));
		// OnlyOnce 2 is reported as a once-only alarm that has ended, even with no day flag set.
		DailyShow done = Start(DailyShow.class, "id", Insert(DAILY, COLUMNS, "'一次',12,0,0,1,0,0,2,0"));
		Tick(done, 1);
		assertEquals("一次,提醒限制为仅一次、并且已经结束", Text(done, R.id.textView1));
	}

	@Test
	public void ShowClosesForAMissingAlarmAndStopsItsCountdownWhenClosed() throws Exception {
		// No row has id 9999, so DailyShow finishes during start-up.
		assertTrue(Start(DailyShow.class, "id", "9999").isFinishing());
		Intent intent = new Intent(app, DailyShow.class).putExtra("id", Insert(DAILY, COLUMNS, "'午休',12,30,0,2,1,0,0,1"));
		AssertTimerStopped(Robolectric.buildActivity(DailyShow.class, intent).setup().destroy().get());
	}

	@Test
	public void EditLoadsChecksAndSavesTheAlarm() {
		// yearDay is seeded as 347 so that the save below can be seen resetting it.
		String id = Insert(DAILY, COLUMNS + ",yearDay", "'午休',12,30,0,2,1,0,0,1,347");
		DailyShow show = Start(DailyShow.class, "id", id);
		show.findViewById(R.id.button2).performClick();
		Intent edit = NextStarted();
		assertEquals(id, edit.getStringExtra("id"));
		DailyEdit a = Robolectric.buildActivity(DailyEdit.class, edit).setup().get();
		assertEquals("午休", Text(a, R.id.nameET));
		assertEquals("12", Text(a, R.id.hourET));
		assertEquals("小鸟求爱", Text(a, R.id.MusicNameTV));
		// CheckBox01 reflects Week1 1, and CheckBox09 reflects IfShake 1.
		assertTrue(((CheckBox) a.findViewById(R.id.CheckBox01)).isChecked());
		assertTrue(((CheckBox) a.findViewById(R.id.CheckBox09)).isChecked());

		// Hour 24 is rejected with a toast, and the row keeps hour 12.
		Type(a, R.id.hourET, "24");
		a.findViewById(R.id.Button01).performClick();
		assertEquals("\n所属小时数值不能大于 23\n", ShadowToast.getTextOfLatestToast());
		assertEquals("12", Query(DAILY, "hour", "where id=" + id));

		Type(a, R.id.hourET, "13");
		((CheckBox) a.findViewById(R.id.CheckBox10)).setChecked(true);
		a.findViewById(R.id.Button01).performClick();
		assertEquals("13|0|0", Query(DAILY, "hour||'|'||IfShake||'|'||yearDay", "where id=" + id));
		assertTrue(a.isFinishing());
	}

	@Test
	public void CancellingTheEditsTonePickerKeepsTheLoadedTone() {
		// MusicID 4 is loaded; choosing the second tone and then pressing Button02 leaves both the
		// label and the stored MusicID at 4.
		String id = Insert(DAILY, COLUMNS, "'午休',12,30,0,4,1,0,0,0");
		DailyEdit a = Start(DailyEdit.class, "id", id);
		a.findViewById(R.id.MusicNameTV).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((CheckBox) picker.findViewById(R.id.CheckBox002)).setChecked(true);
		picker.findViewById(R.id.Button02).performClick();
		assertEquals("回忆童年", Text(a, R.id.MusicNameTV));
		a.findViewById(R.id.Button01).performClick();
		assertEquals("4", Query(DAILY, "MusicID", "where id=" + id));
	}

	@Test
	public void DeleteAsksThenRemovesTheAlarm() {
		String id = Insert(DAILY, COLUMNS, "'午休',12,30,0,1,1,0,0,0");
		DailyShow a = Start(DailyShow.class, "id", id);
		a.findViewById(R.id.button3).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button keeps the row; the positive one deletes it and finishes the screen.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Idle();
		assertNotNull(Query(DAILY, "id", "where id=" + id));
		a.findViewById(R.id.button3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Idle();
		assertNull(Query(DAILY, "id", "where id=" + id));
		assertTrue(a.isFinishing());
	}

	@Test
	public void ServiceFiresTheDueAlarmAndMainActivityOpensRemind() throws Exception {
		// The alarm is due at the clock's 10:00:00, so one service tick fires it, stores its id in
		// RemindID and starts MainActivity.
		String id = Insert(DAILY, COLUMNS, "'起床',10,0,0,1,1,0,0,0");
		MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
		Tick(service, 1);
		assertEquals(id, PreferencesOper.GetPreferences(app, "RemindID", "0"));
		Intent main = NextStarted();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, main).setup();
		Intent remind;
		// Other screens can be started before Remind, so started intents are taken until the
		// Remind one appears.
		while (!(remind = NextStarted()).getComponent().getClassName().equals(Remind.class.getName())) {
		}
		assertEquals(id, remind.getStringExtra("id"));
	}

	@Test
	public void ServiceFiresOnlyOnTheAlarmsDaysOnceADayAndEndsAOnceOnlyAlarm() throws Exception {
		// Three alarms are all due at 10:00: one Tuesday-only, one Monday, and one once-only with
		// no day flag.
		String tuesday = Insert(DAILY, COLUMNS, "'周二',10,0,0,1,0,1,0,0");
		String monday = Insert(DAILY, COLUMNS, "'周一',10,0,0,1,1,0,0,0");
		String once = Insert(DAILY, COLUMNS, "'一次',10,0,0,1,0,0,1,0");
		MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
		String[] fired = new String[3];
		for (int i = 0; i < 3; i++) {
			// RemindID is reset before each tick so that each firing is seen on its own; the ticks
			// fire Monday, then once-only, then nothing, so Monday does not fire again and Tuesday
			// never fires.
			PreferencesOper.SetPreferences(app, "RemindID", "0");
			Tick(service, 1);
			fired[i] = PreferencesOper.GetPreferences(app, "RemindID", "0");
		}
		assertArrayEquals(new String[] { monday, once, "0" }, fired);
		// Firing the once-only alarm moves its OnlyOnce from 1 to 2 and sets its yearDay to 347;
		// the Tuesday row keeps yearDay 0.
		assertEquals("2|347", Query(DAILY, "OnlyOnce||'|'||yearDay", "where id=" + once));
		assertEquals("0", Query(DAILY, "yearDay", "where id=" + tuesday));
	}

	@Test
	public void ServiceStartedAgainKeepsItsOneCheckAndFiresStill() throws Exception {
		String id = Insert(DAILY, COLUMNS, "'起床',10,0,0,1,1,0,0,0");
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		// The private task field is read to check that a second start command keeps the same
		// scheduled check object.
		Field task = MyService.class.getDeclaredField("task");
		task.setAccessible(true);
		Object first = task.get(service.get());
		service.startCommand(0, 2);
		assertSame(first, task.get(service.get()));
		Tick(service.get(), 1);
		assertEquals(id, PreferencesOper.GetPreferences(app, "RemindID", "0"));
	}

	@Test
	public void RemindRebuiltStopsTheOldScreensTone() throws Exception {
		String id = Insert(DAILY, COLUMNS, "'起床',10,0,0,4,1,0,0,1");
		ActivityController<Remind> remind = Robolectric.buildActivity(Remind.class, new Intent(app, Remind.class).putExtra("id", id)).setup();
		Remind old = remind.get();
		remind.recreate();
		AssertTimerStopped(old);
		assertNotSame(old, remind.get());
	}

	@Test
	public void RemindShowsTheAlarmPlaysAndVibratesThenCloses() throws Exception {
		List<ShadowMediaPlayer> played = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
		String id = Insert(DAILY, COLUMNS, "'起床',10,0,0,4,1,0,0,1");
		PreferencesOper.SetPreferences(app, "RemindID", id);
		Remind a = Start(Remind.class, "id", id);
		assertEquals("起床时间到", Text(a, R.id.textView1));
		// The first tick plays m4 for MusicID 4 and starts vibrating for IfShake 1.
		Tick(a, 1);
		assertEquals(R.raw.m4, played.get(0).getSourceResId());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(Text(a, R.id.TextView01).startsWith("今天是公历2026年12月14日 星期一"));
		// Ticks 2 to 10 create no player and the eleventh creates the second, so the tone restarts
		// every ten ticks.
		Tick(a, 9);
		assertEquals(1, played.size());
		Tick(a, 1);
		assertEquals(2, played.size());
		assertThrows(SecurityException.class, () -> a.findViewById(R.id.Button01).performClick());
		assertEquals("0", PreferencesOper.GetPreferences(app, "RemindID", "0"));
		assertTrue(a.isFinishing());
	}
}
