package com.pelratra.android.elvavo.results.filters;

import android.app.Activity;

import com.pelratra.android.R;

import app.functions.VoidAction;

/**
 * Handles the filter screen's action bar items (actionbar_result_filter_streaming): "reset" resets
 * every filter, "close" logs a changed filter and closes the screen. Each press is told to the
 * listener for tracking.
 */
public class FilterOptionsHandler {

    public interface Listener {
        void logClosePressed();

        void logIfFilterChanged();

        void logResetPressed();
    }

    private final Activity activity;
    private final VoidAction resetAction;
    private final Listener listener;

    public FilterOptionsHandler(Activity activity, VoidAction resetAction, Listener listener) {
        this.activity = activity;
        this.resetAction = resetAction;
        this.listener = listener;
    }

    /**
     * Returns whether the item was one of the filter screen's own.
     */
    public boolean consume(int itemId) {
        if (itemId == R.id.reset) {
            listener.logResetPressed();
            resetAction.call();
            return true;
        }
        if (itemId == R.id.close) {
            listener.logIfFilterChanged();
            listener.logClosePressed();
            activity.finish();
            return true;
        }
        return false;
    }
}
