/*
 * Receives a broadcast carrying category, action and label extras and logs them as one analytics
 * event through the TrackingManager from the service locator. Any extra that is absent is read as
 * null and passed on as it is.
 */
package com.pelratra.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import locator.ServiceLocator;

import tracking.TrackingManager;

public class GATrackingReceiver extends BroadcastReceiver {

    public static final String KEY_ACTION = "KEY_ACTION";
    public static final String KEY_CATEGORY = "KEY_CATEGORY";
    public static final String KEY_LABEL = "KEY_LABEL";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String category = intent.getStringExtra(KEY_CATEGORY);
        String action = intent.getStringExtra(KEY_ACTION);
        String label = intent.getStringExtra(KEY_LABEL);
        TrackingManager trackingManager = (TrackingManager) ServiceLocator.get(TrackingManager.class);
        trackingManager.trackGAEvent(category, action, label);
    }
}
