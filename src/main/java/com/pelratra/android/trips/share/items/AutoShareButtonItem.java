/*
 * Row model for the auto-share form that holds the share listener weakly, so getListener returns
 * null once that listener has been garbage-collected.
 */
package com.pelratra.android.trips.share.items;

import tripshare.TripShareListener;

import java.lang.ref.WeakReference;

public class AutoShareButtonItem {

    private final WeakReference<TripShareListener> listener;

    public AutoShareButtonItem(TripShareListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public TripShareListener getListener() {
        return listener.get();
    }
}
