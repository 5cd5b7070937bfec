/*
 * configure loads the bucket counts and the slider's selected range, and onSliderProgressChanged
 * keeps that range in step as the thumbs move. Each change calls invalidate so that onDraw
 * repaints. The range is compared with bucket indices, so the slider's values are read as bucket
 * positions. growth scales every bar from 0 to 1; it stays 1 unless animateGraph runs.
 */
package com.pelratra.android.elvavo.results.filters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.search.filters.model.PriceRangeFilter;

/**
 * The price filter's histogram above its slider: one bar per price bucket, as high as the bucket's
 * result count. Bars inside the slider's selection are drawn in the action colour, the rest in grey
 * (all grey while the filter is disabled). animateGraph grows the bars from the baseline.
 */
public class PriceGraphLayout extends View {

    private static final int DEFAULT_HEIGHT_DP = 48;
    private static final long ANIMATION_MILLIS = 300;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int[] counts = new int[0];
    private int selectedMin;
    /**
     * With min 0 and max -1, no index fits both bounds, so no bar counts as selected until a range
     * is set.
     */
    private int selectedMax = -1;
    private boolean enabled = true;
    private float growth = 1f;

    public PriceGraphLayout(Context context) {
        this(context, null);
    }

    public PriceGraphLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.brand_blue));
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.brand_gray_light));
    }

    public void configure(PriceRangeFilter prices, HorizontalSlider slider, boolean isEnabled) {
        // A null filter or a null count array becomes an empty array, and onDraw draws nothing for
        // it.
        int[] bucketCounts = prices == null ? null : prices.getCount();
        counts = bucketCounts == null ? new int[0] : bucketCounts;
        enabled = isEnabled;
        selectedMin = slider.getSelectedMinValue();
        selectedMax = slider.getSelectedMaxValue();
        invalidate();
    }

    public void onSliderProgressChanged(int selectedMinValue, int selectedMaxValue) {
        selectedMin = selectedMinValue;
        selectedMax = selectedMaxValue;
        invalidate();
    }

    public void animateGraph() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(animation -> {
            growth = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp times the density, for example 144 px at density 3. resolveSize uses this under an
        // unspecified spec, caps it under an at-most spec, and replaces it under an exact one.
        int defaultHeight = Math.round(DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int maxCount = 0;
        for (int count : counts) {
            maxCount = Math.max(maxCount, count);
        }
        // Empty or all-zero counts return here, so the later divisions by counts.length and
        // maxCount never divide by zero.
        if (maxCount == 0) {
            return;
        }
        float barWidth = (float) getWidth() / counts.length;
        float height = getHeight();
        for (int i = 0; i < counts.length; i++) {
            // Bar heights are scaled to the tallest bucket. With counts {2, 4, 1} in a 100 px view
            // at growth 1, the bars are 50, 100 and 25 px high.
            float barHeight = height * growth * counts[i] / maxCount;
            boolean selected = enabled && i >= selectedMin && i <= selectedMax;
            // Each bar is inset 1 px on each side, which leaves a 2 px gap between neighbours, and
            // its top is measured up from the bottom edge.
            canvas.drawRect(i * barWidth + 1, height - barHeight, (i + 1) * barWidth - 1, height,
                    selected ? selectedPaint : unselectedPaint);
        }
    }
}
