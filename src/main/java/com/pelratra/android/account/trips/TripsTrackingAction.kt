/*
 * Ten plain constants with no fields or methods; each constant's name and ordinal follow its
 * spelling and position here.
 */
package com.pelratra.android.account.trips

/**
 * Tracking actions for the Trips module.
 */
enum class TripsTrackingAction {
    FAILURE_CLICK,
    BOOKING_RECEIPT_SENDERS,
    NEW_TRIP_SHARES,
    EMAIL_SYNC_NOT_ENROLLED,
    SHARE_TRIPS_WITH_ME,
    ENABLE_BUTTON,
    SYNC_NEW_EMAIL_CONTAINER,
    REFRESH_EMAIL_CONNECTION_DISMISS_PRESSED,
    REFRESH_EMAIL_CONNECTION_REFRESH_CONNECTION_PRESSED,
    REFRESH
}
