/*
 * Asks the package manager whether a package is installed, and sends an archive file to the system
 * installer through a view Intent.
 */
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class ApkOper
{
	/** 是否已安装包名为 PackageName 的应用 */
	public static boolean isAvilible(Context context, String PackageName)
	{
		try
		{
			// The lookup throws NameNotFoundException for a package that is not installed, which
			// becomes false.
			context.getPackageManager().getPackageInfo(PackageName, 0);
			return true;
		}
		catch(PackageManager.NameNotFoundException E)
		{
			return false;
		}
	}

	/** 把 Directory 里的安装包 FileName 交给系统安装器 */
	public static void installApk(Context context, String Directory, String FileName)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Directory and FileName are joined with no separator, so Directory must end with "/".
		intent.setDataAndType(Uri.fromFile(new File(Directory + FileName)), "application/vnd.android.package-archive");
		// The context may be a service or the application, and starting an activity from those
		// needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
