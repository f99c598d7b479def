/*
 * Creates and versions the SQLite file that holds message_info, whose read column is the 0/1
 * unread flag used by the DAO.
 */
package com.pelterel.yueyou.tongxing_sjd.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SystemMessageDBHelper extends SQLiteOpenHelper {

	// 数据库名称
	private static final String DB_NAME = "message_driver.db";
	// 数据库版本
	private static final int VERSION = 3;
	// 创建表
	private static final String SQL_CREATE = "create table message_info(_id integer primary key autoincrement,content text, time text, read integer)";
	// 删除表的sql语句
	private static final String SQL_DROP = "drop table if exists message_info";

	public SystemMessageDBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE);	
	}

	/**
	 * Any version change, from whatever old version, drops the table and recreates it empty, so
	 * all stored messages are lost on upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 1 将表删除 2 再次创建
		db.execSQL(SQL_DROP);
		db.execSQL(SQL_CREATE);

	}

}
