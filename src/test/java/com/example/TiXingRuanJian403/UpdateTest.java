/*
 * Runs MainActivity's update check against a local server, started from a bash script on port 8765
 * before each test and destroyed after it. The check writes a version file under external storage
 * and offers a download dialog when that file names a newer version. It then downloads the package
 * behind a progress dialog and opens the installer; an equal version or no active network brings
 * no dialog.
 */
package com.example.TiXingRuanJian403;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.FileOper;
import android.Wei.PreferencesOper;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileWriter;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** 更新检查，对着 stubs/update-server 的替身服务器（版本号 2，本版本 1） */
public class UpdateTest extends AppCase {
	Process server;
	File versionFile;

	@Before
	public void StartServer() throws Exception {
		// Server output and errors both go to target/update-server.log.
		server = new ProcessBuilder("bash", "stubs/update-server/serve.sh", "8765").redirectErrorStream(true).redirectOutput(new File("target/update-server.log")).start();
		// Polls until the port accepts a connection.
		WaitFor(() -> {
			try (Socket s = new Socket("127.0.0.1", 8765)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		});
		versionFile = new File(Environment.getExternalStorageDirectory(), "TiXingRuanJian403/versionCode.txt");
		// The clock is set to 10:05, whose hour matches the "10" expected later as the last
		// download time.
		SetClock("2026-12-14T10:05:00");
	}

	@After
	public void StopServer() {
		server.destroy();
	}

	/**
	 * Checks up to 100 times, 100 ms apart (about ten seconds), calling Idle between checks; the
	 * final assert fails the test on a timeout.
	 */
	static void WaitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
			Idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void NewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Waits until the downloaded version file reads 2.
		WaitFor(() -> FileOper.dealFile(versionFile.getPath()).trim().equals("2"));
		if (ShadowAlertDialog.getLatestAlertDialog() == null) main.pause().resume();//下载在后台，可能在第一次检查之后才完成
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有最新的软件包哦，亲快下载吧~", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Idle();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.progress));
		ProgressBar progress = ShadowDialog.getLatestDialog().findViewById(R.id.progress);
		Intent[] install = new Intent[1];
		// A one-element array lets the lambda keep the intent it found.
		WaitFor(() -> (install[0] = shadowOf(app).peekNextStartedActivity()) != null && "application/vnd.android.package-archive".equals(install[0].getType()));
		File apk = new File(install[0].getData().getPath());
		assertEquals(new File(app.getFilesDir(), "TiXingRuanJian403.apk"), apk);//别的应用换不掉
		// The saved package has the same length as the served file, and the progress bar ends at
		// 100.
		assertEquals(new File("stubs/update-server/www/TiXingRuanJian403.apk").length(), apk.length());
		assertEquals(100, progress.getProgress());
		assertEquals("10", PreferencesOper.GetPreferences(app, "TiXingRuanJian403LastDownloadTime", ""));
	}

	@Test
	public void EqualVersionOrNoNetworkOffersNothing() throws Exception {
		versionFile.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(versionFile)) {
			w.write("1");
		}
		// With version 1 on disk and the last download time already set, starting the activity
		// offers nothing.
		PreferencesOper.SetPreferences(app, "TiXingRuanJian403LastDownloadTime", "10");
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		try (FileWriter w = new FileWriter(versionFile)) {
			w.write("2");
		}
		// Even with version 2 on disk, no active network means no offer.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
