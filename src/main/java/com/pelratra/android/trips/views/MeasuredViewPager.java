/*
 * A ViewPager whose height wraps its content: after the normal measure pass it remeasures children
 * at a fraction of its own width and caps its height at either a chosen child's height or the
 * tallest child's.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.R;

public class MeasuredViewPager extends ViewPager {

    /**
     * Child index whose height to use; -1 means none is set.
     */
    private int useHeightPosition = -1;
    /**
     * Fraction of the pager width each child may take when measured, for example 0.8 on a 1000 px
     * pager gives children at most 800 px.
     */
    private float childWidth = 1f;

    public MeasuredViewPager(Context context) {
        super(context);
    }

    public MeasuredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeasuredViewPager);
        childWidth = typedArray.getFloat(R.styleable.MeasuredViewPager_childWidth, 1f);
        typedArray.recycle();
    }

    /**
     * Returns -1 when no child exists at that index, which makes onMeasure fall back; otherwise
     * the larger of maxHeight and the child's unconstrained height.
     */
    private int getChildHeight(int maxHeight, int childWidth, int position) {
        View v = getChildAt(position);
        if (v == null) {
            return -1;
        }
        v.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = v.getMeasuredHeight();
        if (height > maxHeight) {
            maxHeight = height;
        }
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass sets the measured width that the child width is derived from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = (int) (getMeasuredWidth() * childWidth);
        int height = 0;
        if (useHeightPosition != -1) {
            height = getChildHeight(height, width, useHeightPosition);
        }
        // Fall back to the tallest child when no usable position height is available
        if (height <= 0) {
            for (int i = 0; i < getChildCount(); i++) {
                height = getChildHeight(height, width, i);
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    /**
     * Only stores the index; it takes effect on the next measure pass.
     */
    public void usePositionHeight(int position) {
        this.useHeightPosition = position;
    }
}
