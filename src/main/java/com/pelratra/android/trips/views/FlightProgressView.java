package com.pelratra.android.trips.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelratra.android.R;

/**
 * The line between a flight card's departure and arrival: the part already flown is filled, and a
 * dot marks where the flight is now. Without live status the dot is hidden and only the line shows.
 */
public class FlightProgressView extends View {

    private static final float LINE_WIDTH_DP = 2f;
    private static final float DOT_RADIUS_DP = 5f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;

    /** The share of the flight already flown, from 0 (not left yet) to 1 (landed). */
    private float progress;
    private boolean progressIndicatorVisible = true;

    public FlightProgressView(Context context) {
        this(context, null);
    }

    public FlightProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = DOT_RADIUS_DP * density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.brand_gray_light));
        trackPaint.setStrokeWidth(LINE_WIDTH_DP * density);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.brand_blue));
        progressPaint.setStrokeWidth(LINE_WIDTH_DP * density);
    }

    /** Sets the share flown, kept within 0 and 1, and shows the dot again. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        progressIndicatorVisible = true;
        invalidate();
    }

    /** Hides the filled part and the dot, for a flight without live status. */
    public void hideProgressIndicator() {
        progressIndicatorVisible = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) Math.ceil(dotRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = getPaddingLeft() + dotRadius;
        float end = getWidth() - getPaddingRight() - dotRadius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(start, centerY, end, centerY, trackPaint);
        if (progressIndicatorVisible) {
            float position = start + (end - start) * progress;
            canvas.drawLine(start, centerY, position, centerY, progressPaint);
            canvas.drawCircle(position, centerY, dotRadius, progressPaint);
        }
    }
}
