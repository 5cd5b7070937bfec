/*
 * An AppBarLayout behavior that recomputes a nested fling's consumed flag before handing the fling
 * to the default handling.
 */
package com.pelratra.android.elvavo.results.details.hotel;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(final CoordinatorLayout coordinatorLayout,
                                 final AppBarLayout child,
                                 final View target,
                                 float velocityX,
                                 float velocityY,
                                 boolean consumed) {
        if (target instanceof ScrollingView) {
            ScrollingView scrollView = (ScrollingView) target;
            // With velocityY -800 at scroll offset 0 this gives false, so the fling counts as
            // unconsumed; any positive velocityY, or an offset above 0, gives true. Targets that
            // are not a ScrollingView keep the caller's flag.
            consumed = velocityY > 0 || scrollView.computeVerticalScrollOffset() > 0;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
