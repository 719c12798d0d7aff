/*
 * A Glide transformation that cuts the centred square of the shorter side and paints it as a full
 * circle. The output goes into a pooled or new ARGB_4444 bitmap and the corners are left
 * unpainted. The requested output width and height are ignored, so the result is always size by
 * size.
 */
package com.dorrevia.frame.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 取图片最小边，生成圆图(正圆)
 */
public class CircleCropTransformation extends BitmapTransformation {

	public CircleCropTransformation(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
			int outWidth, int outHeight) {
		return cropCircle(pool, toTransform);
	}

	private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
		if (source == null)
			return null;

		// For example, a 200x120 source gives size 120, x=40 and y=0, which crops the middle
		// 120x120.
		int size = Math.min(source.getWidth(), source.getHeight());

		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

		// ARGB_4444 stores each pixel in half the memory of ARGB_8888, with fewer colour levels.
		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_4444);
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setAntiAlias(true);

		// A radius of half the side, centred, so the circle touches all four edges.
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		return result;
	}

	@Override
	public String getId() {
		// The class name alone is the cache key, so every instance shares it.
		return getClass().getName();
	}
}
