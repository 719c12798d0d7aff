/*
 * Deletes rows from the calendardata table through the shared CalendarDatabaseHelper, matching
 * nativeId against id and day joined by a hyphen. For example, id "a1" and day "5" remove rows
 * whose nativeId is "a1-5".
 */
package com.my.baby.sicker.gestationManage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CalendarDao {

	private CalendarDatabaseHelper helper;

	public CalendarDao(Context context) {
		helper = (CalendarDatabaseHelper) CalendarDatabaseHelper.getInstance(context);

	}

	public void delete(String id,String day) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("calendardata", "nativeId=?", new String[] { id +"-"+day });
		}
		db.close();
	}

	
}
