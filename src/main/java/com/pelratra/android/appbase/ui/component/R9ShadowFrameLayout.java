/*
 * Before Lollipop, this layout adds a shadow child and records that it did. addViewUnderShadow
 * then inserts views below that child, so the shadow stays on top.
 */
package com.pelratra.android.appbase.ui.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class R9ShadowFrameLayout extends FrameLayout {

    private boolean hasShadow = false;

    public R9ShadowFrameLayout(Context context) {
        super(context);

        // Layouts built in code get the shadow here. Layouts inflated from XML get it in
        // onFinishInflate, after their XML children exist.
        addShadowIfNeeded();
    }

    public R9ShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        addShadowIfNeeded();
    }

    private void addShadowIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            inflate(getContext(), com.pelratra.android.appbase.R.layout.r9shadow_frame_shadow, this);
            hasShadow = true;
        }
    }

    public void addViewUnderShadow(View view) {
        if (hasShadow) {
            // Inserting at getChildCount() - 1 puts the view just before the last child. That last
            // child is the shadow, and FrameLayout draws later children on top.
            addView(view, getChildCount() - 1);
        } else {
            addView(view);
        }
    }

}
