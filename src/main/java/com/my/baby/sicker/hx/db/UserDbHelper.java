/*
 * Provides one SQLiteOpenHelper per chat user, naming the database after ChatSdkHelper's current
 * username plus a fixed suffix. getInstance compares that name with the one the cached helper was
 * built for and builds a new helper when they differ, so switching users switches database files.
 * onCreate builds four tables, and onUpgrade adds the notice table only when coming from version
 * 2. close2 closes the database and drops the cached helper, so the next getInstance builds a new
 * one.
 */
package com.my.baby.sicker.hx.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.my.baby.sicker.hx.applib.helper.ChatSdkHelper;

import org.apache.commons.lang.StringUtils;

public class UserDbHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 3;
	private static UserDbHelper instance;
	/**
	 * Name the cached helper was built for; static so getInstance can compare it with the current
	 * name.
	 */
	private static String databaseName = null; 

	private UserDbHelper(Context context) {
		super(context, getUserDatabaseName(), null, DATABASE_VERSION); 
 		databaseName = UserDbHelper.getUserDatabaseName();
	}

	// 当前登录用户变化时重新创建对应的数据库
	public static UserDbHelper getInstance(Context context) {
		// A blank stored name becomes a single space before comparing, so it never matches.
		// Example: user alice gives alice_91baby.db; after setUsername with bob, the next call
		// sees bob_91baby.db and builds a new helper.
		if (instance == null 
			|| !StringUtils.equals(UserDbHelper.getUserDatabaseName(), StringUtils.defaultIfBlank(databaseName, " ")) ) {
			instance = new UserDbHelper(context.getApplicationContext());
			
		}
		return instance;
	}

	private static String getUserDatabaseName() {
		// Throws if no ChatSdkHelper has been constructed; with no stored username, concatenation
		// gives null_91baby.db.
		return ChatSdkHelper.getInstance().getUsername()+"_91baby.db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// create uers table
		db.execSQL(
				"CREATE TABLE uers (id INTEGER PRIMARY KEY, avatar TEXT, loginName TEXT, password TEXT, hxLoginName TEXT, hxPassword TEXT, imgUrl TEXT, role TEXT, nickName TEXT, realName TEXT, mobile TEXT, gender TEXT, longitude TEXT , latitude TEXT , dateLogin TEXT, dateLoginLast TEXT, loginIp TEXT, email TEXT, old TEXT, idCard TEXT, imgUrlPath TEXT, loginIpLast TEXT );");
		// create new_friends_msgs table
		db.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, isInviteFromMe INTEGER, time TEXT); ");
		
		db.execSQL("CREATE TABLE login_user (id INTEGER PRIMARY KEY, avatar TEXT, loginKey TEXT, loginName TEXT, password TEXT, email TEXT, hxLoginName TEXT, hxPassword TEXT, imgUrl TEXT, role TEXT, nickName TEXT, realName TEXT, mobile TEXT, gender TEXT, longitude TEXT , latitude TEXT , dateLogin TEXT, dateLoginLast TEXT, loginIp TEXT, old TEXT, idCard TEXT, imgUrlPath TEXT, loginIpLast TEXT );");
		
		db.execSQL("CREATE TABLE noticeMessage ( id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, date TEXT );");
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 2 is handled; any other older version, such as 1, is left unchanged.
		switch (oldVersion) {
		  case 2:
			db.execSQL("CREATE TABLE noticeMessage ( id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, date TEXT );");
			break;
		  default:
			break;
		}
	}

	/**
	 * getWritableDatabase may open the file just to close it; errors are printed, and the cached
	 * helper is cleared either way.
	 */
	public static void close2() {
		if(instance!=null){
			 try {
				SQLiteDatabase db = instance.getWritableDatabase(); 
					db.close();
			} catch (Exception e) {
				e.printStackTrace();
			} 
			UserDbHelper.instance = null;
		}
		
	}

}
