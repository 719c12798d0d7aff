package com.dorrevia.frame.crash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.dorrevia.frame.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Android application main thread is an event driven thread,
 * which means that we can't handle exceptions by catching exceptions through the Try catch in the code.
 * <p/>
 * This handler replaces the default uncaught exception handler.
 * When an uncaught exception occurs, it shows a Toast, writes the stack trace to a log file,
 * stores the log path in the shared preferences, launches the restart activity and kills the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // Name of the shared preferences file
    private static String prefsName;
    // Restart Activity
    private static Class restartClass;

    // Context object
    private Context context;
    /**
     * Kept so that exceptions this handler declines can still go to the handler that was installed
     * before it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Eager singleton. init only sets the static restart class and prefs name, so it must run
     * before any crash.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler init(Class clz,String key) {
        restartClass = clz;
        prefsName = key;
        return INSTANCE;
    }

    /**
     * Start the alternate exception handler
     *
     * @param context Context object
     */
    public void install(Context context) {
        // The context is held for the whole process and used to start the restart activity.
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is captured before being replaced; reversing the order would lose
        // it.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * When an uncaught exception occurs, it will execute
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        e.printStackTrace();
        // If you do not handle these exceptions, invoke the system default handler
        if (!handleException(e) && defaultHandler != null) {
            // System default exception handling
            defaultHandler.uncaughtException(thread, e);
        } else {
            // Restart the program
            Intent intent = new Intent();
            intent.setClass(context, restartClass);
            // NEW_TASK is required when startActivity is called from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The process is killed right after the restart intent is sent, so the crashed state
            // never resumes. System.exit is a second stop.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * Shows a Toast, writes the log file and stores its path
     *
     * @return true: If you handle this exception information; Otherwise return to false
     */
    private boolean handleException(final Throwable ex) {
        boolean res = true;
        // A null throwable returns false, so the default handler runs if one exists; otherwise the
        // restart still happens.
        if (ex == null) {
            res = false;
        } else {
            //Use Toast to display exception information
            new Thread() {
                public void run() {
                    Looper.prepare();
                    Toast.makeText(context, "数据错误，正在重新恢复", Toast.LENGTH_SHORT)
                            .show();
                    Looper.loop();
                }
            }.start();
            // The path may be "" (no storage mounted) or null (write failed), and it is stored
            // either way.
            String path = writeLogFile(ex);
            SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Whatever reads this preference must use exactly this key spelling.
            editor.putString("crashLogPaht", path);
            // commit() writes synchronously, so the path is saved before the process is killed.
            editor.commit();

        }
        return res;
    }

    /**
     * Write exception logs and save them locally
     *
     * @return path of the log file, "" if no external storage is mounted, null if writing failed
     */
    private String writeLogFile(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        // Each cause is also printed with its full trace after the main one.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = writer.toString();
        sb.append(result);
        String path = "";
        try {
            long timetamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // Gives "crash-" + formatted time + "-" + millis + ".log"; the millis keep two crashes
            // in the same second apart.
            String fileName = "crash" + "-" + time + "-" + timetamp + ".log";
            // The file is written only when external storage is mounted; otherwise the path stays
            // "".
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File("/sdcard/crash/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // path is set before the stream opens, so any failure after this point lands in
                // the catch and returns null.
                FileOutputStream fos = new FileOutputStream(path = "/sdcard/crash/" + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }

        } catch (Exception e) {
            Logger.log("CrashHandler", "an error occured while writing file...", e);
            path = null;
        }
        return path;
    }

}
