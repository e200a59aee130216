/*
 * Checks for app updates and installs them from a server URL read from the manifest meta-data.
 * Downloads run on background threads, and progress updates and dialog dismissal are posted to a
 * main-looper Handler. The APK goes into the app's private file directory and any other file into
 * a folder on external storage; installation reads the APK back from the private directory under
 * the same name. The constructor sets both the server URL and the static version code, so it must
 * run first.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//********************************************************
//*            <提醒软件>  -- 自动检测更新
//********************************************************

public class UpdateManager {
	/**
	 * Being static, it holds the version read by the most recent construction, and it stays 0
	 * before any construction.
	 */
	public static int versionCode;//本版本的版本号（AndroidManifest.xml 的 versionCode）
	private final Context context;
	private final String ServerUrl;//更新服务器地址（AndroidManifest.xml 的 meta-data "UpdateServer"）
	private static final String Directory = "/TiXingRuanJian403/";
	private static final String ApkName = "TiXingRuanJian403.apk";
	/**
	 * The Handler is bound to the main looper, so work posted from any thread can touch views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context) {
		this.context = context;
		String url = "";
		try {
			PackageManager pm = context.getPackageManager();
			versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
			// A failure here, absent meta-data included, leaves the URL empty.
			url = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UpdateServer");
		} catch (Exception e) {
		}
		ServerUrl = url;
	}

	/** 把服务器上的文件 FileName 下载到 SD 卡的 Directory 下（安装包下到应用自己的文件夹，别的应用只能读、换不掉它），progress 得到已下载的百分比 */
	@SuppressWarnings("deprecation")
	private boolean Download(String FileName, final ProgressBar progress) {
		try {
			// FileName is appended directly, so ServerUrl should end with "/".
			HttpURLConnection conn = (HttpURLConnection) new URL(ServerUrl + FileName).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			// This is -1 when the server sends no length, which makes every percent below 0.
			final int length = conn.getContentLength();
			// Comparing with ApkName chooses the target: the APK goes to the private files
			// directory that showDownloadDialog installs from, and anything else goes to the
			// external folder.
			try (InputStream is = conn.getInputStream(); OutputStream fos = FileName.equals(ApkName) ? context.openFileOutput(ApkName, Context.MODE_WORLD_READABLE) : new FileOutputStream(FileOper.CreateDirectory(Directory) + FileName)) {
				byte[] buffer = new byte[8192];
				int total = 0;
				for (int count; (count = is.read(buffer)) > 0; ) {
					fos.write(buffer, 0, count);
					total += count;
					// Example: 4096 of 8192 bytes gives 50. percent is copied into a final local
					// because the Runnable runs later, on the main thread.
					final int percent = length > 0 ? total * 100 / length : 0;
					// The ProgressBar may be touched only on the main thread, hence the post.
					if (progress != null) handler.post(new Runnable() {
						public void run() {
							progress.setProgress(percent);
						}
					});
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** 在后台下载最新版本号到 SD 卡的 versionCode.txt */
	public void downloadTxt() {
		// Network access stays off the calling thread, and the result is discarded.
		new Thread() {
			public void run() {
				Download("versionCode.txt", null);
			}
		}.start();
	}

	/** 提示有新版本，确定后下载并安装 */
	public void checkUpdateInfo() {
		// context must be able to show a dialog, as an Activity can.
		new AlertDialog.Builder(context).setTitle("软件版本更新")
		.setMessage("有最新的软件包哦，亲快下载吧~")
		.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		})
		.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	/** 下载新安装包并显示进度，下完交给系统安装器 */
	private void showDownloadDialog() {
		// The layout must contain a ProgressBar with the id progress.
		View v = LayoutInflater.from(context).inflate(R.layout.progress, null);
		final ProgressBar progress = (ProgressBar) v.findViewById(R.id.progress);
		// The dialog is not cancelable, so it stays open until the download ends.
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("软件版本更新").setView(v).setCancelable(false).show();
		new Thread() {
			public void run() {
				final boolean ok = Download(ApkName, progress);
				// Dismissal and install go back to the main thread. Install runs only after a
				// successful download, from the path openFileOutput wrote to.
				handler.post(new Runnable() {
					public void run() {
						dialog.dismiss();
						if (ok) ApkOper.installApk(context, context.getFilesDir().getAbsolutePath() + "/", ApkName);
					}
				});
			}
		}.start();
	}
}
