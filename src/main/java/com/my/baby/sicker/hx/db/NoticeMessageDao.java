/*
 * Adds one notice message row to the current user's database inside a transaction, then closes
 * that database.
 */
package com.my.baby.sicker.hx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.my.baby.sicker.hx.applib.model.NoticeMessageModel;

public class NoticeMessageDao { 
	
	public static void saveNoticeMessage(Context context,NoticeMessageModel noticeMessage) {
	    SQLiteDatabase db = UserDbHelper.getInstance(context).getWritableDatabase();
	    db.beginTransaction();
	    
	    try {
	    	 
	    	if (db.isOpen()) {
	    			ContentValues values = new ContentValues();
	    			// Both id and date are the current time in milliseconds, written as strings.
	    			values.put("id", ""+System.currentTimeMillis() );
	    			values.put("message", noticeMessage.getMessage());  
	    			values.put("date", ""+System.currentTimeMillis());
	    			  
	    			db.insert("noticeMessage",
	    					"", values);
	    		 
	    		db.setTransactionSuccessful();
	    	}
		} catch (Exception e) {
			e.printStackTrace(); 
		} finally {
			
			// Ends the transaction even when the insert threw; it was never marked successful
			// then, so it rolls back. The shared database is closed afterwards.
			if (db != null) {
				if (db.inTransaction()) {
					db.endTransaction();
				}
				if (db.isOpen()) {
					db.close();
				} 
				
			}
		}
	
	}
	
}
