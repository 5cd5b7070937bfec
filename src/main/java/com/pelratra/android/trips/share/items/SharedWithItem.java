/*
 * Immutable model for the shared-with summary row. It holds the recipient text, whether tapping
 * expands the list and whether a divider follows. SharedWithViewHolder reads these fields and
 * calls back through the weakly held listener.
 */
package com.pelratra.android.trips.share.items;

import tripshare.TripShareListener;

import java.lang.ref.WeakReference;

public class SharedWithItem {

    private final String tripName;
    /**
     * A null or empty value makes the row show the not-shared-with-anyone message.
     */
    private final String sharedWithText;
    private final boolean isSharedWithExpandable;
    /**
     * Also decides which arrow drawable an expandable row shows.
     */
    private final boolean showDivider;

    private final WeakReference<TripShareListener> listener;

    public SharedWithItem(String tripName, String sharedWithText, boolean isSharedWithExpandable,
                          boolean showDivider, TripShareListener listener) {
        this.tripName = tripName;
        this.sharedWithText = sharedWithText;
        this.isSharedWithExpandable = isSharedWithExpandable;
        this.showDivider = showDivider;
        this.listener = new WeakReference<>(listener);
    }

    public TripShareListener getListener() {
        return listener.get();
    }

    public String getSharedWithText() {
        return sharedWithText;
    }

    public String getTripName() {
        return tripName;
    }

    public boolean isSharedWithExpandable() {
        return isSharedWithExpandable;
    }

    public boolean shouldShowDivider() {
        return showDivider;
    }
}
