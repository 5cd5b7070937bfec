/*
 * Records taps and changes on the car search form, mostly under the "car-search-params" category.
 * Date, time and location changes each share one action, and the label "pickup" or "dropoff" tells
 * the two ends apart. A fresh submit and a restarted expired search both go through
 * trackSearchStarted, and they differ only in the action name. Several tap events use the page
 * type's analytics key as their label.
 */
package com.pelratra.android.tracking.elvavo;

import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.elvavo.params.CarSearchPageType;
import locator.ServiceLocator;
import tracking.TrackingManager;

public class CarSearchParamsTracking extends BaseSearchTracking {

    private static TrackingManager trackingManager = ServiceLocator.get(TrackingManager.class);

    private static final String CATEGORY = "car-search-params";

    private static final String DROPOFF = "dropoff";
    private static final String PICKUP = "pickup";

    private CarSearchParamsTracking() {
    }

    /**
     * This is the only event here that uses a category other than CATEGORY.
     */
    public static void onAroundMeSelected() {
        trackingManager.trackGAEvent("car-smarty", "get-location", "around-me-point");
    }

    /**
     * The label is the page type's analytics key, so the same action is split by page type; the
     * options and search-type taps follow the same pattern.
     */
    public static void onCarDatesTimesTapped(CarSearchPageType pageType) {
        trackingManager.trackGAEvent(CATEGORY, "car-dates-times-tapped", pageType.getGoogleAnalyticsKey());
    }

    public static void onCarDropoffTapped() {
        trackingManager.trackGAEvent(CATEGORY, "car-dropoff-tapped", null);
    }

    public static void onCarOptionsTimesTapped(CarSearchPageType pageType) {
        trackingManager.trackGAEvent(CATEGORY, "car-options-tapped", pageType.getGoogleAnalyticsKey());
    }

    public static void onCarPickupTapped() {
        trackingManager.trackGAEvent(CATEGORY, "car-pickup-tapped", null);
    }

    public static void onDriverAgeChanged() {
        trackingManager.trackGAEvent(CATEGORY, "driver-age-changed", null);
    }

    public static void onDropoffDateChanged() {
        // This action is shared with onPickupDateChanged; only the DROPOFF label separates the two
        // in reports.
        trackingManager.trackGAEvent(CATEGORY, "date-changed", DROPOFF);
    }

    public static void onDropoffLocationChanged() {
        trackingManager.trackGAEvent(CATEGORY, "location-changed", DROPOFF);
    }

    public static void onDropoffTimeChanged() {
        trackingManager.trackGAEvent(CATEGORY, "time-changed", DROPOFF);
    }

    public static void onExpiredSearchRestarted(StreamingCarSearchRequest request) {
        trackSearchStarted("search-started-expired", request);
    }

    public static void onPickupDateChanged() {
        trackingManager.trackGAEvent(CATEGORY, "date-changed", PICKUP);
    }

    public static void onPickupDropoffSwap() {
        // Unlike the tapped events, which pass a null label explicitly, this one is sent through
        // the overload without a label argument.
        trackingManager.trackGAEvent(CATEGORY, "swap-pickup-dropoff");
    }

    public static void onPickupLocationChanged() {
        trackingManager.trackGAEvent(CATEGORY, "location-changed", PICKUP);
    }

    public static void onPickupTimeChanged() {
        trackingManager.trackGAEvent(CATEGORY, "time-changed", PICKUP);
    }

    public static void onSearchSubmitted(StreamingCarSearchRequest request) {
        trackSearchStarted("search-started", request);
    }

    public static void onSearchTypeTapped(CarSearchPageType pageType) {
        trackingManager.trackGAEvent(CATEGORY, "car-type-tapped", pageType.getGoogleAnalyticsKey());
    }

    /**
     * Example: a request whose isRoundTrip() is true is sent with the label "same-dropoff", and
     * any other request with "different-dropoff". The method is public, so callers can pass action
     * names of their own.
     */
    public static void trackSearchStarted(String action, StreamingCarSearchRequest request) {
        // Label stores whether this search is round trip or not
        trackingManager.trackGAEvent(CATEGORY, action, request.isRoundTrip() ? "same-dropoff" : "different-dropoff");
    }
}
