/*
 * Declares the stored state of the trips feature. It covers per-trip edit warnings and refresh and
 * silent-push markers, per-user settings keyed by email, demo-animation flags, a last-updated
 * timestamp, the privacy policy URL, sharing recipients and shown check-in notifications.
 */
package com.pelratra.android.trips.common

import com.pelratra.android.trips.models.checkin.ShownCheckInNotification
import com.pelratra.android.trips.models.share.TripSharingRecipient

interface TripsPreferences2 {

    fun hasUserForwardedEmail(): Boolean
    fun setUserHasForwardedEmail(hasForwardedEmail: Boolean)

    fun clearUserHasForwardedEmail()
    fun removeTripsUpdatedFromSilentNotification(tripId: String)
    fun isTripEventEditWarned(tripId: String): Boolean
    fun saveTripEventEditWarned(tripId: String)
    fun wishlistSwipeDemoAnimationHasBeenShown(): Boolean
    fun setWishlistSwipeDemoAnimationShown()

    /**
     * The getter and several other per-user methods take a nullable email, while setShowAllTrips
     * requires one.
     */
    fun isShowingAllTrips(userEmail: String?): Boolean
    fun setShowAllTrips(isShowingAllTrips: Boolean, userEmail: String)
    fun getEventsIdsShownAsInaccurate(): Set<String>
    fun addToListOfEventsIdsShownAsInaccurate(tripEventId: String)
    fun getTripDetailsScreenOpenTimes(userEmail: String?): Int
    fun increaseTripDetailsScreenOpenTimes(userEmail: String?)
    fun doNotShowTripNotificationsTooltip(userEmail: String?)

    fun getTripsLastUpdatedTimestamp(): Long

    fun setTripsLastUpdatedTimestamp(timestamp: Long)

    fun getPrivacyPolicyUrl(): String
    fun savePrivacyPolicyUrl(privacyPolicyLink: String?)

    /**
     * Only the sharing-recipient methods suspend, and the save method accepts a null list.
     */
    suspend fun getSharingRecipients(): List<TripSharingRecipient>
    suspend fun saveSharingRecipients(sharingRecipients: List<TripSharingRecipient>?)

    fun saveShownCheckInNotification(checkInNotification: ShownCheckInNotification)
    fun getShownCheckInNotifications(): List<ShownCheckInNotification>

    // Id of the refreshed trip
    fun getTripRefreshed(): String
    /**
     * The setter accepts null, yet getTripRefreshed must return a non-null String.
     */
    fun setTripRefreshed(tripID: String?)

    fun checkForSilentPush()
    fun addTripUpdatedFromSilentNotification(tripId: String)
    fun getTripsUpdatedFromSilentNotification(): Set<String>

    // Trips swipe demo related methods
    fun swipeDemoAnimationHasBeenShown(): Boolean
    fun setSwipeDemoAnimationShown()
}
