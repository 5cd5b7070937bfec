/*
 * Sends analytics for the car search results list under "car-search-results". Row taps carry the
 * row position as their value, and the timing events carry elapsed seconds. Ad rows and regular
 * rows share ROW_TAPPED and are told apart by the labels "ad" and "core". The end of a search is
 * reported under SEARCH_FINISHED with the label "success" or "error", so the durations of both
 * outcomes fall under one action.
 */
package com.pelratra.android.tracking.elvavo;

import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import locator.ServiceLocator;
import tracking.TrackingManager;

public class CarSearchResultsTracking {

    private static TrackingManager trackingManager = ServiceLocator.get(TrackingManager.class);

    private static final String CATEGORY = "car-search-results";
    private static final String MAP_TAPPED = "map-tapped";
    private static final String SEARCH_FINISHED = "search-finished";
    private static final String SHOW_MAP_RESULT = "show-map-result";
    private static final String ROW_TAPPED = "row-tapped";

    private CarSearchResultsTracking() {
    }

    /**
     * Only DAILY_TAXES and TOTAL_TAXES have labels. Any other mode throws
     * IllegalArgumentException, so onPriceOptionChange throws instead of sending. A null mode
     * fails at the switch with NullPointerException.
     */
    private static String getLabel(CarPriceDisplayMode escapePricedDisplayMode) {
        switch (escapePricedDisplayMode) {
            case DAILY_TAXES:
                return "daily-taxes-fees";
            case TOTAL_TAXES:
                return "total-taxes-fees";
            default:
                throw new IllegalArgumentException("unexpected PriceOptionsCars: " + escapePricedDisplayMode);
        }
    }

    public static void onAdClick(int position) {
        // The position is widened to long as given, with no offset; a tap on position 4 is sent
        // with value 4.
        trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, "ad", (long) position);
    }

    /**
     * This uses its own action, separate from SEARCH_FINISHED, so first-phase timings do not mix
     * with full-search timings.
     */
    public static void onFirstPhaseComplete(long elapsedSeconds) {
        trackingManager.trackGAEvent(CATEGORY, "first-phase-finished", "success", elapsedSeconds);
    }

    public static void onInlineFormClosed() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-close");
    }

    public static void onInlineFormOpened() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-open");
    }

    public static void onMapViewRecoverableClick() {
        // The map-result events share SHOW_MAP_RESULT, and only their labels separate the
        // recoverable case from the successful one.
        trackingManager.trackGAEvent(CATEGORY, SHOW_MAP_RESULT, "google-maps-recoverable");
    }

    public static void onMapViewSuccessClick() {
        trackingManager.trackGAEvent(CATEGORY, SHOW_MAP_RESULT, "success");
    }

    public static void onPriceOptionChange(CarPriceDisplayMode currentEscapePricedDisplayMode) {
        trackingManager.trackGAEvent(CATEGORY, "price-mode-changed", getLabel(currentEscapePricedDisplayMode));
    }

    public static void onPullToRefresh() {
        trackingManager.trackGAEvent(CATEGORY, "pull-to-refresh");
    }

    public static void onResultClick(int position) {
        trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, "core", (long) position);
    }

    public static void onSearchComplete(long elapsedSeconds) {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_FINISHED, "success", elapsedSeconds);
    }

    public static void onSearchError(String errorType, long elapsedSeconds) {
        // Two events are sent. This first one keeps the error duration under the same action as
        // successful searches.
        trackingManager.trackGAEvent(CATEGORY, SEARCH_FINISHED, "error", elapsedSeconds);
        // The second event carries the error type as its label and no value, so error kinds can be
        // counted apart from timings.
        trackingManager.trackGAEvent(CATEGORY, "search-finished-error", errorType);
    }

    public static void onSearchFatal(Throwable throwable) {
        trackingManager.trackGAEvent(CATEGORY, "search-error");
    }
}
