/*
 * Drives MainActivity: its six button labels, and what starting it does (a launcher-shortcut
 * broadcast, a bundled apk copied to external storage, MyService started). It also covers the
 * festival button, the back-key exit dialog, the recommended-app button and the options menu.
 */
package com.example.TiXingRuanJian403;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.Menu;
import android.widget.Button;

import java.io.File;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppCase {
	@Test
	public void StartShowsSixButtonsAndStartsShortcutCopyAndService() {
		MainActivity a = Start(MainActivity.class);
		int[] ids = { R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04, R.id.Button05, R.id.Button06 };
		String[] labels = { "每日定时提醒", "生日提醒", "节日提醒", "其他提醒", "推荐应用", "推荐网页" };
		for (int i = 0; i < ids.length; i++) assertEquals(labels[i], ((Button) a.findViewById(ids[i])).getText().toString());
		// The first broadcast is the install-shortcut request, and its shortcut intent reopens
		// MainActivity.
		Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("提醒软件", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(MainActivity.class.getName(), ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		// The bundled apk must be copied out with content, not left as an empty file.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "网址大全.apk").length() > 0);
		// The service is started as a side effect of starting the activity.
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		a.findViewById(R.id.Button03).performClick();
		Intent festival = NextStarted();
		assertEquals(Festival.class.getName(), festival.getComponent().getClassName());
		// Button03 opens Festival with ClassId passed as the string "1".
		assertEquals("1", festival.getStringExtra("ClassId"));
	}

	@Test
	public void BackOffersExitDialogWhoseExitButtonClosesTheApp() {
		MainActivity a = Start(MainActivity.class);
		a.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Button01 only closes the dialog; Button02 finishes the activity.
		dialog.findViewById(R.id.Button01).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.Button02).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void RecommendedAppIsInstalledFromTheBundleOrOpenedWhenPresent() {
		MainActivity a = Start(MainActivity.class);
		a.findViewById(R.id.Button05).performClick();
		// While the package is absent, Button05 offers to install the apk copied into the app's
		// own files folder.
		Intent install = NextStarted();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(app.getFilesDir(), "sjwzdq007.apk").getAbsolutePath(), apk.getAbsolutePath());//别的应用换不掉
		assertTrue(apk.length() > 0);

		// Once the package manager knows the package, the same button opens its MainActivity
		// instead.
		PackageInfo info = new PackageInfo();
		info.packageName = "com.QuasaVik";
		shadowOf(app.getPackageManager()).installPackage(info);
		a.findViewById(R.id.Button05).performClick();
		assertEquals("com.QuasaVik.MainActivity", NextStarted().getComponent().getClassName());
	}

	@Test
	public void OptionsMenuInflatesSettings() {
		MainActivity a = Start(MainActivity.class);
		Menu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
	}
}
