/*
 * Draws a divider drawable between the rows of a RecyclerView and reserves room for it.
 * getItemOffsets puts the drawable's intrinsic height above every item except adapter position 0,
 * while onDraw paints that height just below each attached child. It can leave out the last
 * attached child, and the first one when that child is position 0. The drawable comes from the
 * theme's listDivider or from a given resource ID.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An {@link androidx.recyclerview.widget.RecyclerView.ItemDecoration} that allows the configuration of excluding top/bottom dividers for an item.
 *
 * <p>This {@link androidx.recyclerview.widget.RecyclerView.ItemDecoration} draws a divider
 * below each item.</p>
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private boolean skipLast;
    private boolean skipFirst;

    /**
     * Creates a divider {@link androidx.recyclerview.widget.RecyclerView.ItemDecoration} that uses
     * the theme's list divider.
     *
     * @param context     Current context, it will be used to access resources.
     */
    public DividerItemDecoration2(Context context) {
        // The drawable is read at index 0, matching the single entry in ATTRS, and the TypedArray
        // has to be recycled after reading.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration2(Context context, int dividerDrawableId) {
        this(context, dividerDrawableId, false);
    }

    public DividerItemDecoration2(Context context, int dividerDrawableId, boolean skipLast) {
        this(context, dividerDrawableId, skipLast, false);
    }

    public DividerItemDecoration2(Context context, int dividerDrawableId, boolean skipLast, boolean skipFirst) {
        divider = ContextCompat.getDrawable(context, dividerDrawableId);
        this.skipFirst = skipFirst;
        this.skipLast = skipLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            return;
        }
        // Only top is set, so the gap sits above each row, and onDraw fills it from the previous
        // child's bottom edge.
        outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // For example, with five attached children and skipLast set, the bound is 4, so indices 0
        // to 3 are drawn and the last attached child, which is not necessarily the adapter's last
        // item, gets no divider.
        int lastChildPosition = skipLast
                ? childCount - 1 : childCount;

        // This skips the first attached child only when it is adapter position 0.
        int firstChildPosition = skipFirst && childCount > 0
                && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0 ? 1 : 0;

        for (int i = firstChildPosition; i < lastChildPosition; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts at the child's bottom edge plus its bottom margin and is as tall
            // as the drawable's intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
