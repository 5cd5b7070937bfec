/*
 * One listener per view. Down records where the finger went down, a move past the touch slop turns
 * the gesture into a swipe, and up or cancel ends it with an animation. setAlpha keeps the view's
 * alpha and the callbacks' copy in step during the drag.
 */
package com.pelratra.android.common.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

/**
 * Lets the user drag a view sideways out of sight: it follows the finger and fades; let go past
 * half its width (when the callbacks allow it) it slides out and the callbacks are told, else it
 * slides back. The token is handed back to the callbacks as given.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(@NonNull View view, Object token);

        void onDismissibleViewAlphaChanged(float alpha);
    }

    private final View view;
    private final Object token;
    private final DismissCallbacks callbacks;
    private final int touchSlop;
    private final long animationTime;
    /**
     * Raw screen x of the last down event; deltaX is measured from it.
     */
    private float downX;
    /**
     * Set once a move passes the touch slop; up and cancel act only while it is set.
     */
    private boolean swiping;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.animationTime = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float deltaX = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                swiping = false;
                // Not consumed, so a plain tap still reaches the view's own handling.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && Math.abs(deltaX) > touchSlop) {
                    swiping = true;
                    // From here the parent can no longer take the gesture for its own scrolling.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    view.setTranslationX(deltaX);
                    // Alpha falls linearly with distance: at width 200, a drag of 50 gives 0.75
                    // and 200 or more gives 0. The width is taken as at least 1 before layout.
                    setAlpha(1f - Math.min(1f, Math.abs(deltaX) / Math.max(1, view.getWidth())));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // A cancel always slides back. A release must pass half the width (more than 100
                // of 200) before canDismiss is even asked.
                boolean dismiss = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(deltaX) > view.getWidth() / 2f && callbacks.canDismiss(token);
                if (dismiss) {
                    // Slides a full width out on the side of the swipe; onDismiss runs only when
                    // that animation ends.
                    view.animate().translationX(Math.signum(deltaX) * view.getWidth()).alpha(0f).setDuration(animationTime)
                            .withEndAction(() -> callbacks.onDismiss(view, token));
                } else {
                    view.animate().translationX(0f).alpha(1f).setDuration(animationTime);
                    // Reported as 1 at once, while the view is still fading back in.
                    callbacks.onDismissibleViewAlphaChanged(1f);
                }
                return true;
            default:
                return false;
        }
    }

    private void setAlpha(float alpha) {
        view.setAlpha(alpha);
        callbacks.onDismissibleViewAlphaChanged(alpha);
    }
}
