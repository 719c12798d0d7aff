/*
 * Robolectric unit tests that pin down the behaviour of the frame utilities: phone and ID number
 * checks, image URL building, blank checks and date parsing, the images directory, object storage
 * in preferences, and PDF opening with and without a viewer. Each test runs against Robolectric's
 * application and package manager, so no device is needed.
 */
package com.dorrevia.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import com.dorrevia.frame.models.JsonModel;
import com.dorrevia.frame.utils.FileUtils;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.dorrevia.frame.utils.ObjectPrefs;
import com.dorrevia.frame.utils.PdfUtil;
import com.dorrevia.frame.utils.PhoneUtils;
import com.dorrevia.frame.utils.UserTextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the frame utilities that registration, wallet, image and report screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void phoneAndIdCardChecks() {
        // Accepts 11 digits starting with 13, and rejects a 12 prefix, ten digits and the empty
        // string.
        assertTrue(PhoneUtils.isPhoneNumber("13812345678"));
        assertFalse(PhoneUtils.isPhoneNumber("12812345678"));
        assertFalse(PhoneUtils.isPhoneNumber("1381234567"));
        assertFalse(PhoneUtils.isPhoneNumber(""));

        // An 18-character ID passes with its check character X in either case; the 15-digit old
        // form passes, but 13 digits do not.
        assertTrue(UserTextUtil.isIdentityCard("11010519491231002X"));
        assertTrue(UserTextUtil.isIdentityCard("11010519491231002x"));
        assertFalse(UserTextUtil.isIdentityCard("110105194912310021")); // wrong check code
        assertTrue(UserTextUtil.isIdentityCard("110105491231002"));
        assertFalse(UserTextUtil.isIdentityCard("1101054912310"));
    }

    @Test
    public void imageUrlsAndDates() throws Exception {
        assertEquals(ImageUrlUtil.IMAGE_HOST + "/upload/a.jpg", ImageUrlUtil.getImageUrl("/upload/a.jpg"));
        // The leading slash is optional, since both forms give IMAGE_HOST plus "/upload/a.jpg",
        // and an http URL passes through unchanged.
        assertEquals(ImageUrlUtil.IMAGE_HOST + "/upload/a.jpg", ImageUrlUtil.getImageUrl("upload/a.jpg"));
        assertEquals("http://cdn.example/a.jpg", ImageUrlUtil.getImageUrl("http://cdn.example/a.jpg"));
        assertTrue(ImageUrlUtil.isEmpty(null));
        // A whitespace-only string counts as empty, but "0" does not.
        assertTrue(ImageUrlUtil.isEmpty("  "));
        assertFalse(ImageUrlUtil.isEmpty("0"));
        // Consecutive days differ by 24 * 3600 * 1000 = 86400000 ms.
        assertEquals(24L * 3600 * 1000,
                ImageUrlUtil.parseMillis("yyyy-MM-dd", "2020-03-02") - ImageUrlUtil.parseMillis("yyyy-MM-dd", "2020-03-01"));
    }

    @Test
    public void imagesDirTakesAFileNameDirectly() {
        // External storage must be reported as mounted before getImagesDir is called.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        String dir = FileUtils.getImagesDir(context);
        // The trailing separator lets a bare file name be appended, as with "123.png" below.
        assertTrue(dir.endsWith(File.separator));
        File photo = new File(dir + "123.png");
        assertEquals("images", photo.getParentFile().getName());
        assertTrue(photo.getParentFile().isDirectory());
    }

    @Test
    public void objectPrefsRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        JsonModel model = new JsonModel();
        model.setKey("u-1");
        ObjectPrefs.saveObject(context, "UserModel", model);
        JsonModel loaded = ObjectPrefs.loadObject(context, "UserModel", JsonModel.class);
        assertEquals("u-1", loaded.getKey());
        // A key that was never saved loads as null rather than throwing.
        assertNull(ObjectPrefs.loadObject(context, "missing", JsonModel.class));
    }

    @Test
    public void openPdfReportsMissingFileAndMissingViewer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // A missing file throws FileNotFoundException.
            PdfUtil.openPdf(activity, new File(activity.getCacheDir(), "none.pdf").getPath());
            fail();
        } catch (FileNotFoundException expected) {
        }
        File pdf = new File(activity.getCacheDir(), "report.pdf");
        // createNewFile returns true only if the file did not exist, so this also checks that the
        // cache starts without it.
        assertTrue(pdf.createNewFile());
        try {
            PdfUtil.openPdf(activity, pdf.getPath());
            fail();
        } catch (Exception e) {
            // An existing file with no app to view it throws an exception whose message is "-1".
            assertEquals("-1", e.getMessage());
        }
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "pdf.viewer";
        viewer.activityInfo.name = "pdf.viewer.Main";
        // Registers a viewer for exactly this intent, so the package manager can resolve the
        // ACTION_VIEW request that openPdf makes.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, viewer);
        PdfUtil.openPdf(activity, pdf.getPath());
        // getNextStartedActivity returns the intent that openPdf started, and its type must be
        // application/pdf.
        assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());
    }
}
