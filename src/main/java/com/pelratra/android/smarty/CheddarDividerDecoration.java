/*
 * Draws one divider drawable under each visible RecyclerView child, inset by that child's start
 * and end padding. A single drawable instance is reused: its bounds are set for a child just
 * before it is drawn for that child.
 */
package com.pelratra.android.smarty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.R;

public class CheddarDividerDecoration extends RecyclerView.ItemDecoration {

    public CheddarDividerDecoration(Context context) {
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.cheddar_smarty_divider);
    }

    private final Drawable dividerDrawable;

    private void setCheddarDivider(View child) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        // Example: a child with left 0, paddingStart 16, right 400, paddingEnd 16, bottom 100,
        // bottomMargin 8 and a drawable height of 2 gives bounds (16, 108, 384, 110).
        final int left = child.getLeft() + child.getPaddingStart();
        final int top = child.getBottom() + params.bottomMargin;
        final int right = child.getRight() - child.getPaddingEnd();
        final int bottom = top + dividerDrawable.getIntrinsicHeight();

        dividerDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            setCheddarDivider(child);
            dividerDrawable.draw(canvas);

        }
    }
}
