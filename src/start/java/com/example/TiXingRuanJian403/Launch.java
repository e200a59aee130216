/*
 * Runs the app inside Robolectric as if it had been launched from its home icon, starting with
 * MainActivity. For a set number of seconds it keeps advancing the clock, draining the main
 * looper, and building every service and in-package activity the app asked to start. At the end it
 * saves a PNG of the last activity it opened.
 */
package com.example.TiXingRuanJian403;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * 启动程序：在 Robolectric 里扮演 Android 的角色。按桌面图标那样打开 MainActivity，
 * 启动应用要求的服务和页面，让主线程跑 -Dseconds 秒（默认 15，MyService 每 10 秒检查一次），
 * 最后把最上面的页面截图存到 target/screen.png。
 * 运行：mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void run() throws Exception {
		// Robolectric keeps its own clock; this matches it to the wall clock so that the app
		// computes with today's date.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
		// setup runs the activity through create, start and resume and makes it visible.
		Activity top = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		// The "seconds" system property sets the run length, which is 15 by default.
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 15);
		while (System.currentTimeMillis() < end) {
			SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
			// Runs every message now due on the main looper, including timer work posted there.
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedService()) != null) {
				// Each start request builds a fresh service and delivers its Intent with flags 0
				// and start id 1.
				Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1);
			}
			while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
				// Only this app's components are built; intents with no component, or for other
				// packages, are printed instead.
				if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
					System.out.println("打开页面 " + intent.getComponent().getShortClassName());
					// The newest in-package activity becomes the one captured at the end.
					top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				} else {
					System.out.println("交给系统 " + intent);
				}
			}
			// Sleeping lets the real clock move on, so the app's timers see time pass.
			Thread.sleep(100);
		}
		View screen = top.getWindow().getDecorView();
		// The native graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative, so target/ resolves against the working directory.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("截图：target/screen.png");
	}
}
