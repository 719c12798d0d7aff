/*
 * Robolectric tests for the check-report tab of the record screen, where each report category
 * shows its photos in a row of image views. Every test starts from openReports, which opens the
 * record and taps the tab, then reads the rows or drives the add, view and delete paths. takePhoto
 * plays the whole camera round trip, from the add button's option dialog to the activity result.
 * Results are checked in three places: the latest toast, the child count of a category's row, and
 * the record the stub server stored for user 1 (read through saved). The server's uploads table
 * shows what the camera path sent.
 */
package com.my.baby.sicker.szInfo;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dorrevia.frame.utils.ShowImageUtil;
import com.google.gson.JsonObject;
import com.melnoTix.util.ImagePickerUtil;
import com.my.baby.sicker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 检查: report photos by category, added from the camera and deleted by a long press. */
public class CheckReportTabTest extends RecordBase {

    /**
     * Every test enters here, so the rows it checks are laid out from the record the server holds
     * when the activity opens.
     */
    private ReproductionInFoActivity openReports() throws Exception {
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.jiancha);
        return a;
    }

    /** The device's media scanner: Android asks it to turn the camera's file:// output into a content URI. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Whatever method or arguments come in, the answer is the same fixed content URI under
         * EXTRA_STREAM; the other overrides below do nothing.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Add button, then 相机; the camera writes a photo of the given width (noise, so a large file) and returns. */
    private static void takePhoto(ReproductionInFoActivity a, int addButton, int width) throws Exception {
        // Registered before the click so the provider is in place when the camera's result is
        // handled; each photo registers it again.
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        click(a, addButton);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.melnotix_options)).getChildAt(0).performClick();
        // Index 0 of the dialog's option list is 相机; its started-for-result intent is kept so the
        // result below goes back to that same request.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // Random pixels from a fixed seed give the same bytes on every run and compress badly, so
        // a 1600-pixel square makes a far larger JPEG than a 100-pixel one.
        BufferedImage photo = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < width; y++)
                photo.setRGB(x, y, random.nextInt());
        // The path is read only after the click, since the app sets
        // ImagePickerUtil.currentPhotoPath when it launches the camera.
        ImageIO.write(photo, "jpg", new File(ImagePickerUtil.currentPhotoPath));
        // The result data is an empty Intent, so the only photo the app can find is the file
        // written above.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Lets the upload and the row refresh run before the caller asserts.
        idle();
    }

    /**
     * The fixture record holds four semen routine photos; tapping the first opens ShowImageUtil
     * with that photo's full URL.
     */
    @Test
    public void showsTheSavedReportPhotosAndOpensOne() throws Exception {
        ReproductionInFoActivity a = openReports();
        ViewGroup semen = (ViewGroup) a.findViewById(R.id.ll_nf_jingyechanggui_imgs);
        assertEquals(4, semen.getChildCount());
        semen.getChildAt(0).findViewById(R.id.iv).performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowImageUtil.class.getName(), viewer.getComponent().getClassName());
        assertEquals("http://www.app-server.example/upload/report/1.jpg", viewer.getStringExtra("url"));
    }

    @Test
    public void addsACameraPhotoOfAtLeastOneMegabyteThatOpensInTheViewer() throws Exception {
        ReproductionInFoActivity a = openReports();
        // The 100-pixel photo is refused for its size and nothing is added; the 1600-pixel one
        // then passes.
        takePhoto(a, R.id.img_bchao, 100);
        assertEquals("为了让医生更准确的分析您的情况,请上传更清晰的图片!", ShadowToast.getTextOfLatestToast());
        takePhoto(a, R.id.img_bchao, 1600);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The screen stays on the check tab after the camera returns.
        assertTrue(a.findViewById(R.id.jiancha).isSelected());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ll_bchao_imgs)).getChildCount());
        // The newest upload row is the photo just sent; its id is what the record stores, and the
        // path is base URL + /OscInterface/upload/img/ + id.
        List<JsonObject> uploads = server.rows("uploads");
        String id = uploads.get(uploads.size() - 1).get("id").getAsString();
        assertEquals(id, saved("checkReport").get("ultrasoundExaminationReport").getAsString());
        String url = server.baseUrl() + "/OscInterface/upload/img/" + id;
        assertEquals(url, saved("checkReport").get("ultrasoundExaminationReportPath").getAsString());
        // Saving one category keeps the other categories' stored photos.
        assertTrue(saved("checkReport").get("semenRoutineInspectionReport").getAsString().endsWith("/4.jpg"));
        ((ViewGroup) a.findViewById(R.id.ll_bchao_imgs)).getChildAt(0).findViewById(R.id.iv).performClick();
        ShowImageUtil viewer = (ShowImageUtil) next(a);
        // The viewer keeps the downloaded file's path in its "file" preferences under the URL;
        // equal lengths show the viewer got the full uploaded size.
        File shown = new File(viewer.getSharedPreferences("file", 0).getString(url, ""));
        assertEquals(uploads.get(uploads.size() - 1).get("size").getAsLong(), shown.length());
        assertFalse(viewer.isFinishing());
        assertTrue(((ImageView) viewer.findViewById(R.id.image)).getDrawable() instanceof GlideBitmapDrawable);
    }

    /**
     * The semen routine row already holds four photos, so its add button gives the limit toast.
     */
    @Test
    public void aCategoryTakesAtMostFourPhotos() throws Exception {
        ReproductionInFoActivity a = openReports();
        click(a, R.id.img_nf_jingyechanggui);
        assertEquals("最多添加4张照片", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Deleting the second of four leaves photos 1, 3 and 4, stored in that order as one
     * comma-joined string.
     */
    @Test
    public void deletesAPhotoByALongPress() throws Exception {
        ReproductionInFoActivity a = openReports();
        ViewGroup semen = (ViewGroup) a.findViewById(R.id.ll_nf_jingyechanggui_imgs);
        semen.getChildAt(1).findViewById(R.id.iv).performLongClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, semen.getChildCount());
        assertEquals("/upload/report/1.jpg,/upload/report/3.jpg,/upload/report/4.jpg",
                saved("checkReport").get("semenRoutineInspectionReport").getAsString());
    }

    /**
     * Both sections start unfolded, and one tap on each header folds it.
     */
    @Test
    public void maleAndFemaleSectionsFold() throws Exception {
        ReproductionInFoActivity a = openReports();
        assertTrue(shown(a, R.id.ll_nanfangjiancha_title) && shown(a, R.id.ll_nvfangjiancha_title));
        click(a, R.id.rl_nanfangjiancha_title);
        click(a, R.id.rl_nvfangjiancha_title);
        assertFalse(shown(a, R.id.ll_nanfangjiancha_title) || shown(a, R.id.ll_nvfangjiancha_title));
    }
}
