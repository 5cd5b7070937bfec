/*
 * Logs analytics events for the package search form under a single category, using a
 * TrackingManager fetched from the ServiceLocator when the class initializes. Most methods send
 * one fixed action with no label. The two search-start entry points, normal submission and
 * restarting an expired search, both go through trackSearchStarted, which sends whatever action
 * string it is given.
 */
package com.pelratra.android.tracking.elvavo;

import tracking.TrackingManager;
import locator.ServiceLocator;

public class PackageSearchTracking extends BaseSearchTracking {

    private static final String CATEGORY = "package-search-params";

    /**
     * Fetched once, when this class is initialized; every method declared here uses it.
     */
    private static TrackingManager trackingManager = (TrackingManager) ServiceLocator.get(TrackingManager.class);

    /**
     * Blocks instantiation from outside, so the class is used only through its static methods.
     */
    private PackageSearchTracking() {
    }

    public static void onDestinationTapped() {
        trackingManager.trackGAEvent(CATEGORY, "destination-tapped");
    }

    public static void onExpiredSearchRestarted() {
        trackSearchStarted("search-started-expired");
    }

    public static void onHotelDatesTapped() {
        trackingManager.trackGAEvent(CATEGORY, "dates-tapped");
    }

    public static void onHotelSearchOptionsApplyTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-apply-tapped");
    }

    public static void onHotelSearchOptionsDecrementNumAdultsTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-decrement-numguests-tapped");
    }

    public static void onHotelSearchOptionsDecrementNumChildrenTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-decrement-numguests-tapped");
    }

    public static void onHotelSearchOptionsIncrementNumAdultsTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-increment-numguests-tapped");
    }

    public static void onHotelSearchOptionsIncrementNumChildrenTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-increment-numguests-tapped");
    }

    public static void onHotelSearchOptionsTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-tapped");
    }

    public static void onOriginTapped() {
        trackingManager.trackGAEvent(CATEGORY, "origin-tapped");
    }

    public static void onSearchSubmitted() {
        trackSearchStarted("search-started");
    }

    /**
     * The source string becomes the event action unchanged: onSearchSubmitted passes
     * "search-started" and onExpiredSearchRestarted passes "search-started-expired".
     */
    public static void trackSearchStarted(String source) {
        trackingManager.trackGAEvent(CATEGORY, source);
    }

}
