/*
 * Robolectric tests for the QR scanner screen, driven as a real scan would be. scanner() starts
 * CaptureActivity from a blank activity that it keeps in `from`. scan() paints a QR code into a
 * fake camera preview frame and hands that frame to the camera's preview callback. until() then
 * advances the main looper until some visible outcome appears. Each test checks the dialog, toast,
 * started screen or stub-server rows that the decoded text caused, and sets up login() and the
 * stub server before scanning.
 */
package com.my.baby.sicker.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melnoTix.view.MessageDialog;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.zxing.CaptureActivity;
import com.my.baby.sicker.zxing.camera.CameraManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubserver.HomeRoutes;
import stubserver.PayRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends JobBase {
    private Activity from;

    /**
     * Each call builds a fresh plain Activity, so every scan in a test gets its own launcher. It
     * casts whatever next(from) returns, so the cast fails if start(...) launched some other
     * screen.
     */
    private CaptureActivity scanner() throws Exception {
        from = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity.start(from);
        return (CaptureActivity) next(from);
    }

    /** The camera, held up to a QR code of text, gives the scanner its preview frames. */
    private static void scan(CaptureActivity a, String text) throws Exception {
        // The fake holder never reports a surface on its own, so every registered callback is told
        // that one was created. The camera read below is only expected to exist after this.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
        // Reflection reads the private `camera` field of the CameraManager singleton, so renaming
        // that field breaks every scan test.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Width and height of 300 give a 300x300 matrix. The UTF-8 hint lets non-ASCII text such
        // as "91baby 孕期课堂" encode.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // The buffer is sized for NV21: a luminance plane of width*height bytes followed by half
        // as many chroma bytes. For example, 640x480 gives 307200 + 153600 = 460800. Filling it
        // with 128 makes the chroma neutral, and the loop below then overwrites only the luminance
        // plane.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = x < 300 && y < 300 && code.get(x, y) ? 0 : (byte) 255;
        // The toast count and latest dialog are taken before the frame is fed, so until() only
        // accepts an outcome that this frame produced.
        int toasts = ShadowToast.shownToastCount();
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(camera).invokePreviewCallback(frame);
        // the frame is decoded on the scanner's own thread, then the server may be asked
        until(() -> a.isFinishing() || ShadowToast.shownToastCount() > toasts
                || ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MessageDialog);
    }

    /** Lets time pass (up to 10 s) until the user sees what the condition looks for. */
    private static void until(BooleanSupplier seen) throws InterruptedException {
        // Each of at most 400 rounds idles 50 ms of looper time and sleeps 25 ms of real time.
        // That is up to 20 s simulated and 10 s wall time, and the real sleep lets the decode
        // thread run. Running out does not fail, so a missing outcome shows up in the caller's
        // assertions instead.
        for (int i = 0; i < 400 && !seen.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // A final idle runs whatever was posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webLinkOpensInTheBrowser() throws Exception {
        // The result dialog shows the link, and its positive button starts an ACTION_VIEW intent
        // with that link and finishes the scanner.
        CaptureActivity a = scanner();
        scan(a, "http://www.app-server.example/news/1.html");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("扫描结果", ((TextView) dialog.findViewById(R.id.melnotix_title)).getText().toString());
        assertEquals("http://www.app-server.example/news/1.html", ((TextView) dialog.findViewById(R.id.melnotix_message)).getText().toString());
        dialog.findViewById(R.id.melnotix_positive).performClick();
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.app-server.example/news/1.html", browser.getDataString());
        assertTrue(a.isFinishing());
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.melnotix_message)).getText().toString();
    }

    /**
     * This is the scanned text for the check-in tests; the check-in row is expected to record
     * dotHospitalId 1 from it.
     */
    private static final String CHECK_IN = "/chatRoom/signInByQrcode.action?dotHospitalId=1&qorigin=91baby&qtype=1";

    @Test
    public void appointmentCodeChecksInTodaysOrder() throws Exception {
        login();
        // The stub's "today" decides which orders count. On 2030-06-20 there is exactly one order,
        // so the scan checks it in directly without a chooser.
        server.area(HomeRoutes.class).setToday("2030-06-20");
        scan(scanner(), CHECK_IN);
        assertEquals("扫描成功", message(ShadowDialog.getLatestDialog()));
        assertEquals("2030061500030003", server.rows("checkIns").get(0).get("orderSn").getAsString());
        assertEquals("1", server.rows("checkIns").get(0).get("dotHospitalId").getAsString());
    }

    @Test
    public void appointmentCodeOffersTodaysOrdersToChooseOrSaysThereAreNone() throws Exception {
        login();
        // There are no orders on 2030-06-21, so only a toast appears.
        server.area(HomeRoutes.class).setToday("2030-06-21");
        scan(scanner(), CHECK_IN);
        assertEquals("您今天没有订单", ShadowToast.getTextOfLatestToast());

        server.area(HomeRoutes.class).setToday("2030-06-20");
        // Marking a second order paid makes two orders for today, so a chooser lists both and the
        // user picks one.
        server.area(PayRoutes.class).markPaid("2030061600010001");
        scan(scanner(), CHECK_IN);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ViewGroup orders = (ViewGroup) chooser.findViewById(R.id.group2);
        assertEquals(2, orders.getChildCount());
        View second = orders.getChildAt(1);
        assertEquals("订单号  2030061600010001", ((TextView) second.findViewById(R.id.tv_sn)).getText().toString());
        assertEquals("时    间  2030-06-20  星期四  下午", ((TextView) second.findViewById(R.id.tv_time)).getText().toString());
        // The second row is selected first, then confirmed. until() is needed because the check-in
        // answer arrives after the chooser closes.
        second.performClick();
        chooser.findViewById(R.id.melnotix_positive).performClick();
        until(() -> ShadowDialog.getLatestDialog() != chooser);
        assertEquals("扫描成功", message(ShadowDialog.getLatestDialog()));
        assertEquals("2030061600010001", server.rows("checkIns").get(0).get("orderSn").getAsString());
    }

    @Test
    public void doctorCodeAddsAPrivateDoctor() throws Exception {
        login();
        CaptureActivity a = scanner();
        scan(a, "id=3&qorigin=91baby&qtype=2");
        assertEquals("添加私人医生成功！", ShadowToast.getTextOfLatestToast());
        // The newest row of myDoctors is read, since the stub may already hold earlier ones.
        assertEquals("103", server.rows("myDoctors").get(server.rows("myDoctors").size() - 1).get("doctorUserId").getAsString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherTextIsShownAndCodesNeedAUser() throws Exception {
        // No login() here: plain text is only shown, while both code kinds send the user to
        // LoginActivity. Each scan gets a new scanner because the previous one finished.
        CaptureActivity a = scanner();
        scan(a, "91baby 孕期课堂");
        assertEquals("91baby 孕期课堂", message(ShadowDialog.getLatestDialog()));

        a = scanner();
        scan(a, "id=3&qorigin=91baby&qtype=2");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        a = scanner();
        scan(a, CHECK_IN);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
