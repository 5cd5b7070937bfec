/*
 * Sends analytics events for the car search details screen, all under the "car-search-details"
 * category. Every event goes through one TrackingManager, which is taken from ServiceLocator when
 * the class loads. The class holds only static methods, and its private constructor blocks
 * instances.
 */
package com.pelratra.android.tracking.elvavo;

import com.pelratra.android.common.car.search.model.business.CarResultProvider;
import com.pelratra.android.elvavo.model.car.CarDetailsResult;
import locator.ServiceLocator;
import tracking.TrackingManager;

public class CarSearchDetailsTracking {

    private static TrackingManager trackingManager = ServiceLocator.get(TrackingManager.class);

    private static final String CATEGORY = "car-search-details";

    private static final String BOOK = "book";

    private CarSearchDetailsTracking() {
    }

    /**
     * Turns the provider's isWhisky flag into 1 or 0, so it can travel as the event's numeric
     * value next to the "book" action.
     */
    private static Long getWhiskyValue(CarResultProvider resultProvider) {
        return resultProvider.isWhisky() ? 1L : 0L;
    }

    public static void onMapClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-map", null);
    }

    public static void onProviderClick(CarResultProvider resultProvider) {
        trackingManager.trackGAEvent(CATEGORY, BOOK, "provider-list", getWhiskyValue(resultProvider));
    }

    public static void onProvidersComplete(CarDetailsResult carDetailsResult) {
        // A null or unsuccessful result sends nothing, so counts come only from successful
        // lookups. The value is the size of the provider list; for example, 3 providers gives 3.
        if (carDetailsResult != null && carDetailsResult.isSuccessful()) {
            trackingManager.trackGAEvent(CATEGORY, "provider-count", null, (long) carDetailsResult.getProviders().size());
        }
    }

    public static void onShareClick() {
        trackingManager.trackGAEvent(CATEGORY, "share", null);
    }
}
