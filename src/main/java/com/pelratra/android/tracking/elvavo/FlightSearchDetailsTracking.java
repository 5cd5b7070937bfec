/*
 * Sends analytics for the flight details screen under "flight-search-details". Provider events
 * take their action from getProviderAction and their value from the provider's isWhisky flag, and
 * the label names the spot that was tapped. As a result, one provider tapped in different places
 * keeps the same action and value but gets different labels. onProvidersComplete reports how many
 * providers came back.
 */
package com.pelratra.android.tracking.elvavo;

import android.content.Context;

import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import locator.ServiceLocator;
import tracking.TrackingManager;

public class FlightSearchDetailsTracking {

    private static TrackingManager trackingManager = ServiceLocator.get(TrackingManager.class);

    private static final String CATEGORY = "flight-search-details";

    private FlightSearchDetailsTracking() {
    }

    /**
     * The split check comes first, so a split provider is reported as "hacker-fare" even if its
     * price would count as an info price. Otherwise an info price gives "info", and everything
     * else gives "book".
     */
    private static String getProviderAction(FlightProvider flightProvider) {
        if (flightProvider.isSplit()) {
            return "hacker-fare";
        } else if (PriceComparisons.isInfoPrice(flightProvider.getTotalPrice())) {
            return "info";
        } else {
            return "book";
        }
    }

    /**
     * Maps the isWhisky flag to 1 or 0 for the event value.
     */
    private static Long getWhiskyValue(FlightProvider flightProvider) {
        return flightProvider.isWhisky() ? 1L : 0L;
    }

    public static void onAirlineBaggagePolicyClick(FlightProvider provider) {
        trackingManager.trackGAEvent(CATEGORY, getProviderAction(provider), "airline-baggage-policy-link", getWhiskyValue(provider));
    }

    public static void onBaggagePolicyClick(FlightProvider provider) {
        trackingManager.trackGAEvent(CATEGORY, getProviderAction(provider), "baggage-policy-dialog", getWhiskyValue(provider));
    }

    public static void onBookNowClick(Context context, FlightProvider provider) {
        trackingManager.trackGAEvent(CATEGORY, getProviderAction(provider), "book-button", getWhiskyValue(provider));
    }

    public static void onProviderClick(StreamingFlightSearchRequest request, MergedFlightSearchResult flightResult, FlightProvider provider) {
        trackingManager.trackGAEvent(CATEGORY, getProviderAction(provider), "provider-list", getWhiskyValue(provider));
    }

    public static void onProvidersComplete(FlightDetailsResponse flightDetailsResult) {
        // A null provider list counts as 0, so the event is still sent. Unlike the car version,
        // there is no success check, and a null response throws NullPointerException here.
        int providerCount = (flightDetailsResult.getProviders() != null) ? flightDetailsResult.getProviders().size() : 0;
        trackingManager.trackGAEvent(CATEGORY, "provider-count", null, (long) providerCount);
    }

    public static void onReceiptBookClick(FlightProvider flightProvider) {
        trackingManager.trackGAEvent(CATEGORY, getProviderAction(flightProvider), "price-info", getWhiskyValue(flightProvider));
    }

    public static void onReceiptInfoClick() {
        // No provider is involved, so this event has no provider-based action and no value.
        trackingManager.trackGAEvent(CATEGORY, "show-price-info", null);
    }

    public static void onShareClick() {
        trackingManager.trackGAEvent(CATEGORY, "share", null);
    }
}
