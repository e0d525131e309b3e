/*
 * Wraps one app-private SQLite database behind static reads and instance-level writes that all
 * share a single static connection. Every method first calls openDatabase, which reopens the file
 * when the shared handle is null or closed. That reopen yields null only when it must open and has
 * no context. Queries hand back cursors that the caller must close, while the write helpers print
 * SQL errors and swallow them. closeDatabase drops the handle, and the next call reopens it.
 */
package com.js.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * SqlProvider
 */
public final class DatabaseHelper 
{
	/**
	 * Shared by every static and instance method and reassigned from openDatabase on each call, so
	 * a failed reopen leaves it null.
	 */
	protected static SQLiteDatabase database = null;
	
	/**
	 * When a handle is already open the context is ignored, so a null context still works until
	 * closeDatabase runs.
	 */
	private static SQLiteDatabase openDatabase(Context context)
	{
		if (database == null || !database.isOpen()) 
		{
			if (context == null) 
			{
				return null;
			}
			database = context.openOrCreateDatabase("Midea.db", Context.MODE_PRIVATE, null);
		}
		return database;
	}

	/**
	 * 查询所有的用户
	 * @param context 上下文
	 * @param tableName 表名
	 * @return 游标
	 */
	public static Cursor queryUsers(Context context, String tableName) 
	{
		Cursor cursor = null;
		database = openDatabase(context);
		if (database != null) 
		{
			synchronized (database) 
			{
				cursor = database.query(tableName, new String[] {"USER_NAME",
						"USER_FLAG", "USER_PASSWORD" }, null, null, null,
						null, null);
			}
		}
		if (cursor != null) 
		{
			// Leaves the cursor on the first row, or past the end when the table is empty; the
			// caller must close it.
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * 按用户名查询相关信息
	 * @param context 上下文
	 * @param userName 用户名
	 * @return 游标
	 */
	public static Cursor queryUserInfo(Context context, String userName) 
	{
		Cursor cursor = null;
		database = openDatabase(context);
		if (database != null) 
		{
			synchronized (database) 
			{
				// The user name is bound as an argument, and the cursor is not moved, so callers
				// must advance it before reading, unlike queryUsers and queryTable.
				cursor = database.query("USER_INFO", null,
						"USER_NAME=?", new String[] { userName }, null, null,
						null, null);
			}
		}
		return cursor;
	}
	
	/**
	 * 查询表
	 * @param context 上下文
	 * @param tableName 表名
	 * @return 游标
	 */
	public static Cursor queryTable(Context context, String tableName)
	{
		Cursor cursor = null;
		if (tableName == null)
		{
			return null;
		}
		if ("".equals(tableName))
		{
			return null;
		}

		database = openDatabase(context);
		if (database != null) 
		{
			try 
			{
				// 表名中的单引号需转义
				String sql = "select * from '" + tableName.replace("'", "''") + "'";
				// Quoting the name lets it hold spaces or keywords; for example O'Brien becomes
				// 'O''Brien'.
				cursor = database.rawQuery(sql, null);
				if (cursor != null) 
				{
					cursor.moveToNext();
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				// Any SQL error, such as a missing table, yields null rather than throwing.
				cursor = null;
			}
		}
		
		return cursor;
	}

	/**
	 * 空实现
	 */
	public final synchronized void release()
	{
	}

	/**
	 * 关闭数据库
	 */
	public final synchronized void closeDatabase() {
		// These methods lock the instance while the handle is static, so calls made through
		// different DatabaseHelper objects do not exclude each other.
		if (database != null) {
			database.close();
			database = null;
		}
	}

	/**
	 * 执行删除表的SQL语句
	 * 
	 * @param tableName
	 */
	public final synchronized void dropTable(Context context, String tableName) {
		database = openDatabase(context);
		if (database != null) {
			synchronized (database) {
				try {
					// The table name is joined in unquoted, so it must be a plain identifier;
					// errors are printed and swallowed.
					database.execSQL("DROP TABLE IF EXISTS " + tableName);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					release();
				}
			}
		}
	}

	/**
	 * 执行创建表等操作
	 * 
	 * @param sql
	 */
	public final synchronized void executeSql(Context context, String sql) {
		database = openDatabase(context);
		if (database != null) {
			synchronized (database) {
				try {
					// Runs the statement as given, like execSql; a failure is only printed, so
					// callers cannot tell success from failure.
					database.execSQL(sql);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					release();
				}
			}
		}
	}

	/**
	 * 执行增删改
	 * 
	 * @param sql
	 */
	public final synchronized void execSql(Context context, String sql) {
		database = openDatabase(context);
		if (database != null) {
			synchronized (database) {
				try {
					database.execSQL(sql);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					release();
				}
			}
		}
	}

	/**
	 * 判断表是否存在
	 * 
	 * @param tableName
	 *            不能为null和""，否则返回false
	 * 
	 * @return 表存在
	 */
	public final boolean tableExists(Context context, String tableName) {
		boolean toReturn = false;//返回值
		Cursor cursor = null;//游标
		if (tableName == null) {
			return toReturn;
		}

		if ("".equals(tableName)) {
			return toReturn;
		}
		database = openDatabase(context);
		if (database != null) {
			try {
				String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";//查询表是否存在
				// The trimmed name is bound, so " users " finds a table named users; count(*)
				// always returns one row.
				cursor = database.rawQuery(sql, new String[] { tableName.trim() });//执行sql语句
				if (cursor != null && cursor.moveToNext()) {//游标指向第一条记录
					int count = cursor.getInt(0);
					if (count > 0) {//存在
						toReturn = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				release();
			}
		}
		// False also covers a null or empty name, a null context with no open handle, and any
		// query error.
		return toReturn;
	}

	/**
	 * 判断远程设备是否已存在
	 * @return 如果存在则返回true，否则返回false
	 */
	public final boolean terminalExists(Context context, String serial) {
		boolean isExisting = false;//返回值
		Cursor cursor = null;//游标
		if (serial == null) {
			return isExisting;
		}

		if ("".equals(serial)) {
			return isExisting;
		}

		database = openDatabase(context);
		if (database != null) {
			try {
				String sql = "select * from TERMINAL_LIST where SERIAL=?";//查询设备是否存在
				cursor = database.rawQuery(sql, new String[] { serial.trim() });//执行sql语句
				if (cursor != null && cursor.moveToNext()) {//游标指向第一条记录
					// Reads the first column of the first matching row, so the result is true only
					// when that value is an integer above zero, not merely when a row exists.
					int count = cursor.getInt(0);
					if (count > 0) {//存在
						isExisting = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				release();
			}
		}
		return isExisting;
	}

}
