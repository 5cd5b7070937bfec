/*
 * Sends analytics events for user actions on a hotel details screen, all under one shared
 * category. Every event goes through a single TrackingManager, which is fetched from the
 * ServiceLocator when the class initializes. Each public static method maps one UI action to an
 * action string, and some add a label or a numeric value. The booking events carry 1 or 0,
 * depending on whether the provider reports isWhisky. The methods keep no state between calls and
 * may be called in any order.
 */
package com.pelratra.android.tracking.elvavo;

import android.content.Context;

import tracking.TrackingManager;
import locator.ServiceLocator;

import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse;

public class HotelDetailsTracking {

    private static final String CATEGORY = "hotel-search-details";
    private static final String BOOK = "book";
    private static final String DISCLAIMER = "disclaimer";
    private static final String BOOK_WITH_SORTING = "book-with-sorting";

    /**
     * Looked up and cast once, when the class is first initialized, not on each call; every method
     * shares this instance.
     */
    private static TrackingManager trackingManager = (TrackingManager) ServiceLocator.get(TrackingManager.class);

    private HotelDetailsTracking() {}

    /**
     * Converts the provider flag into the event value: a whisky provider gives 1 and any other
     * provider gives 0. hotelProvider must be non-null, because it is dereferenced directly.
     */
    private static Long getWhiskyValue(HotelProvider hotelProvider) {
        return hotelProvider.isWhisky() ? 1L : 0L;
    }

    public static void onBookNowCallClick() {
        trackingManager.trackGAEvent(CATEGORY, "call", "book-button");
    }

    public static void onBookNowClick(Context context, HotelProvider hotelProvider) {
        // Logs the book action with the fixed label "book-button" and the provider's 0/1 whisky
        // value.
        trackingManager.trackGAEvent(CATEGORY, BOOK, "book-button", getWhiskyValue(hotelProvider));
    }

    public static void onBookNowInfoClick() {
        trackingManager.trackGAEvent(CATEGORY, "info", "book-button");
    }

    public static void onDetailPhotoGallerySwiped(int positionOfImage) {
        // The image position is sent as a text label, so position 3 becomes the label "3".
        trackingManager.trackGAEvent(CATEGORY, "photo-swiped", String.valueOf(positionOfImage));
    }

    public static void onExpandDescriptionClick() {
        trackingManager.trackGAEvent(CATEGORY, "expand-about");
    }

    public static void onExpandPhotoGalleryClick() {
        trackingManager.trackGAEvent(CATEGORY, "expand-photos");
    }

    public static void onExpandProvidersClick() {
        trackingManager.trackGAEvent(CATEGORY, "expand-providers");
    }

    public static void onFullScreenPhotoSwiped(int positionOfImage) {
        trackingManager.trackGAEvent(CATEGORY, "full-screen-photo-swiped", String.valueOf(positionOfImage));
    }

    public static void onFullScreenThumbnailClick(int positionOfImage) {
        trackingManager.trackGAEvent(CATEGORY, "full-screen-thumbnail-click", String.valueOf(positionOfImage));
    }

    public static void onLessReviewsClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-less-reviews");
    }

    public static void onMapClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-map");
    }

    public static void onMoreReviewsClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-more-reviews");
    }

    public static void onProviderClick(HotelProvider hotelProvider, String sortLabel, String label, String sortValue) {
        // A null label falls back to "provider-list". For example, label null, sortLabel "price"
        // and a whisky provider send two events: (book, provider-list, 1) and then
        // (book-with-sorting, price).
        label = label == null ? "provider-list" : label;
        trackingManager.trackGAEvent(CATEGORY, BOOK, label, getWhiskyValue(hotelProvider));
        // The second event is sent only when a sort label was given; the book event above is
        // always sent.
        if (sortLabel != null) {
            trackingManager.trackGAEvent(CATEGORY, BOOK_WITH_SORTING, sortLabel);
        }
    }

    public static void onProviderDisclaimerClick() {
        trackingManager.trackGAEvent(CATEGORY, DISCLAIMER);
    }

    public static void onProvidersComplete(HotelDetailsResponse hotelDetailsResponse) {
        // Counts only non-null, successful responses; a failed or missing response sends nothing.
        if (hotelDetailsResponse != null && hotelDetailsResponse.isSuccessful()) {
            // A null provider list counts as 0, so 5 providers send the value 5 and a null list
            // sends 0, in both cases with a null label.
            int providersCount = hotelDetailsResponse.getProviders() != null ? hotelDetailsResponse.getProviders().size() : 0;
            trackingManager.trackGAEvent(CATEGORY, "provider-count", null, (long) providersCount);
        }
    }

    public static void onReviewClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-review");
    }

    public static void onShareClick() {
        trackingManager.trackGAEvent(CATEGORY, "share");
    }

    public static void onSimilarHotelClick() {
        trackingManager.trackGAEvent(CATEGORY, "open-similar-hotel");
    }

    public static void onTabSelected(String tab) {
        // The tab name is passed straight through as the event label.
        trackingManager.trackGAEvent(CATEGORY, "tab-selected", tab);
    }
}
