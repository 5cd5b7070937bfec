package com.pelratra.android.trips.preferences

import com.pelratra.android.trips.models.preferences.TripsPreferences
import com.pelratra.android.trips.models.preferences.TripsPreferencesInboxSubscription
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * API contracts for accessing trips preferences data
 */
interface TripsSharingPreferencesApi {
    /**
     * Get trips preferences.
     *
     * @return an [TripsPreferences]
     */
    val tripsPreferences: Single<TripsPreferences>

    /**
     * Share new trips with a user.
     *
     * @param emailAddress String the user receiving the new trip share
     * @param isEditor Boolean input to determine if user can make changes
     */
    fun addNewTripsShare(emailAddress: String, isEditor: Boolean): Completable

    /**
     * Send a request to update permissions for the email of a new trip share.
     *
     * @param emailAddress String the email address of the account getting permissions.
     * @param isEditor Boolean input to determine if user can make changes
     */
    fun updateNewTripShare(emailAddress: String, isEditor: Boolean): Completable

    /**
     * Remove a new trip share for the given email address.
     */
    fun deleteNewTripShare(emailAddress: String, isUnshareExistingTrips: Boolean): Completable

    /**
     * Remove the given inbox subscription.
     */
    fun removeSyncEmail(subscription: TripsPreferencesInboxSubscription): Completable

    /**
     * Force reset of a trips calendar feed preference
     */
    fun resetTripsCalendarFeed(): Single<TripsPreferences>
}
