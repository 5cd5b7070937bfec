/*
 * Immutable row model for one user the trip is shared with. It holds the encoded uid that
 * identifies them in listener callbacks, a display name, whether they may edit, and whether the
 * switch for that permission is offered.
 */
package com.pelratra.android.trips.share.items;

import tripshare.TripShareListener;

import java.lang.ref.WeakReference;

public class SharedUserItem {

    private final String encodedUid;
    private final String displayName;
    private final boolean isEditor;
    /**
     * When false, SharedUserViewHolder shows a read-only permission label in place of the switch.
     */
    private final boolean canShowEditSwitch;
    private final WeakReference<TripShareListener> listener;

    public SharedUserItem(String encodedUid, String displayName, boolean isEditor, boolean canShowEditSwitch, TripShareListener listener) {
        this.encodedUid = encodedUid;
        this.displayName = displayName;
        this.isEditor = isEditor;
        this.canShowEditSwitch = canShowEditSwitch;
        this.listener = new WeakReference<>(listener);
    }

    public boolean canShowEditSwitch() {
        return canShowEditSwitch;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEncodedUid() {
        return encodedUid;
    }

    public TripShareListener getListener() {
        return listener.get();
    }

    public boolean isEditor() {
        return isEditor;
    }
}
