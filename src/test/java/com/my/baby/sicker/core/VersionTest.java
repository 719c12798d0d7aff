/*
 * Checks the update check at start-up. With the current version published, nothing is offered.
 * Once a newer one is published, the next main screen offers it, downloads it behind a progress
 * dialog and hands the file to the package installer. The test registers the archive at the
 * download path with the same signature as the installed package, so the downloaded file is read
 * as this app before the install intent is checked.
 */
package com.my.baby.sicker.core;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrevia.frame.utils.FileUtils;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class VersionTest extends FreshStart {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstStartSaysNothingOnTheSameVersionAndDownloadsANewerOneToTheInstaller() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());

        byte[] apk = new byte[60000];
        // A fixed seed makes the 60000 bytes repeatable; the progress bar's maximum must equal
        // this length, and the saved file must hold the same bytes.
        new Random(1).nextBytes(apk);
        server.publishVersion("1.1", "新增孕期日历", apk);
        // leaving the login screen that the main screen asked for counts as a first start again
        LoginActivity login = (LoginActivity) next(main);
        login.findViewById(R.id.btnLeft).performClick();
        main = (MainActivity) next(login);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", text(offer, R.id.melnotix_title));
        assertEquals("新增孕期日历", text(offer, R.id.melnotix_message));
        assertEquals("马上更新", text(offer, R.id.melnotix_positive));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.melnotix_negative).getVisibility());

        // the device reads the downloaded file as this app, signed alike
        String path = FileUtils.getAppDirWithSlash(main) + "/app_update.apk";
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = new Signature[]{new Signature("0a0b")};
        // The installed package and the archive at path are given the same signature, so the
        // downloaded file reads as this app.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures = archive.signatures;
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(path, archive);
        offer.findViewById(R.id.melnotix_positive).performClick();
        idle();
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals("下载中...", text(download, R.id.melnotix_progress_message));
        assertEquals(apk.length, ((ProgressBar) download.findViewById(R.id.melnotix_progress_bar)).getMax());
        // Once the download ends, the progress dialog is hidden and the installer is started with
        // the file's URI and the package-archive MIME type.
        assertFalse(download.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(path), new File(install.getData().getPath()));
        assertArrayEquals(apk, Files.readAllBytes(new File(path).toPath()));
    }
}
