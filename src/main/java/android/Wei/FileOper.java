/*
 * Copies raw resources to external storage or to app-private files, creates directories, reads a
 * whole file as UTF-8 text and broadcasts a home-screen shortcut request. Both copy methods go
 * through MemoryFileToStream, which streams the resource in 8 KB blocks and closes both ends.
 * Their callers swallow every exception, so a failed copy is silent.
 */
package android.Wei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileOper
{
	/** 在桌面创建打开 cls 的快捷方式 */
	public static void CreateShortcut(Activity activity, int nameRes, int iconRes, Class<?> cls)
	{
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		// The launch Intent names cls explicitly, and MAIN with the LAUNCHER category makes the
		// shortcut open it the way the app icon does.
		launch.setClass(activity, cls);
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(nameRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, iconRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra("duplicate", false);//不重复创建
		activity.sendBroadcast(shortcut);
	}

	/** 在 SD 卡上建文件夹 Directory，返回它的完整路径 */
	public static String CreateDirectory(String Directory)
	{
		// Directory is appended as it is, so it should begin with "/"; the path is returned
		// whether or not mkdirs created anything.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + Directory;
		new File(path).mkdirs();
		return path;
	}

	/** 把原始资源 rawID 复制到 SD 卡的 Directory/FileName，已存在时不复制 */
	public static void MemoryFileToSD(Context context, String Directory, String FileName, int rawID)
	{
		// CreateDirectory is given "/" + Directory, so callers pass Directory without a leading
		// slash.
		File file = new File(CreateDirectory("/" + Directory), FileName);
		// A file that is already present is kept, so a changed resource is not copied over it.
		if (file.exists()) return;
		try
		{
			MemoryFileToStream(context, rawID, new FileOutputStream(file));
		}
		catch(Exception E)
		{
		}
	}

	/** 把原始资源 rawID 写到应用自己的文件夹 getFilesDir() 里的 FileName：别的应用（如安装器）只能读，换不掉它 */
	@SuppressWarnings("deprecation")
	public static void MemoryFileToPrivate(Context context, String FileName, int rawID)
	{
		try
		{
			MemoryFileToStream(context, rawID, context.openFileOutput(FileName, Context.MODE_WORLD_READABLE));
		}
		catch(Exception E)
		{
		}
	}

	/** 把原始资源 rawID 写进 os，写完两边都关上 */
	static void MemoryFileToStream(Context context, int rawID, OutputStream os) throws IOException
	{
		// Assigning os to a resource variable makes the try close the caller's stream too, even
		// when a read or a write fails.
		try (InputStream is = context.getResources().openRawResource(rawID); OutputStream fos = os)
		{
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int count; (count = is.read(buffer)) > 0; )
			{
				fos.write(buffer, 0, count);
			}
		}
	}

	public void deleteFile(File file)
	{
		if (file.exists())
		{
			file.delete();
		}
	}

	/** 文件的文字内容，没有文件时为空串 */
	public static String dealFile(String path)
	{
		try (FileInputStream fis = new FileInputStream(path))
		{
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// The bytes are collected first and decoded once at the end, so a multibyte character
			// split across two 1 KB reads still decodes whole.
			for (int count; (count = fis.read(buffer)) > 0; )
			{
				text.write(buffer, 0, count);
			}
			return text.toString("UTF-8");
		}
		catch(Exception E)
		{
			// Any failure, not only a missing file, gives the empty string.
			return "";
		}
	}
}
