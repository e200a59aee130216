/*
 * Serves as the shared base for the app's Robolectric tests. Before each test it fixes the time
 * zone to Beijing and the clock to a known Monday. It provides helpers that open the two
 * databases, insert and query rows of tb_SMS, start activities with string extras, drive timers by
 * hand and check layout. A security manager installed once per JVM turns System.exit called from
 * app code into a SecurityException, so tests can assert on the exit and keep running.
 */
package com.example.TiXingRuanJian403;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.SqliteOper;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 各测试共用：北京时间的时钟、拦下 System.exit、数据库读写、走一次定时器 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	/**
	 * The database names come from PublicClass, so the tests open the same files as the app.
	 */
	static final String MAIN = PublicClass.DatabaseFileName, DAILY = PublicClass.DatabaseFileNameB;

	static {
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int status) {
				// Frames of AppCase and its inner classes, the security manager itself among them,
				// are skipped; any other frame in this package, including test classes, blocks the
				// exit.
				for (StackTraceElement e : new Throwable().getStackTrace()) {
					if (e.getClassName().startsWith("com.example.TiXingRuanJian403.") && !e.getClassName().startsWith(AppCase.class.getName())) throw new SecurityException("System.exit");
				}
			}

			// The empty body lets every check other than exit pass.
			public void checkPermission(Permission perm) {
			}
		});
	}

	Application app;

	@Before
	public void SetUpClock() {
		app = RuntimeEnvironment.getApplication();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		SetClock("2026-12-14T10:00:00");//星期一
	}

	static void SetClock(String time) {
		// The time is read as Beijing local time and handed to Robolectric's SystemClock as epoch
		// milliseconds.
		SystemClock.setCurrentTimeMillis(LocalDateTime.parse(time).atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
	}

	SqliteOper Db(String name) {
		// MAIN opens with the resource tixingruanjian403 as its first copy, and every other name
		// opens with tixingruanjian403b.
		return new SqliteOper(app, PublicClass.DatabaseFileDirectory, name, name.equals(MAIN) ? R.raw.tixingruanjian403 : R.raw.tixingruanjian403b);
	}

	/** 插入一行，返回它的 id */
	String Insert(String db, String columns, String values) {
		SqliteOper SO = Db(db);
		SO.PublicInsert("tb_SMS", columns, values);
		// max(id) is read back as the new row's id, which holds as long as ids only grow.
		Cursor c = SO.PublicSelect("max(id)", "tb_SMS", "", "");
		c.moveToNext();
		String id = c.getString(0);
		c.close();
		SO.closeButDoNotDelete();
		return id;
	}

	/** 查询结果第一行第一列，没有行时为 null */
	String Query(String db, String column, String where) {
		SqliteOper SO = Db(db);
		Cursor c = SO.PublicSelect(column, "tb_SMS", where, "");
		// moveToNext is false on an empty result, which gives null.
		String value = c.moveToNext() ? c.getString(0) : null;
		c.close();
		SO.closeButDoNotDelete();
		return value;
	}

	static <T extends Activity> T Start(Class<T> cls, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		// extras come as key, value pairs, and an odd count throws on the last index.
		for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 停掉页面或服务的定时器，由测试自己走 n 次它的定时任务 */
	static void Tick(Object owner, int n) throws Exception {
		// getDeclaredField looks only in the owner's own class, so both fields must be declared
		// there.
		Field timer = owner.getClass().getDeclaredField("timer"), task = owner.getClass().getDeclaredField("task");
		timer.setAccessible(true);
		task.setAccessible(true);
		((Timer) timer.get(owner)).cancel();
		for (int i = 0; i < n; i++) {
			((TimerTask) task.get(owner)).run();
			// Idling after each run applies the UI work that the task posted to the main thread.
			Idle();
		}
	}

	/** 页面或服务的定时器已停：停掉的 Timer 不能再安排任务 */
	static void AssertTimerStopped(Object owner) throws Exception {
		Field timer = owner.getClass().getDeclaredField("timer");
		timer.setAccessible(true);
		assertThrows(IllegalStateException.class, () -> ((Timer) timer.get(owner)).schedule(new TimerTask() {
			public void run() {
			}
		}, 1000));
	}

	static void Idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 排好版后在屏幕上分到了高度；列表看它的第一行（列表没有高度时不排行）。
	 *  Robolectric 的 WebView 不记下排好的位置，所以看量得的高度 */
	static void AssertLaidOut(View view) {
		Idle();
		// A ListView with no height creates no rows, so getChildAt(0) is null and the assertion
		// fails.
		View shown = view instanceof ListView ? ((ListView) view).getChildAt(0) : view;
		assertNotNull(shown);
		assertTrue(shown.getMeasuredHeight() > 0);
	}

	Intent NextStarted() {
		// Takes the next activity Intent not yet read, and returns null when none remain.
		return shadowOf(app).getNextStartedActivity();
	}
}
