package com.pelratra.android.tracking;

import com.pelratra.android.whisky.common.model.WhiskyType;

import locator.ServiceLocator;
import tracking.TrackingManager;

/**
 * Static entry to the app's analytics for code that has no injected tracker.
 */
public final class Tracker {

    private Tracker() {
    }

    /**
     * Tracks an in-app booking event in the category of its booking kind.
     */
    public static void trackEvent(WhiskyType whiskyType, String action) {
        ServiceLocator.get(TrackingManager.class).trackGAEvent("whisky-" + whiskyType.getPath(), action);
    }
}
