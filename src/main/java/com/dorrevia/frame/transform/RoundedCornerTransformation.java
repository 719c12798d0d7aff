/*
 * A Glide transformation that redraws the whole source with rounded corners into a same-size
 * ARGB_8888 bitmap, reused from the pool when one fits. The radius is given in dp and converted to
 * pixels with the system display density. The requested output size is ignored.
 */
package com.dorrevia.frame.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 取原图圆角
 */
public class RoundedCornerTransformation extends BitmapTransformation {

	/**
	 * The corner radius in pixels, not dp.
	 */
	private float radius = 0f;

	public RoundedCornerTransformation(Context context, int dp) {
		super(context);
		// Uses the system density rather than the passed context; for example, 5 dp at density 2.0
		// gives 10 px.
		this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
	}

	public RoundedCornerTransformation(Context context) {
		// Defaults to a 5 dp radius.
		this(context, 5);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return roundCorners(pool, toTransform);
	}

	private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
		if (source == null)
			return null;

		Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setAntiAlias(true);
		// The rectangle spans the full bounds, so only the corners are cut away.
		canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
		return result;
	}

	@Override
	public String getId() {
		// The rounded radius is appended so different radii get separate cache keys; for example,
		// 10.4 px adds "10".
		return getClass().getName() + Math.round(radius);
	}
}
