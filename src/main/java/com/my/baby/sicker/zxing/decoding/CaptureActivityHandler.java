/*
 * Runs the scan loop between two threads: this handler, on the thread that builds it, and a
 * "decode" HandlerThread. The constructor starts the preview and asks CameraManager for one frame.
 * decode turns that frame into a Result or a failure and posts it back here, where a failure asks
 * for exactly one more frame and a success stops the loop and calls handleDecode. So only one
 * frame is being worked on at a time, and quit ends both the loop and the thread.
 */
package com.my.baby.sicker.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.my.baby.sicker.zxing.CaptureActivity;
import com.my.baby.sicker.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫描的消息处理: each preview frame is decoded on the "decode" thread; a frame without a code asks
 * for the next one, a found code goes to CaptureActivity.handleDecode with the frame's picture.
 * Formats null: every format zxing reads.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * DECODE goes to decodeHandler, while DECODE_SUCCEEDED and DECODE_FAILED come back to this
     * handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started before getLooper, which returns null for a thread not yet
        // started.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        // The preview must start first, because requestPreviewFrame does nothing while the camera
        // is not previewing.
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    /**
     * On the decode thread.
     */
    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // renderThumbnail halves each side, so a 640x480 frame gives a 320x240 grey bitmap.
            int[] pixels = source.renderThumbnail();
            Bitmap barcode = Bitmap.createBitmap(pixels, 0, source.getThumbnailWidth(), source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(DECODE_FAILED).sendToTarget();
        } finally {
            // Runs on success and failure alike, so no reader state from this frame carries into
            // the next one.
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // After a success or quit, late messages are dropped, so handleDecode runs at most once.
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            running = false;
            Object[] decoded = (Object[]) message.obj;
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
        } else if (message.what == DECODE_FAILED) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * running goes false first, so a result posted by a decode that is still running is ignored;
     * removeMessages drops results already queued.
     */
    public void quit() {
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
