/*
 * Draws the inherited dashed line with a half-circle bite removed at the left and right ends and a
 * thin translucent rim around each bite. onMeasure rebuilds the clip path for the current size.
 * onDraw excludes that path before the parent draws, then paints the rims while the clip is still
 * active.
 */
package com.pelratra.android.whisky.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;

import com.pelratra.android.appbase.ui.component.HorizontalDashedLine;

public class ScallopedHorizontalDashedLine extends HorizontalDashedLine {

	// Clip path for making semicircles
	private Path clipPath;
	private Paint shadowPaint;
	private float clipoffset;
	private float halfHeight;

	public ScallopedHorizontalDashedLine(Context context) {
		super(context);
		init();
	}

	public ScallopedHorizontalDashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScallopedHorizontalDashedLine(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ScallopedHorizontalDashedLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		clipPath = new Path();
		float scale = getResources().getDisplayMetrics().density;
		shadowPaint = new Paint();
		shadowPaint.setStrokeWidth(scale * 2);
		shadowPaint.setColor(0x30000000);
		// One density-independent pixel in pixels, e.g. 2 at density 2; it shifts the clip circles
		// outward and down.
		clipoffset = scale * 1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);

		// Uses the spec sizes, e.g. h=20 at density 2 puts circles of radius 10 at (-2, 11) and
		// (w+2, 11), just past each edge.
		halfHeight = h / 2f;
		clipPath.reset();
		clipPath.addCircle(-clipoffset, halfHeight + clipoffset / 2, halfHeight, Path.Direction.CCW);
		clipPath.addCircle(w + clipoffset, halfHeight + clipoffset / 2, halfHeight, Path.Direction.CCW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Make semicircles
		canvas.clipPath(clipPath, Region.Op.DIFFERENCE);

		super.onDraw(canvas);

		// Draw circle outlines that stick out
		canvas.drawCircle(0, halfHeight, halfHeight, shadowPaint);
		canvas.drawCircle(getWidth(), halfHeight, halfHeight, shadowPaint);
	}
}
