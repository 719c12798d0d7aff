package com.my.baby.sicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stand-in server on 127.0.0.1 (any free port) with the app pointed at
 * it, and the steps a user takes (open a screen, let the answers arrive, follow to the next screen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper for about two seconds, letting the server's answers arrive. */
    protected static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
        }
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the given one started last. */
    protected static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Logs the seeded patient in at the server and stores the user as the app's login does. */
    protected UserModel login() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/OscInterface/user/loginByApp.action").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write("loginName=13800000001&password=123456".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            UserModel user = new UserModel();
            user.setDatas(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("object"));
            BabyApplication.saveUser(user);
            return user;
        }
    }
}
