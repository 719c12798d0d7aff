package com.my.baby.sicker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.presenter.MainPresenter;
import com.my.baby.sicker.hx.ChatHelper;
import com.my.baby.sicker.hx.activity.ChatActivity;
import com.my.baby.sicker.hx.db.UserDbHelper;
import com.my.baby.sicker.prepareCenter.presenter.PCListPresenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stand-in server on 127.0.0.1 (any free port) with the app pointed at
 * it, and the steps a user takes (open a screen, let the answers arrive, follow to the next screen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobBase {
    protected StubServer server;

    protected Application app;
    protected Chat chat;
    /** The app's crash handler: during a test it is not the default, as it ends the JVM. */
    protected Thread.UncaughtExceptionHandler crashHandler;

    /** The app's chat helper; disconnect(..) is the chat server reporting an error code. */
    protected static class Chat extends ChatHelper {
        public void disconnect(int error) {
            connectionListener.onDisconnected(error);
        }
    }

    /**
     * Each test begins as a new process of the app, which Robolectric's kept static state is not:
     * the chat helper set up for this Application, no user database open, the start-up flags as
     * declared. The device has its SD card mounted, and the stand-in server answers.
     */
    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
        UserDbHelper.close2();
        chat = new Chat();
        BabyApplication.chatManager = chat;
        chat.init2(app);
        MainPresenter.firstLaunch = true;
        MainPresenter.pendingLoginNotice = false;
        MainPresenter.pendingFriendNotice = false;
        LoginActivity.loginEnabled = true;
        PCListPresenter.autoRefresh = false;
        ChatActivity.activityInstance = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start(0);
        System.setProperty("server.base", server.baseUrl());
    }

    /** Points the app at a server that is no longer there, so its requests fail to connect. */
    protected static void pointAtAStoppedServer() throws IOException {
        StubServer gone = StubServer.start(0);
        gone.stop();
        System.setProperty("server.base", gone.baseUrl());
    }

    /** Requests still open finish first, so that none answers into the next test's process. */
    @After
    public void stopServer() throws InterruptedException {
        for (int i = 0; i < 500 && openRequests() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        PayTask.setTestPaid(false);
        server.stop();
    }

    /**
     * After a click ButterKnife takes no click until a runnable it posted has run on the main
     * looper; a test that ends before that would leave clicks off for the next one.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Runs the main looper for at least two seconds, and on while requests are still open (up to
     * twenty), letting the server's answers arrive.
     */
    protected static void idle() throws InterruptedException {
        for (int i = 0, quiet = 0; i < 200 && (i < 20 || quiet < 3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
            quiet = openRequests() == 0 ? quiet + 1 : 0;
        }
    }

    private static int openRequests() {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        return requests.runningCallsCount() + requests.queuedCallsCount();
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
