/*
 * Opens the SQLite file "baby.db" at version 1 through one shared helper instance. When the file
 * is first created, it builds the calendardata table, whose columns mirror GestationModel's fields
 * plus day, and the tiwendata table, whose columns mirror ThermemoterModel's fields plus ym.
 */
package com.my.baby.sicker.gestationManage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CalendarDatabaseHelper extends SQLiteOpenHelper {

	private static CalendarDatabaseHelper instance;

	private CalendarDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// The name, factory and version arguments are ignored, so every instance uses "baby.db",
		// the default cursor factory and version 1.
		super(context, "baby.db", null, 1);

	}

	/**
	 * Synchronized so that concurrent first calls build only one helper; later calls return that
	 * instance and ignore the context they pass.
	 */
	public static synchronized SQLiteOpenHelper getInstance(Context context) {

		if (instance == null) {
			instance = new CalendarDatabaseHelper(context, "baby.db", null, 1);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except _id is declared varchar, so numeric fields such as periodStatus and
		// mood are stored as text.
		String CREATE_TOPIC_TABLE = "create table calendardata(_id integer primary key autoincrement,"
				+ "nativeId varchar(255),day varchar(255),id varchar(255),"
				+ "temperatureDate varchar(255),value varchar(255),periodStatus varchar(255),"
				+ "mood varchar(255),isSameBranch varchar(255),"
				+ "isPeriodStart varchar(255),remark varchar(255),periodDays varchar(255))";
		db.execSQL(CREATE_TOPIC_TABLE);
		String ymCREATE_TOPIC_TABLE = "create table tiwendata(_id integer primary key autoincrement,"
				+ "ym varchar(255),temperatureDate varchar(255),id varchar(255),"
				+ "value varchar(255),shortDate varchar(255)," + "periodStatus varchar(255))";
		db.execSQL(ymCREATE_TOPIC_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
