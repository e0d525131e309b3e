/*
 * Static helpers that build SQL text for the user, appliance and terminal tables and pass it to a
 * new DatabaseHelper on each call. String values go through escapeSql before concatenation, while
 * int values are inserted as digits. The recreate methods drop their table first, so all of its
 * rows are lost.
 */
package com.js.db;

import android.content.Context;
import android.database.Cursor;

import com.js.utility.DatabaseHelper;

public final class DbTables {
	
	public static void createUserTable(Context mContext){
		DatabaseHelper dh = new DatabaseHelper();
		String createSql = "CREATE TABLE IF NOT EXISTS USER_INFO(_id INTEGER PRIMARY KEY, USER_ID TEXT "
				+ ",USER_NAME TEXT,USER_PASSWORD TEXT,USER_CLIENT TEXT,USER_TYPE INTEGER,"
				+ "USER_REG TEXT,NAME TEXT,USER_FLAG INTEGER)";
		dh.execSql(mContext,createSql );
	}
	
	public static void updateUserPassword(Context mContext,String userName,String newPassword,int isAuto){
		DatabaseHelper dh = new DatabaseHelper();
		// USER_FLAG receives the int as quoted text, which SQLite converts under the column's
		// INTEGER affinity. Every row with that USER_NAME is changed.
		String sql = "UPDATE USER_INFO SET USER_PASSWORD = '" + escapeSql(newPassword) + "',"
				+ "USER_FLAG = '" + String.valueOf(isAuto) + "' WHERE USER_NAME = '" + escapeSql(userName) + "'";
		dh.executeSql(mContext,sql);
	}
	
	public static void insertAppliance(Context mContext,String name,String commonType,int appliance_type,int wind_type,int key_type){
		DatabaseHelper dh = new DatabaseHelper();
		// The table name is fixed as IRDEV_LIST_2, and status is always an empty string.
		String sql = String
				.format("INSERT INTO %s (name, common_type,appliance_type,wind_type,key_type,status) VALUES ('%s','%s',%d,%d,%d,'')",
						"IRDEV_LIST_2", escapeSql(name), escapeSql(commonType), appliance_type, wind_type,key_type);
		System.out.println(sql);
		dh.executeSql(mContext,sql);
	}
	
	
	/**
	 * Returns true only if the user-info query returns at least one row. A null cursor or any
	 * exception yields false, and the finally block still closes the cursor and releases the
	 * helper.
	 */
	public static boolean hasRecords(Context mContext,String etName) {
		boolean result = false;
		Cursor cursor = null;
		DatabaseHelper db = new DatabaseHelper();
		try {
			cursor = DatabaseHelper.queryUserInfo(mContext,etName);
			if (null == cursor) {
				return false;
			}
			if (cursor.getCount() != 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			db.release();
		}
		return result;
	}

	
	public static void recreateTerminalTable(Context context) {
		DatabaseHelper dh = new DatabaseHelper();
		dh.dropTable(context,"TERMINAL_LIST");
		
		DatabaseHelper dh2 = new DatabaseHelper();
		String strSql = "CREATE TABLE IF NOT EXISTS TERMINAL_LIST(_id INTEGER PRIMARY KEY, NAME TEXT "
				+ ",SERIAL TEXT,RemoteAddress TEXT,RemotePort TEXT,Version TEXT,IsConSvr TEXT)";
		dh2.execSql(context,strSql);
	}

	
	public static void deleteUser(Context mContext,String userName){
		DatabaseHelper dh = new DatabaseHelper();
		String sql = "DELETE FROM USER_INFO WHERE USER_NAME = '" + escapeSql(userName) + "'";
		System.out.println(sql);
		dh.executeSql(mContext,sql);
	}

	
	public static void recreateApplianceTable(Context context) {
		DatabaseHelper dh = new DatabaseHelper();
		dh.dropTable(context,"APPLIANCE_LIST");
		DatabaseHelper dh2 = new DatabaseHelper();
		String strSql = "CREATE TABLE IF NOT EXISTS APPLIANCE_LIST(_id INTEGER PRIMARY KEY, NAME TEXT "
			+ ",CODE TEXT,CHNID TEXT,TYPE TEXT)";
		dh2.execSql(context,strSql);
	}

	// Doubles single quotes so a value cannot break out of its SQL string literal
	private static String escapeSql(String value) {
		// A null value stays null and appears as the text null once concatenated; O'Brien becomes
		// O''Brien.
		return value == null ? null : value.replace("'", "''");
	}
}
