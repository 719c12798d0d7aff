/*
 * Calls the app's crash handler directly with an exception and checks what it does: the process
 * exit is caught, the stack trace goes to a file whose path is saved in preferences, FlashActivity
 * is started in a new task, the process is marked killed and a toast appears. The handler is the
 * one JobBase kept before clearing the default. NoExit is installed only around the handler call,
 * and the previous manager is put back in finally, so later tests can exit normally.
 */
package com.my.baby.sicker.core;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.my.baby.sicker.core.activity.FlashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class CrashTest extends FreshStart {

    /** Lets everything but the exit that ends the crashed process, which it turns into an exception. */
    private static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // Throwing here unwinds System.exit back into the test, and the message carries the
            // status, so "exit 1" shows the handler exits with status 1.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void aCrashIsLoggedAndTheAppRestarts() throws Exception {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            crashHandler.uncaughtException(Thread.currentThread(), new IllegalStateException("孕周数据丢失"));
            // Reached only if the handler returns without calling exit.
            fail("the process went on");
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The key name is used as it stands; the handler stores the log path under it in the
        // "baby" preferences.
        String path = app.getSharedPreferences("baby", Context.MODE_PRIVATE).getString("crashLogPaht", null);
        File log = new File(path);
        try {
            // The log goes under /sdcard/crash, which relies on the mounted storage state JobBase
            // sets.
            assertTrue(path.startsWith("/sdcard/crash/crash-"));
            assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
                    .startsWith("java.lang.IllegalStateException: 孕周数据丢失"));
        } finally {
            // Deleted in finally so that runs do not leave log files behind.
            log.delete();
        }
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(FlashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart is started from the Application, not from an activity, so it must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Polls up to 50 times with 20 ms real sleeps (about one second) and no looper idling,
        // since the toast appears asynchronously.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("数据错误，正在重新恢复", ShadowToast.getTextOfLatestToast());
    }
}
