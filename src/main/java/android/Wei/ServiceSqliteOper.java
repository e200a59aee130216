/*
 * Copies a bundled raw-resource SQLite database into a folder under external storage on first use,
 * opens it, and runs select, update, insert and delete statements built by string concatenation on
 * that one handle. The constructor opens the database at once, so every method after it works on
 * the shared SD handle. close() also deletes the file, so the next instance copies a fresh
 * database from the raw resource; closeButDoNotDelete() keeps the file and its changes.
 */
package android.Wei;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ServiceSqliteOper
{
	private final SQLiteDatabase SD;
	/**
	 * Starts at the external storage root; the constructor appends Directory and openDatabase
	 * appends the file name directly. Directory therefore needs leading and trailing separators,
	 * e.g. "/X/" plus "a.db" gives "<root>/X/a.db".
	 */
	private String DatabasePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
	private final String DatabaseFileName;
	private final Context activity;
	private final int rawID;

	public ServiceSqliteOper(Context context, String Directory, String DatabaseFileNameXC, int rawIDXC)
	{
		DatabasePath=DatabasePath+Directory;
		DatabaseFileName=DatabaseFileNameXC;
		activity=context;
		rawID=rawIDXC;
		// Must come last in the constructor because openDatabase reads the path, file name,
		// context and raw id set above.
		SD=openDatabase();
	}

	public SQLiteDatabase openDatabase()
	{
		SQLiteDatabase database=null;
		try
		{
			String databaseFilename=DatabasePath+DatabaseFileName;
	
			File dir = new File(DatabasePath);
			if (!dir.exists())//判断文件是否存在，不存在时创建
			{
				// mkdir creates only the last directory level, not missing parents.
				dir.mkdir();
			}
			// The copy runs only when the file is missing, so an existing file keeps all earlier
			// changes.
			if ((new File(databaseFilename)).exists() == false)
			{
				//如果不存在数据库，将原始数据库文件读取流转存到新创建的数据库文件
				try
				{
					FileOper.MemoryFileToStream(activity, rawID, new FileOutputStream(databaseFilename));
				}
				catch(Exception E)
				{
					new File(databaseFilename).delete();//没复制完的文件不留下，下次重新复制
					// Rethrown so the outer catch wraps it with the database path.
					throw E;
				}
			}
	
			//打开数据库
			database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		}
		catch(Exception E)
		{
			throw new RuntimeException("打不开数据库 " + DatabasePath + DatabaseFileName, E);//不交回一个空的数据库
		}
		return database;
	}

	public Cursor PublicSelect(String returnXc, String from, String where,String order) 
	{
		// where and order must carry their own keywords. For example ("id","t","where a=1","order
		// by id") gives "select id from [t] where a=1 order by id". The caller owns the returned
		// cursor and must close it.
		String sql = "select "+returnXc+" from ["+from+"] "+where+" "+order;
		Cursor cursor = SD.rawQuery(sql, null);
		return cursor;
	}

	public boolean PublicUpdate(String from, String Value,String where)
	{
		// Value must include the "set" keyword, e.g. "set a=1".
		String sql = "update ["+from+"] "+Value+" "+where;
		SD.execSQL(sql);
		return true;
	}

	public boolean PublicInsert(String from, String ListName, String Value)
	{
		// Values must arrive already quoted as SQL literals. The method returns true whenever
		// execSQL does not throw.
		String sql = "insert into ["+from+"]("+ListName+") values("+Value+")";
		SD.execSQL(sql);
		return true;
	}

	public boolean PublicDelete(String from, String where)
	{ 
		// An empty where removes every row in the table.
		String sql = "delete from ["+from+"] "+where;
		SD.execSQL(sql);
		return true;
	}

	public void close()
	{
		// The handle is closed before the file is deleted, and the delete throws away every change
		// made since the copy.
		SD.close();
		File file = new File(DatabasePath+DatabaseFileName);
		FileOper fo=new FileOper();
		fo.deleteFile(file);
	}

	public void closeButDoNotDelete()
	{
		SD.close();
	}
}
