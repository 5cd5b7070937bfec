package com.pelratra.android.trips.common;

/**
 * A screen that opens a booking's own management page when the traveller taps "Manage booking" on an
 * event card.
 */
public interface ManageBookingListener {

    void onManageBookingButtonPressed(String siteUrl, String bookingItemId);
}
