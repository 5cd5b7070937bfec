package callbacks;

import android.view.View;

/**
 * An OnClickListener which keeps track of an index, so that the callback receives the bound position together
 * with each event.
 */
public final class IndexedClickListener implements View.OnClickListener {

    final ClickCallback callback;
    final int index;

    /**
     * Constructs OnClickListener which keeps track of an index.
     * @param callback Callback receiving event calls together with the index.
     * @param index The current index this class instance is currently bound to
     */
    public IndexedClickListener(ClickCallback callback,int index) {
        // The position is fixed here and is not read from the view. A view rebound to another
        // position needs a new listener, or clicks report the stale index.
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        callback._internalCallbackOnClick(index, v);
    }

    /** Interface for the callback being notified of events with a position */
    public static interface ClickCallback {
        /** See: {@link View.OnClickListener#onClick(View)} */
        void _internalCallbackOnClick(int position, View v);
    }

}
