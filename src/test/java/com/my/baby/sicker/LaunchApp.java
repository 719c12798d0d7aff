/*
 * Drives the app from its launcher intent and prints every screen reached along with its visible
 * text views that hold text; it makes no assertions. start resolves the launch intent and hands
 * the first activity to follow. follow keeps opening each intent the current screen started, as
 * long as the intent targets this app's own package. open builds the activity, runs the looper for
 * three simulated seconds and prints the screen. StartTest reuses start and open. The StubServer
 * is stopped in finally, so it stops even when a screen fails.
 */
package com.my.baby.sicker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android's launcher does, with Robolectric as the device and the
 * stand-in server as the back end, and prints each screen reached: a first start (the guide),
 * then a later start (guide seen: the main screen and its home tab).
 * Not a test (surefire skips it): run it with `mvn -q test-compile exec:exec@run-app`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(0);
        // Set before any screen opens, so the very first requests go to this server.
        System.setProperty("server.base", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName() + ", server " + server.baseUrl());
            System.out.println("== first start");
            Activity guide = start(app);
            // The user pages to the guide's last page and taps its enter button.
            ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_imageViewPager);
            // The enter button is used from the guide's last page, so the pager is moved there
            // first.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            guide.findViewById(R.id.guide_enter).performClick();
            // follow picks up the intent that the enter tap started.
            follow(guide);
            System.out.println("== later start");
            // The second start runs in the same Application, so what the first start stored
            // carries into it and the guide counts as seen.
            start(app);
        } finally {
            server.stop();
        }
    }

    /**
     * Opens the launcher activity and follows the screens it opens by itself, printing each one.
     * Returns the last screen.
     */
    static Activity start(Application app) throws Exception {
        // This is the intent the launcher uses, which targets the activity the manifest declares
        // as the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(open(intent));
    }

    static Activity follow(Activity activity) throws Exception {
        Intent next;
        // Stops when a screen started nothing, started an intent with no explicit component, or
        // started something outside this package, since only the app's own activities can be built
        // here.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(activity.getPackageName())) {
            activity = open(next);
        }
        return activity;
    }

    static Activity open(Intent intent) throws Exception {
        // The intent must name its component; an implicit intent would fail here with a null
        // component.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(activity);
        print(activity);
        return activity;
    }

    /**
     * Runs the main looper past the splash delay, letting the stand-in server's answers arrive.
     */
    static void idle(Activity activity) throws InterruptedException {
        // Thirty passes of 100 ms move the looper clock three seconds, and the 20 ms sleeps give
        // network threads about 0.6 s of real time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        printTree(activity.getWindow().getDecorView(), "  ");
    }

    private static void printTree(View view, String indent) {
        // Returning here skips the whole subtree, so the children of a hidden view are never
        // printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Buttons and edit fields are TextViews too, so their text prints as well. The indent
        // never grows, so the output is flat rather than nested.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + idName(view) + " \"" + ((TextView) view).getText() + "\"");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                printTree(group.getChildAt(i), indent);
        }
    }

    private static String idName(View view) {
        try {
            // An id from outside the app's resources makes getResourceEntryName throw, and such a
            // view is printed without a name.
            return view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
