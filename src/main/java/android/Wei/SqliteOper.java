/*
 * Gives the shared database class an activity-facing name by passing every constructor argument
 * straight to its superclass.
 */
package android.Wei;

import android.content.Context;

/** Activity 用的数据库操作类：与 ServiceSqliteOper 同一路径、同一首次复制和同样的增删改查 */
public class SqliteOper extends ServiceSqliteOper
{
	public SqliteOper(Context context, String Directory, String DatabaseFileNameXC, int rawIDXC)
	{
		super(context, Directory, DatabaseFileNameXC, rawIDXC);
	}
}
