/*
 * Gives ChatSdkHelper its chat settings. Notification and speaker flags come from ChatConfig,
 * username and password live in the app's default shared preferences, and roster use is fixed off.
 */
package com.my.baby.sicker.hx.applib.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.my.baby.sicker.hx.applib.config.ChatConfig;
import com.my.baby.sicker.hx.db.UserDao;

public class PreferenceChatSettings extends ChatModel{  
	
    protected static final String PREF_USERNAME = "username";
    
    protected static final String PREF_PWD = "pwd";
	
    UserDao userDao = null;
    
    protected Context context = null;
     
    /**
     * ChatConfig is initialized here because the flag getters read it through
     * ChatConfig.getInstance().
     */
    public PreferenceChatSettings(Context context) {  
    	
        this.context = context;
       ChatConfig.init(this.context); 
    }
    
    @Override
    public boolean isNotifyBySoundAndVibrate() {  
    	return ChatConfig.getInstance().isNotifyBySoundAndVibrate();
    }

    @Override
    public boolean isUseRoster() {  
        return false;
    }

    @Override
    public boolean isNoticeBySound() {  
    	return ChatConfig.getInstance().isNoticeBySound();
    }

    @Override
    public boolean isNoticedByVibrate() { 
    	return ChatConfig.getInstance().isNoticedByVibrate(); 
    }

    @Override
    public boolean isUseSpeaker() { 
    	return ChatConfig.getInstance().isUseSpeaker(); 
    }

    /**
     * commit writes synchronously and returns whether it succeeded; ChatSdkHelper updates its
     * cached value only when this is true.
     */
    @Override
    public boolean setUsername(String username) {
    	return PreferenceManager.getDefaultSharedPreferences(context)
    		       .edit().putString(PREF_USERNAME, username).commit();
    }

    @Override
    public boolean setPassword(String password) {
    	// A null password removes the key, so it reads back as absent.
    	return PreferenceManager.getDefaultSharedPreferences(context)
    		       .edit().putString(PREF_PWD, password).commit();
    }
    
    /**
     * Always returns null: these settings name no process.
     */
    @Override
    public String getAppProcessName() { 
    	return null;
    }
    
    @Override
    public String getUsername(){
    	// Returns null when no username has been stored.
    	return PreferenceManager.getDefaultSharedPreferences(context)
    			.getString(PREF_USERNAME, null);
    	}
 
    
}
