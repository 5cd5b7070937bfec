/*
 * Records hotel search form actions under "hotel-search-params". Every event here is a category
 * plus an action, with no label or value. The adult and child steppers share the numguests
 * actions, so the two cannot be told apart in the data, while room steppers have actions of their
 * own. Submits and restarted expired searches go through trackSearchStarted.
 */
package com.pelratra.android.tracking.elvavo;

import locator.ServiceLocator;
import tracking.TrackingManager;

public class HotelSearchParamsTracking extends BaseSearchTracking {

    private static TrackingManager trackingManager = ServiceLocator.get(TrackingManager.class);

    /**
     * Unlike the other classes, this category is public, so outside code can send events under the
     * same category.
     */
    public static final String CATEGORY = "hotel-search-params";

    /**
     * Each of these shared action names is used by two methods: increment for adults and children,
     * and decrement for the same pair.
     */
    private static final String SEARCH_OPTIONS_INCREMENT_NUMGUESTS_TAPPED = "search-options-increment-numguests-tapped";
    private static final String SEARCH_OPTIONS_DECREMENT_NUMGUESTS_TAPPED = "search-options-decrement-numguests-tapped";

    private HotelSearchParamsTracking() {
    }

    public static void onExpiredSearchRestarted() {
        trackSearchStarted("search-started-expired");

    }

    public static void onHotelDatesTapped() {
        trackingManager.trackGAEvent(CATEGORY, "dates-tapped");
    }

    public static void onHotelDestinationTapped() {
        trackingManager.trackGAEvent(CATEGORY, "destination-tapped");
    }

    public static void onHotelSearchOptionsApplyTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-apply-tapped");
    }

    public static void onHotelSearchOptionsDecrementNumAdultsTapped() {
        // The action is the same as for children, so decrements of adults and children are counted
        // together.
        trackingManager.trackGAEvent(CATEGORY, SEARCH_OPTIONS_DECREMENT_NUMGUESTS_TAPPED);
    }

    public static void onHotelSearchOptionsDecrementNumChildrenTapped() {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_OPTIONS_DECREMENT_NUMGUESTS_TAPPED);
    }

    public static void onHotelSearchOptionsDecrementNumRoomsTapped() {
        // Rooms use their own action names, so room changes stay separate from guest changes.
        trackingManager.trackGAEvent(CATEGORY, "search-options-decrement-numrooms-tapped");
    }

    public static void onHotelSearchOptionsIncrementNumAdultsTapped() {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_OPTIONS_INCREMENT_NUMGUESTS_TAPPED);
    }

    public static void onHotelSearchOptionsIncrementNumChildrenTapped() {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_OPTIONS_INCREMENT_NUMGUESTS_TAPPED);
    }

    public static void onHotelSearchOptionsIncrementNumRoomsTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-increment-numrooms-tapped");
    }

    public static void onHotelSearchOptionsTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-tapped");
    }

    public static void onSearchSubmitted() {
        trackSearchStarted("search-started");
    }

    public static void trackSearchStarted(String action) {
        // The search-started events carry no label, so the expired restart and a fresh submit
        // differ only in the action passed in.
        trackingManager.trackGAEvent(CATEGORY, action);
    }
}
