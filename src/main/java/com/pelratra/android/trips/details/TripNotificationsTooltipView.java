/*
 * Shows a dismissible tooltip over the screen. It inflates its own layout and pushes the anchor
 * down by most of the status bar plus action bar height. Tapping the box opens the hosting
 * activity's options menu. The close button and a swipe both notify the listener given to show and
 * then hide the view.
 */
package com.pelratra.android.trips.details;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.R;
import com.pelratra.android.common.view.SwipeDismissTouchListener;
import com.pelratra.android.core.util.ContextExtensionsKt;
import com.pelratra.android.core.util.ContextUtils;

/**
 * Acting as its own DismissCallbacks lets SwipeDismissTouchListener ask whether it may dismiss and
 * report the finished swipe back to it.
 */
public class TripNotificationsTooltipView extends FrameLayout implements SwipeDismissTouchListener.DismissCallbacks {

    private View anchor;

    /**
     * Set by show and may stay null, so both close paths check it before calling it.
     */
    private TooltipClosedListener listener;

    public TripNotificationsTooltipView(Context context) {
        super(context);
        initView();
    }

    public TripNotificationsTooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void findViews() {
        anchor = findViewById(R.id.tooltipAnchor);
    }

    /**
     * The layout must be inflated before findViews, or findViewById returns null, and anchor must
     * be found before its margin is set.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.trip_notifications_tooltip_layout, this);
        findViews();
        setAnchorViewTopMargin();
        setupListeners();
    }

    private void setAnchorViewTopMargin() {
        int statusAndActionBarSize = ContextExtensionsKt.getStatusBarAndActionBarSize(getContext());
        // top margin is 90% of the status bar and action bar height
        statusAndActionBarSize = statusAndActionBarSize * 90 / 100;
        // This cast needs the anchor's parent in the inflated layout to be a ConstraintLayout, or
        // it throws ClassCastException.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) anchor.getLayoutParams();
        lp.setMargins(0, statusAndActionBarSize,
                getResources().getDimensionPixelSize(R.dimen.tripNotificationsTooltipRightMargin), 0);
        anchor.setLayoutParams(lp);
    }

    private void setupListeners() {
        findViewById(R.id.tooltipBox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open toolbar menu
                ContextUtils.castContextTo(v.getContext(), Activity.class).openOptionsMenu();
            }
        });

        findViewById(R.id.tooltipCloseButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClosed();
                }
                hide();
            }
        });

        // allow the user to drag away the tooltip
        setOnTouchListener(new SwipeDismissTouchListener(this, null, this));
    }

    @Override
    public boolean canDismiss(Object props) {
        // The tooltip can be swiped away at any time.
        return true;
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onDismiss(@NonNull View view, Object props) {
        if (listener != null) {
            listener.onClosed();
        }
        hide();
    }

    @Override
    public void onDismissibleViewAlphaChanged(float alpha) {

    }

    /**
     * Replaces any earlier listener, so only the most recent caller hears about the next close.
     */
    public void show(TooltipClosedListener closedListener) {
        this.listener = closedListener;
        setVisibility(VISIBLE);
    }

    public interface TooltipClosedListener {
        void onClosed();
    }
}
