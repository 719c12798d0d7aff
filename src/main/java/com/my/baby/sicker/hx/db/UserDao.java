/*
 * Keeps user records in two places. The uers table of the current user's database is rewritten by
 * replaceAll and read back by loadAll into a map keyed by login name. A private file named
 * loginUser holds one serialized UserModel for the logged-in user. Both table methods are
 * synchronized on the DAO and close the database when done. Save and load log their I/O failures
 * instead of throwing.
 */
package com.my.baby.sicker.hx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UserDao {
   
	/**
	 * Taken once in the constructor; if the chat username changes later, this DAO keeps using the
	 * helper for the old name.
	 */
	UserDbHelper dbHelper;
	
	public UserDao(Context context) {
		dbHelper = UserDbHelper.getInstance(context);
	}
	

	/**
	 * Deletes every row, then writes one per account. An exception partway is printed and stops
	 * the loop, leaving only the accounts written before it. A null list fails the same way after
	 * the delete has run.
	 */
	public synchronized void replaceAll(List<UserModel> accounts) { 
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		try {
		    if (db!=null&& db.isOpen()) {
		    	db.delete("uers", null, null);

		    	for (UserModel acct : accounts) {

		    		ContentValues values = new ContentValues();
		    		// A null id or role throws here and ends the loop as described above.
		    		values.put("id", acct.getId().toString());
		    		// Dates are stored as epoch-millisecond strings; a null date is left out, so
		    		// its column stays empty.
		    		if(acct.getDateLogin()!=null){
		    			values.put("dateLogin", ""+acct.getDateLogin().getTime());
		    		}
		    		if(acct.getDateLoginLast()!=null){
		    			values.put("dateLoginLast", ""+acct.getDateLoginLast().getTime());	
		    		}
		    		values.put("email", acct.getEmail()); 
		    		values.put("gender", acct.getGender());  
		    		// Null or blank values in the wrapped fields become empty strings, for example
		    		// "  " becomes "". Email, gender, password and the other plain puts keep null
		    		// as null.
		    		values.put("hxLoginName", StringUtils.defaultIfBlank(acct.getHxLoginName(),""));
		    		values.put("hxPassword", acct.getHxPassword()); 
		    		values.put("imgUrl", StringUtils.defaultIfBlank(acct.getImgUrl(),""));  
		    		values.put("old", acct.getOld()); 
		    		// Coordinates are stored as Double text, for example 31.5 becomes "31.5",
		    		// which loadAll parses back.
		    		if(acct.getLatitude()!=null){
		    			values.put("latitude", acct.getLatitude().toString());	
		    		}
		    		values.put("loginIp", StringUtils.defaultIfBlank(acct.getLoginIp(),""));  
		    		values.put("loginIpLast", StringUtils.defaultIfBlank(acct.getLoginIpLast(),""));  
		    		values.put("loginName", StringUtils.defaultIfBlank(acct.getLoginName(),""));  
		    		if(acct.getLongitude()!=null){
		    			values.put("longitude", acct.getLongitude().toString());	
		    		}
		    		values.put("mobile", StringUtils.defaultIfBlank(acct.getMobile(),""));  
		    		values.put("nickName", StringUtils.defaultIfBlank(acct.getNickName(),""));  
		    		values.put("password", acct.getPassword());  
		    		values.put("realName", StringUtils.defaultIfBlank(acct.getRealName(),""));  
		    		values.put("role", acct.getRole().toString()); 
		    		values.put("imgUrlPath", acct.getImgUrlPath()); 
		    		values.put("idCard", acct.getIdentityNo());
					 
		    		// replace inserts or overwrites by the id primary key, so two accounts with
		    		// the same id leave only the later one.
		    		db.replace("uers", null, values);
		    	}
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
		
			if (db != null&& db.isOpen()) {  
		        db.close(); 
			}
		}

	}

	/**
	 * Builds a fresh UserModel for each row. Rows are keyed by login name, so duplicate names keep
	 * the last row read. An exception stops the scan and returns whatever was collected so far.
	 */
	public synchronized Map<String, UserModel> loadAll() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, UserModel> users = new HashMap<String, UserModel>();
 
		try {
			if (db!=null&& db.isOpen()) { 
				Cursor cursor = db.rawQuery("select * from uers", null);
				while (cursor.moveToNext()) {
					UserModel account = new UserModel();
					
					account.setGender(cursor.getString(cursor.getColumnIndex("gender")));
					account.setHxLoginName(cursor.getString(cursor.getColumnIndex("hxLoginName")));
					account.setHxPassword(cursor.getString(cursor.getColumnIndex("hxPassword")));
					account.setId(cursor.getInt(cursor.getColumnIndex("id")));
					account.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")));
					account.setEmail(cursor.getString(cursor.getColumnIndex("email"))); 
					// getString returns null for a row saved without coordinates, and
					// parseDouble(null) throws; the catch then keeps the model's default value.
					try {
						account.setLatitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex("latitude"))));
					} catch (Exception e) {
						// 没有有效纬度时忽略
					} 
					account.setLoginIp(cursor.getString(cursor.getColumnIndex("loginIp")));
					account.setLoginIpLast(cursor.getString(cursor.getColumnIndex("loginIpLast")));
					account.setLoginName(cursor.getString(cursor.getColumnIndex("loginName")));
					try {
						account.setLongitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex("longitude"))));
					} catch (Exception e) {
						// 没有有效经度时忽略
					}
					account.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
					account.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
					account.setPassword(cursor.getString(cursor.getColumnIndex("password")));
					account.setRealName(cursor.getString(cursor.getColumnIndex("realName")));
					account.setOld(cursor.getString(cursor.getColumnIndex("old")));
					account.setImgUrlPath(cursor.getString(cursor.getColumnIndex("imgUrlPath"))); 
					account.setIdentityNo(cursor.getString(cursor.getColumnIndex("idCard")));
		 
					try {
						// If setRole throws on the stored text, the role stays unset and the row
						// is still added.
						account.setRole(cursor.getString(cursor.getColumnIndex("role")));
					} catch (Exception e) {
						// 角色无法解析时忽略
					} 
					 
					String headerName = null;
					if (!TextUtils.isEmpty(account.getNickName())) {
						headerName = account.getNickName();
					} else {
						headerName = account.getLoginName();
					}
					
					users.put(account.getLoginName(), account);
				}
				cursor.close();
			} 
		} catch (Exception e) {
			// 查询失败时返回已读取的部分
		}finally{
			
			if (db != null&& db.isOpen()) {
		        db.close(); 
			}
		}
		  
		return users;
	}

	/**
	 * Serializes the whole model into the private file loginUser, replacing earlier contents. A
	 * model that cannot be serialized makes writeObject throw an IOException, which is only
	 * logged.
	 */
	public void saveLoginUser(UserModel acct) {
		 

         FileOutputStream fOut = null;
         ObjectOutputStream os = null;
         try {
                 fOut = BabyApplication.getApplication().openFileOutput("loginUser", Context.MODE_PRIVATE);
                 os = new ObjectOutputStream(fOut);
                 os.writeObject(acct);
                 os.close();
         } catch (FileNotFoundException e) {
                 Log.e("UserDao", "saveLoginUserToFile:" + e.getMessage());
         } catch (IOException e) {
        	 Log.e("UserDao", "saveLoginUserToFile:" + e.getMessage());
         } finally {
                 // The finally block also runs after the close inside try; this covers the paths
                 // where opening or writeObject threw.
                 if (os != null) {
                         try {
                                 os.close();
                         } catch (IOException e) {
                                 e.printStackTrace();
                         }
                 }
                 if (fOut != null) {
                         try {
                                 fOut.close();
                         } catch (IOException e) {
                                 e.printStackTrace();
                         }
                 }
         } 
	}
	
	/**
	 * Returns null when the file is missing or unreadable, or when it holds an object of another
	 * class, since the failed cast is caught too.
	 */
	public UserModel loadLoginUser() {
		
		ObjectInputStream in = null;
		FileInputStream input = null;
		UserModel u = null; 
		try {
		    input = BabyApplication.getApplication().openFileInput("loginUser");  
		    in = new ObjectInputStream(input); 
		    u = (UserModel) in.readObject(); 
		} catch (Exception e) {
			Log.e("UserDao", "getLoginUserFromFile:" + e.getMessage());
		}finally{ 
			if (in != null) {
				 try {
					 in.close();
				 } catch (IOException e) {
						e.printStackTrace();
		         }
			}
			if (input != null) {
				 try {
					 input.close();
				 } catch (IOException e) {
						e.printStackTrace();
		         }
			}
		}	
		   
		return u;
	}

	/**
	 * After this, loadLoginUser returns null; a missing file does nothing.
	 */
	public synchronized void clearLoginUser() {
		File file = BabyApplication.getApplication().getFileStreamPath("loginUser");
		if (file != null && file.exists()) {
			file.delete();
		}
	}

}
