/*
 * Each onDraw recomputes the frame from the view's current size, so no geometry is stored between
 * draws.
 */
package com.my.baby.sicker.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框: dims the camera preview around a centred square frame, and draws the frame with a scan
 * line across its middle.
 */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 1080x1920 view: side = 1080*5/8 = 675, left = (1080-675)/2 = 202 and top =
        // (1920-675)/2 = 622, with integer division dropping the halves.
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // Four fill rectangles cover the bands above, left of, right of and below the frame, which
        // leaves the inside of the frame undimmed.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        canvas.drawRect(0, top + side, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF00C853);
        canvas.drawRect(left, top, left + side, top + side, paint);
        canvas.drawLine(left, top + side / 2, left + side, top + side / 2, paint);
    }

    public void drawViewfinder() {
        // invalidate only schedules onDraw, and it must be called on the UI thread; from another
        // thread, postInvalidate is the call to use.
        invalidate();
    }
}
