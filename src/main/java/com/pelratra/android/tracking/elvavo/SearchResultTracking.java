/*
 * Logs analytics events for actions on the search result screen under one category, through a
 * TrackingManager fetched once from the ServiceLocator. Each method sends a fixed action string.
 * Some also pass a caller-supplied label, such as a currency code or the name of a share target.
 */
package com.pelratra.android.tracking.elvavo;

import tracking.TrackingManager;
import locator.ServiceLocator;

public class SearchResultTracking {

    private static final String CATEGORY = "search-result";

    private static TrackingManager trackingManager = (TrackingManager) ServiceLocator.get(TrackingManager.class);

    private SearchResultTracking() {
    }

    public static void onChangeSearchClick() {
        trackingManager.trackGAEvent(CATEGORY, "change-search-tapped");
    }

    public static void onCurrencyPickerClick(String currencyCode) {
        // The chosen currency code is sent as the label, so picking "EUR" logs
        // currency-picker-tapped with label "EUR".
        trackingManager.trackGAEvent(CATEGORY, "currency-picker-tapped", currencyCode);
    }

    public static void onExpirationDialogShown() {
        trackingManager.trackGAEvent(CATEGORY, "search-expiration-shown");
    }

    public static void onExpirationIgnore() {
        trackingManager.trackGAEvent(CATEGORY, "search-expiration-ignored");
    }

    public static void onExpirationRefresh() {
        trackingManager.trackGAEvent(CATEGORY, "search-expiration-refreshed");
    }

    public static void onNoResults() {
        trackingManager.trackGAEvent(CATEGORY, "no-result-found");
    }

    public static void onShareWithActivity(String name) {
        // The name given by the caller is passed through unchanged as the label for the share
        // event.
        trackingManager.trackGAEvent(CATEGORY, "share-with-activity", name);
    }

    public static void onShareWithClipboard() {
        trackingManager.trackGAEvent(CATEGORY, "share-with-clipboard");
    }

}
