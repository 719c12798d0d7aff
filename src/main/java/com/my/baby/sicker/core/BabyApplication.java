/*
 * Application subclass that, on creation, stores itself and the "baby" preferences in static
 * fields and starts chat, location, crash handling, the map SDK and the theme colour. Its static
 * helpers save and load the current user through ObjectPrefs under the key "UserModel", and they
 * treat a loadable user as logged in. Contact and chat-credential calls go to the shared
 * ChatHelper. Every static helper relies on onCreate having run, since they read instance or
 * preferences.
 */
package com.my.baby.sicker.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.support.multidex.MultiDex;

import com.dorrevia.frame.App;
import com.dorrevia.frame.crash.CrashHandler;
import com.dorrevia.frame.utils.ObjectPrefs;
import com.baidu.mapapi.SDKInitializer;
import com.easemob.EMCallBack;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.FlashActivity;
import com.my.baby.sicker.core.captcha.LocationUtils;
import com.my.baby.sicker.hx.ChatHelper;
import com.my.baby.sicker.hx.db.UserDao;

import java.util.HashMap;
import java.util.Map;

public class BabyApplication extends App {
    private static SharedPreferences preferences;
    private static BabyApplication instance;
    private CrashHandler crashHandler;
    /**
     * Created with the class and shared by all callers; init2 ties it to this application during
     * start-up.
     */
    public static ChatHelper chatManager = new ChatHelper();
    public Location location;
    private static Map classCache = new HashMap();

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        // Assigned before anything else so the static helpers work as soon as onCreate has begun.
        instance = this;
        preferences = getSharedPreferences("baby", Context.MODE_PRIVATE);
        chatManager.init2(this);
        // Last known location, captured once at start-up; nothing here refreshes it.
        location = LocationUtils.getBestLastLocation(this);
        crashHandler = CrashHandler.init(FlashActivity.class, "baby");
        crashHandler.install(getApplicationContext());

        SDKInitializer.initialize(getApplicationContext());
        App.setThemeColor(getResources().getColor(R.color.base_color), true);
    }

    public static void saveUser(UserModel userModel) {
        ObjectPrefs.saveObject(instance, "UserModel", userModel);
    }

    public static UserModel getUserModel() {
        return ObjectPrefs.loadObject(instance, "UserModel", UserModel.class);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // MultiDex.install belongs in attachBaseContext so secondary dex classes are loadable
            // before onCreate runs; a failure is only logged.
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BabyApplication getInstance() {
        return instance;
    }

    public static BabyApplication getApplication() {
        return instance;
    }

    /**
     * Records in the "baby" preferences that a saved login was restored; a user counts as logged
     * in while one is saved.
     */
    public static void setLoggedIn(Context context, boolean loggedIn) {
        context.getSharedPreferences("baby", Context.MODE_PRIVATE).edit().putBoolean("loggedIn", loggedIn).commit();
    }

    public static boolean isLoggedIn() {
        return hasUser();
    }

    public void saveUsers(Map<String, UserModel> userList) {
        chatManager.setContacts(userList);
    }

    public Map<String, UserModel> getUsers() {
        return chatManager.getContacts();
    }

    public void setChatUsername(String chatUsername) {
        chatManager.setUsername(chatUsername);
    }

    public void setChatPassword(String chatPassword) {
        chatManager.setPassword(chatPassword);
    }

    public String getChatUsername() {
        return chatManager.getUsername();
    }

    public void logout(final EMCallBack emCallback) {
        chatManager.logout2(emCallback);
    }

    public static boolean hasUser() {
        // Any saved user that loads counts as logged in; a null result counts as no user.
        UserModel userModel = ObjectPrefs.loadObject(instance, "UserModel", UserModel.class);
        return userModel != null;
    }

    public static void refreshUsers(Context ctx, boolean isAll) {
        Map<String, UserModel> userList = new HashMap<>();
        // With isAll false the contacts are replaced by an empty map, which clears them; otherwise
        // every user stored by UserDao is loaded.
        if (isAll) {
            userList = new UserDao(ctx).loadAll();
        }
        getInstance().saveUsers(userList);
    }

    public static void cacheObject(Class aClass, Object responseObject) {

        // Keyed by class, so a later object for the same class replaces the earlier one.
        classCache.put(aClass, responseObject);

    }
}
