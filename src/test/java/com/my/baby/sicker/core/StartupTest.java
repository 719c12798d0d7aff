/*
 * Launches the app through its launcher intent into FlashActivity and checks the start-up work:
 * the location service, the crash log upload, the device number upload and restoring a
 * chat-logged-in user. Robolectric does not run started services on its own, so runStartedService
 * takes them from the started-service queue and runs one by hand. Stored results are read from the
 * "baby" shared preferences or from the test server's logs.
 */
package com.my.baby.sicker.core;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.easemob.chat.EMChat;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.FlashActivity;
import com.my.baby.sicker.core.service.LocationService;
import com.my.baby.sicker.hx.db.UserDao;
import com.my.baby.sicker.me.View.activity.setUp.ChangePasswordActivity;
import com.dorrevia.frame.service.UploadCrashLogService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartupTest extends FreshStart {

    /** The launcher starts the app; the splash then opens the next screen. */
    private Activity launch() throws Exception {
        return open(FlashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Android runs the next service the app started, of the given class. */
    private <T extends Service> void runStartedService(Class<T> type) throws Exception {
        Intent intent;
        do {
            // Services of other classes are skipped until one of the wanted class turns up; if
            // none was started, the queue yields null and the test fails on getComponent.
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        // create followed by startCommand with flags 0 and start id 1 mimics a single delivery;
        // idle then lets the service's posted work finish.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        idle();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("baby", Context.MODE_PRIVATE);
    }

    @Test
    public void theLocationServiceStoresCoordinatesAndTheCity() throws Exception {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // The coordinates are stored as strings, and 31.2250 and 121.4520 read back as "31.225"
        // and "121.452" because a double's text drops trailing zeros. The city is expected to be
        // resolved from these same coordinates.
        fix.setLatitude(31.2250);
        fix.setLongitude(121.4520);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        launch();
        runStartedService(LocationService.class);

        assertEquals("31.225", prefs().getString("Latitude", null));
        assertEquals("121.452", prefs().getString("Longitude", null));
        assertEquals("上海市", prefs().getString("nowCity", null));
    }

    @Test
    public void aStoredCrashLogIsUploaded() throws Exception {
        File log = new File(app.getFilesDir(), "crash.log");
        FileWriter out = new FileWriter(log);
        // The log holds two lines; the uploaded content is expected with the newline removed and
        // the tab that began the second line kept.
        out.write("java.lang.IllegalStateException: boom\n\tat Somewhere.run(Somewhere.java:1)\n");
        out.close();
        // The path is stored under the key the app reads; after the upload it is expected cleared
        // to an empty string rather than removed.
        prefs().edit().putString("crashLogPaht", log.getPath()).commit();
        launch();
        runStartedService(UploadCrashLogService.class);

        assertEquals(1, server.crashLogs().size());
        assertEquals("java.lang.IllegalStateException: boom\tat Somewhere.run(Somewhere.java:1)",
                server.crashLogs().get(0).get("content").getAsString());
        assertTrue(server.crashLogs().get(0).get("appVersion").getAsString().startsWith("Anroid患者端"));
        assertEquals("", prefs().getString("crashLogPaht", null));
    }

    @Test
    public void theDeviceNumberIsUploadedOnce() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("867530012345678");
        launch();
        assertEquals(1, server.installLogs().size());
        assertEquals("867530012345678", server.installLogs().get(0).get("deviceNumber").getAsString());
        assertTrue(prefs().getBoolean("uploadDeviceNumber", false));
        // The second launch must not upload again, because the uploadDeviceNumber flag is now set.
        launch();
        assertEquals(1, server.installLogs().size());
    }

    @Test
    public void aChatLoggedInUserIsRestoredWithTheirDoctorsUntilThePasswordChanges() throws Exception {
        logIn();
        // With the stored model removed, only the chat login remains. Launch therefore has to
        // rebuild the user and reload the doctors into both the user table and the application's
        // user map.
        prefs().edit().remove("UserModel").commit();
        assertNull(BabyApplication.getUserModel());
        launch();

        assertEquals("李丽", BabyApplication.getUserModel().getRealName());
        assertTrue(new UserDao(app).loadAll().containsKey("doctor01"));
        assertTrue(BabyApplication.getInstance().getUsers().containsKey("doctor01"));

        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        ((EditText) change.findViewById(R.id.old_password)).setText("123456");
        ((EditText) change.findViewById(R.id.new_password)).setText("abcdef");
        ((EditText) change.findViewById(R.id.affirm_password)).setText("abcdef");
        tap(change, R.id.subimt);
        idle();
        // Changing the password logs the user out, so the next launch must find neither a chat
        // session nor a model.
        assertFalse(BabyApplication.hasUser());
        launch();
        assertFalse(EMChat.getInstance().isLoggedIn());
        assertNull(BabyApplication.getUserModel());
    }
}
