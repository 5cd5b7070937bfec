/*
 * Records taps and changes on the flight search form under "flight-search-params". Many events use
 * the TripType's analytics key as their label, so a single action can be broken down by trip type.
 * Multicity leg taps reuse the single-trip actions with the MULTICITY key as label and carry the
 * leg index as value. Submits and restarted expired searches both go through trackSearchStarted.
 */
package com.pelratra.android.tracking.elvavo;

import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.data.model.TripType;
import locator.ServiceLocator;
import tracking.TrackingManager;

public class FlightSearchParamsTracking extends BaseSearchTracking {

    private static TrackingManager trackingManager = ServiceLocator.get(TrackingManager.class);

    private static final String CATEGORY = "flight-search-params";

    private FlightSearchParamsTracking() {
    }

    public static void onCabinClassApplyTapped() {
        // The apply events for cabin class, bags, stops, travelers and search options are sent
        // with no label, unlike their option-tapped events, which carry the trip type.
        trackingManager.trackGAEvent(CATEGORY, "cabin-class-apply-tapped");
    }

    public static void onCabinClassChanged() {
        trackingManager.trackGAEvent(CATEGORY, "cabin-changed");
    }

    public static void onCabinClassOptionTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "cabin-class-option-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void onDatesChanged() {
        trackingManager.trackGAEvent(CATEGORY, "dates-changed", null);
    }

    public static void onDecrementTravelerTapped() {
        // The traveler steppers send a bare action with no label, so increments and decrements are
        // counted only in total.
        trackingManager.trackGAEvent(CATEGORY, "decrement-traveler-tapped");
    }

    public static void onDestinationChanged() {
        // Origin and destination changes share "location-changed" and are told apart only by the
        // labels "destination" and "origin".
        trackingManager.trackGAEvent(CATEGORY, "location-changed", "destination");
    }

    public static void onExpiredSearchRestarted(TripType tripType, StreamingFlightSearchRequest request) {
        trackSearchStarted("search-started-expired", tripType, request);
    }

    public static void onExploreBannerTappedGoogleMapsRecoverable(TripType tripType) {
        // This shares its action and label with onExploreBannerTappedSuccess. The value is 0 here
        // and 1 there, so the value alone tells the two outcomes apart.
        trackingManager.trackGAEvent(CATEGORY, "explore-banner-tapped", tripType.getGoogleAnalyticsKey(), 0);
    }

    public static void onExploreBannerTappedSuccess(TripType tripType) {
        // A value of 1 marks the successful case of the explore banner tap.
        trackingManager.trackGAEvent(CATEGORY, "explore-banner-tapped", tripType.getGoogleAnalyticsKey(), 1);
    }

    public static void onFareTypeOptionTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "fare-option-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void onFlightCabinClassTapped() {
        trackingManager.trackGAEvent(CATEGORY, "cabin-class-tapped");
    }

    public static void onFlightDatesTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "flight-dates-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void onFlightDestinationTapped(TripType typeType) {
        trackingManager.trackGAEvent(CATEGORY, "flight-destination-tapped", typeType.getGoogleAnalyticsKey());
    }

    public static void onFlightOriginTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "flight-origin-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void onFlightSearchOptionsApplyTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-apply-tapped");
    }

    public static void onFlightSearchOptionsTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "flight-search-options-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void onFlightTrackerBannerTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "flight-tracker-banner-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void onIncludedBagsApplyTapped() {
        trackingManager.trackGAEvent(CATEGORY, "bags-apply-tapped");
    }

    public static void onIncludedBagsOptionTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "bags-option-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void onIncrementTravelerTapped() {
        trackingManager.trackGAEvent(CATEGORY, "increment-traveler-tapped");
    }

    public static void onMulticityAddLegTapped() {
        trackingManager.trackGAEvent(CATEGORY, "multicity-add-leg-tapped", null);
    }

    public static void onMulticityConfirmRemoveLegTapped() {
        trackingManager.trackGAEvent(CATEGORY, "multicity-confirm-remove-leg-tapped", null);
    }

    public static void onMulticityFlightDatesTapped(int legIndex) {
        // This uses the same action as onFlightDatesTapped with the MULTICITY key as label, so
        // multicity date taps appear next to other trip types. legIndex is sent unchanged as the
        // value.
        trackingManager.trackGAEvent(CATEGORY, "flight-dates-tapped", TripType.MULTICITY.getGoogleAnalyticsKey(), legIndex);
    }

    public static void onMulticityFlightDestinationTapped(int legIndex) {
        // Same pattern as the multicity date tap: a shared action, the MULTICITY label, and the
        // leg index as value.
        trackingManager.trackGAEvent(CATEGORY, "flight-destination-tapped", TripType.MULTICITY.getGoogleAnalyticsKey(), legIndex);
    }

    public static void onMulticityFlightOriginTapped(int legIndex) {
        trackingManager.trackGAEvent(CATEGORY, "flight-origin-tapped", TripType.MULTICITY.getGoogleAnalyticsKey(), legIndex);
    }

    public static void onMulticityLegsCountChanged(int legCount) {
        // The leg count becomes a text label, so each count is its own label and is not summed;
        // for example, 3 legs gives label "3".
        trackingManager.trackGAEvent(CATEGORY, "flights-multi-legs", Integer.toString(legCount));
    }

    public static void onMulticityRemoveLegTapped() {
        // Both overloads send the same action. This one has no label, and the other puts the leg
        // number in the label as text; for example, leg 2 gives "2".
        trackingManager.trackGAEvent(CATEGORY, "multicity-remove-leg-tapped", null);
    }
    public static void onMulticityRemoveLegTapped(int leg) {
        trackingManager.trackGAEvent(CATEGORY, "multicity-remove-leg-tapped", String.valueOf(leg));
    }

    public static void onOriginChanged() {
        trackingManager.trackGAEvent(CATEGORY, "location-changed", "origin");
    }

    public static void onOriginDestinationSwap() {
        // The swap is sent with an explicit null label, so it has no breakdown.
        trackingManager.trackGAEvent(CATEGORY, "swap-origin-destination", null);
    }

    public static void onPtcParamsChanged() {
        trackingManager.trackGAEvent(CATEGORY, "travelers-changed");
    }

    public static void onSearchSubmitted(TripType tripType, StreamingFlightSearchRequest request) {
        trackSearchStarted("search-started", tripType, request);
    }

    public static void onSearchTypeChanged(TripType tripType) {
        // "flight-type-changed" records the newly chosen trip type, while onSearchTypeTapped
        // records the type shown when the selector was tapped.
        trackingManager.trackGAEvent(CATEGORY, "flight-type-changed", tripType.getGoogleAnalyticsKey());
    }

    public static void onSearchTypeTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "flight-type-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void onStopsApplyTapped() {
        trackingManager.trackGAEvent(CATEGORY, "stops-apply-tapped");
    }

    public static void onStopsOptionTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "stops-option-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void onTransportationTypeOptionTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "transportation-type-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void onTravelersApplyTapped() {
        trackingManager.trackGAEvent(CATEGORY, "travelers-apply-tapped");
    }

    public static void onTravelersOptionTapped(TripType tripType) {
        trackingManager.trackGAEvent(CATEGORY, "travelers-option-tapped", tripType.getGoogleAnalyticsKey());
    }

    public static void trackSearchStarted(String action, TripType tripType, StreamingFlightSearchRequest request) {
        // The label is only the trip type's analytics key, so submitted searches and restarted
        // expired searches are each split by trip type under their own action names.
        trackingManager.trackGAEvent(CATEGORY, action, tripType.getGoogleAnalyticsKey());
    }
}
