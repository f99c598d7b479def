/*
 * Stores system messages in the SQLite table message_info through SystemMessageDBHelper. Every
 * method opens a writable database and runs one statement or query. It then closes the cursor and
 * the database before returning, so no connection is held between calls. The read column carries
 * the unread flag: inserts set it to 0, changeAllNoReadMessage sets every row to 1, and
 * getIsNoRead looks for any row still at 0.
 */
package com.pelterel.yueyou.tongxing_sjd.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelterel.yueyou.tongxing_sjd.bean.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageDAOImpl implements SystemMessageDAO {

	private SystemMessageDBHelper mHelper = null;

	public SystemMessageDAOImpl(Context context) {
		mHelper = new SystemMessageDBHelper(context);
	}


	@Override
	public void insertMessage(String content, String time) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		db.execSQL("insert into message_info(content,time,read) values(?,?,?) ", new Object[] {content, time, 0});
		db.close();
	}

	@Override
	public boolean isExistsMessage(String content) {
		boolean isExists;
		SQLiteDatabase db = mHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from message_info where content = ?", new String[] {content});
		// moveToNext is true only if the query returned at least one row, so one match or many
		// both give true.
		isExists = cursor.moveToNext();
		cursor.close();
		db.close();
		return isExists;
	}

	@Override
	public void deleteAllMessage() {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		db.execSQL("delete from message_info");
		db.close();
	}

	@Override
	public boolean getIsNoRead() {
		boolean isNoRead;
		SQLiteDatabase db = mHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from message_info where read = 0", null);
		isNoRead = cursor.moveToNext();
		cursor.close();
		db.close();
		return isNoRead;
	}

	@Override
	public void changeAllNoReadMessage() {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		db.execSQL("update message_info set read = 1");
		db.close();
	}

	@Override
	public List<SystemMessage> getAllMessage() {
		SystemMessage systemMessage;
		List<SystemMessage> list = new ArrayList<>();
		SQLiteDatabase db = mHelper.getWritableDatabase();
		// Descending _id lists the most recently inserted message first, and an empty table yields
		// an empty list. Only content and time are copied into each SystemMessage; the read flag
		// is not.
		Cursor cursor = db.rawQuery("select * from message_info order by _id desc", null);
		while (cursor.moveToNext()) {
			systemMessage = new SystemMessage();
			systemMessage.setContent(cursor.getString(cursor.getColumnIndex("content")));
			systemMessage.setCreateTime(cursor.getString(cursor.getColumnIndex("time")));
			list.add(systemMessage);
		}
		cursor.close();
		db.close();
		return list;
	}
}
