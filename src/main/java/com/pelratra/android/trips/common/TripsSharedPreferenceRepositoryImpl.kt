/*
 * Keeps trip-screen state in one SharedPreferences instance. That state covers boolean flags,
 * per-user counters and filters, sets of trip or event ids, a refresh marker, a timestamp, and two
 * lists stored as Gson JSON. Each reader passes a default, so a missing key gives an empty set, an
 * empty list, zero, false or a fixed fallback. Each writer opens an editor, changes one key and
 * calls apply, which updates memory at once and writes to disk in the background. Id sets are
 * read, copied with the new value and written back, and per-user keys append the email to a fixed
 * prefix.
 */
package com.pelratra.android.trips.common

import android.content.SharedPreferences
import com.google.gson.Gson
import com.pelratra.android.trips.models.checkin.ShownCheckInNotification
import com.pelratra.android.trips.models.share.TripSharingRecipient
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext

class TripsSharedPreferenceRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val dispatchers: CoroutineDispatchers,
) : TripsPreferences2 {

    override fun addToListOfEventsIdsShownAsInaccurate(tripEventId: String) {
        // The elvis covers a null from getStringSet, so the code below always works on a non-null
        // set, even before the key was ever written.
        val currentEventsIds: Set<String> = sharedPreferences
            .getStringSet(KEY_SHOWN_REPORT_INACCURACY_EVENTS, emptySet())
            ?: emptySet()
        // A repeated id opens no editor and writes nothing.
        if (!currentEventsIds.contains(tripEventId)) {
            // `+` builds a new set rather than changing the one getStringSet returned, because
            // SharedPreferences does not allow that instance to be modified in place.
            val newEventsIds = currentEventsIds + tripEventId
            val editor = sharedPreferences.edit()
            editor.putStringSet(KEY_SHOWN_REPORT_INACCURACY_EVENTS, newEventsIds)
            editor.apply()
        }
    }

    /**
     * Same add-once pattern as addToListOfEventsIdsShownAsInaccurate, on the set read by
     * getTripsUpdatedFromSilentNotification and shrunk by
     * removeTripsUpdatedFromSilentNotification.
     */
    override fun addTripUpdatedFromSilentNotification(tripId: String) {
        val currentIds: Set<String> = sharedPreferences
            .getStringSet(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION, emptySet())
            ?: emptySet()
        if (!currentIds.contains(tripId)) {
            val newIds = currentIds + tripId
            val editor = sharedPreferences.edit()
            editor.putStringSet(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION, newIds)
            editor.apply()
        }
    }

    override fun checkForSilentPush() {
        // Clears a pending trip refresh marker, if one was stored
        val tripId = sharedPreferences.getString(TRIPS_REFRESHED, "") ?: ""
        // Opens an editor only when a marker exists; the end state matches setTripRefreshed called
        // with a null or blank id.
        if (tripId.isNotEmpty()) {
            val editor2 = sharedPreferences.edit()
            editor2.remove(TRIPS_REFRESHED)
            editor2.apply()
        }
    }

    override fun clearUserHasForwardedEmail() {
        val editor = sharedPreferences.edit()
        editor.remove(KEY_USER_FORWARDED_EMAIL)
        editor.apply()
    }

    /**
     * Sets this user's open-times counter straight to NOTIFICATIONS whatever it held before, so
     * getTripDetailsScreenOpenTimes returns that value and later increments count on from it.
     */
    override fun doNotShowTripNotificationsTooltip(userEmail: String?) {
        val editor = sharedPreferences.edit()
        // With a null userEmail, string concatenation appends "null", so every null-email call
        // here and in the other per-user methods shares one key.
        editor.putInt(KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX + userEmail, NOTIFICATIONS)
        editor.apply()
    }

    override fun getEventsIdsShownAsInaccurate(): Set<String> {
        return sharedPreferences
            .getStringSet(KEY_SHOWN_REPORT_INACCURACY_EVENTS, emptySet())
            ?: emptySet()
    }

    override fun getPrivacyPolicyUrl(): String {
        // A missing key falls back to the built-in default, as it does after savePrivacyPolicyUrl
        // removes the key for a null or blank link; requireNotNull turns the nullable platform
        // return into a String and throws IllegalArgumentException if null is read.
        return requireNotNull(sharedPreferences.getString(KEY_GOOGLE_PRIVACY_POLICY_URL, GOOGLE_PRIVACY_POLICY_URL))
    }

    /**
     * Decodes on the IO dispatcher; a missing or blank value skips parsing and yields an empty
     * list, while malformed JSON makes Gson throw to the caller.
     */
    override suspend fun getSharingRecipients(): List<TripSharingRecipient> = withContext(dispatchers.io) {
        val saved = sharedPreferences.getString(KEY_TRIPS_SHARING_RECIPIENTS, "")
            ?.takeUnless { it.isBlank() }
            ?.let {
                // The TypeToken subclass carries the generic element type that Gson needs at run
                // time, which a plain List class would lose to erasure.
                val type = SharingRecipientsTypeToken().type
                gson.fromJson<List<TripSharingRecipient>>(it, type)
            }
        // Also covers Gson returning null, as it does for the JSON literal null.
        return@withContext saved ?: listOf()
    }

    /**
     * Same decode as getSharingRecipients, but run on the calling thread with the check-in key and
     * type token.
     */
    override fun getShownCheckInNotifications(): List<ShownCheckInNotification> {
        val saved = sharedPreferences.getString(KEY_CHECK_IN_NOTIFICATIONS_HAS_SHOWN, "")
            ?.takeUnless { it.isBlank() }
            ?.let {
                val type = CheckInNotificationsTypeToken().type
                gson.fromJson<List<ShownCheckInNotification>>(it, type)
            }
        return saved ?: listOf()
    }

    override fun getTripDetailsScreenOpenTimes(userEmail: String?): Int {
        return sharedPreferences.getInt(KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX + userEmail, 0)
    }

    override fun getTripRefreshed(): String {
        return sharedPreferences.getString(TRIPS_REFRESHED, "") ?: ""
    }

    override fun getTripsLastUpdatedTimestamp(): Long {
        // When never set, this returns Long.MAX_VALUE rather than 0, a value later than any real
        // timestamp.
        return sharedPreferences.getLong(KEY_TRIPS_LAST_UPDATED_TIMESTAMP, Long.MAX_VALUE)
    }

    override fun getTripsUpdatedFromSilentNotification(): Set<String> {
        return sharedPreferences
            .getStringSet(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION, emptySet())
            ?: emptySet()
    }

    override fun hasUserForwardedEmail(): Boolean {
        return sharedPreferences.getBoolean(KEY_USER_FORWARDED_EMAIL, false)
    }

    override fun increaseTripDetailsScreenOpenTimes(userEmail: String?) {
        val editor = sharedPreferences.edit()
        // Reads through sharedPreferences, not the editor, so it sees the last applied value: an
        // unset counter becomes 1, then 2 on the next call.
        val times = sharedPreferences.getInt(KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX + userEmail, 0)
        editor.putInt(KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX + userEmail, times + 1)
        editor.apply()
    }

    override fun isShowingAllTrips(userEmail: String?): Boolean {
        // Defaults to true, so a user who never called setShowAllTrips counts as showing all
        // trips.
        return sharedPreferences.getBoolean(KEY_TRIPS_FILTER_STATUS_PREFIX + userEmail, true)
    }

    override fun isTripEventEditWarned(tripId: String): Boolean {
        val warned: Set<String> = sharedPreferences
            .getStringSet(KEY_WARNED_TRIP_EVENT_EDITS, emptySet())
            ?: emptySet()
        return warned.contains(tripId)
    }

    override fun removeTripsUpdatedFromSilentNotification(tripId: String) {
        val currentIds: Set<String> = sharedPreferences
            .getStringSet(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION, emptySet())
            ?: emptySet()
        // The id is dropped only if present, and an emptied set deletes the key instead of storing
        // an empty set. Example: {a, b} minus b stores {a}, and {a} minus a removes the key. The
        // getter returns an empty set either way.
        if (currentIds.contains(tripId)) {
            val modifiedIds = currentIds - tripId
            val editor = sharedPreferences.edit()
            if (modifiedIds.isEmpty()) {
                editor.remove(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION)
            } else {
                editor.putStringSet(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION, modifiedIds)
            }
            editor.apply()
        }
    }

    override fun savePrivacyPolicyUrl(privacyPolicyLink: String?) {
        val editor = sharedPreferences.edit()
        // Removing the key for a null or blank link lets getPrivacyPolicyUrl fall back to its
        // default instead of returning a blank string.
        if (privacyPolicyLink.isNullOrBlank()) {
            editor.remove(KEY_GOOGLE_PRIVACY_POLICY_URL)
        } else {
            editor.putString(KEY_GOOGLE_PRIVACY_POLICY_URL, privacyPolicyLink)
        }
        editor.apply()
    }

    /**
     * Encodes the whole list as one JSON string on the IO dispatcher; null or empty input removes
     * the key, which getSharingRecipients reads back as an empty list.
     */
    override suspend fun saveSharingRecipients(recipients: List<TripSharingRecipient>?) = withContext(dispatchers.io) {
        val editor = sharedPreferences.edit()
        if (!recipients.isNullOrEmpty()) {
            editor.putString(KEY_TRIPS_SHARING_RECIPIENTS, gson.toJson(recipients))
        } else {
            editor.remove(KEY_TRIPS_SHARING_RECIPIENTS)
        }
        editor.apply()
    }

    override fun saveShownCheckInNotification(checkInNotification: ShownCheckInNotification) {
        // Appends to the decoded list and rewrites the full JSON with no duplicate check, so
        // saving the same notification twice stores two entries.
        val previouslySelected = getShownCheckInNotifications()
        val newSelected = previouslySelected + checkInNotification
        val editor = sharedPreferences.edit()
        editor.putString(KEY_CHECK_IN_NOTIFICATIONS_HAS_SHOWN, gson.toJson(newSelected))
        editor.apply()
    }

    /**
     * Records a trip id once in the set that isTripEventEditWarned checks.
     */
    override fun saveTripEventEditWarned(tripId: String) {
        val currentIds: Set<String> = sharedPreferences
            .getStringSet(KEY_WARNED_TRIP_EVENT_EDITS, emptySet())
            ?: emptySet()
        if (!currentIds.contains(tripId)) {
            val newIds = currentIds + tripId
            val editor = sharedPreferences.edit()
            editor.putStringSet(KEY_WARNED_TRIP_EVENT_EDITS, newIds)
            editor.apply()
        }
    }

    override fun setShowAllTrips(isShowingAllTrips: Boolean, userEmail: String) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_TRIPS_FILTER_STATUS_PREFIX + userEmail, isShowingAllTrips)
        editor.apply()
    }

    /**
     * No method here writes false to this flag, so once set it stays true until the preferences
     * are cleared; the same holds for the wishlist flag.
     */
    override fun setSwipeDemoAnimationShown() {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_SWIPE_DEMO_HAS_BEEN_SHOWN, true)
        editor.apply()
    }

    override fun setTripRefreshed(tripID: String?) {
        val editor = sharedPreferences.edit()
        // Null or blank ids clear the marker, so getTripRefreshed and checkForSilentPush only ever
        // see a non-empty id or the empty default.
        if (tripID.isNullOrBlank()) {
            editor.remove(TRIPS_REFRESHED)
        } else {
            editor.putString(TRIPS_REFRESHED, tripID)
        }
        editor.apply()
    }

    override fun setTripsLastUpdatedTimestamp(timestamp: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(KEY_TRIPS_LAST_UPDATED_TIMESTAMP, timestamp)
        editor.apply()
    }

    override fun setUserHasForwardedEmail(hasForwardedEmail: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_USER_FORWARDED_EMAIL, hasForwardedEmail)
        editor.apply()
    }

    override fun setWishlistSwipeDemoAnimationShown() {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_WISHLIST_SWIPE_DEMO_HAS_BEEN_SHOWN, true)
        editor.apply()
    }

    override fun swipeDemoAnimationHasBeenShown(): Boolean {
        return sharedPreferences.getBoolean(KEY_SWIPE_DEMO_HAS_BEEN_SHOWN, false)
    }

    override fun wishlistSwipeDemoAnimationHasBeenShown(): Boolean {
        return sharedPreferences.getBoolean(KEY_WISHLIST_SWIPE_DEMO_HAS_BEEN_SHOWN, false)
    }

    /**
     * These strings are the keys stored on disk, so changing a value leaves data saved under the
     * old key unreadable here; the prefix keys get a user email appended.
     */
    companion object {
        const val TRIPS_PREFERENCES = "com.pelratra.android.trips.common.TripsSharedPreferenceRepository"
        private const val TRIPS_REFRESHED = "com.pelratra.android.trips.common.TripsRefreshed"
        private const val KEY_TRIPS_SHARING_RECIPIENTS = "com.pelratra.android.trips.common.TripsSharedPreferenceRepository.KEY_TRIPS_SHARING_RECIPIENTS"
        private const val KEY_TRIPS_LAST_UPDATED_TIMESTAMP = "com.pelratra.android.trips.common.TripsSharedPreferenceRepository.KEY_TRIPS_LAST_UPDATED_TIMESTAMP"
        private const val GOOGLE_PRIVACY_POLICY_URL = "https://developers.google.com/terms/api-services-user-data-policy#additional_requirements_for_specific_api_scopes"
        private const val KEY_GOOGLE_PRIVACY_POLICY_URL = "com.pelratra.android.trips.common.TripsSharedPreferenceRepository.KEY_GOOGLE_PRIVACY_POLICY_URL"
        private const val KEY_CHECK_IN_NOTIFICATIONS_HAS_SHOWN = "com.pelratra.android.preferences.KEY_CHECK_IN_NOTIFICATIONS_HAS_SHOWN"
        private const val KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX = "com.pelratra.android.preferences.KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX_"
        private const val KEY_TRIPS_FILTER_STATUS_PREFIX = "com.pelratra.android.trips.common.KEY_TRIPS_FILTER_STATUS_PREFIX_"
        private const val KEY_SWIPE_DEMO_HAS_BEEN_SHOWN = "com.pelratra.android.preferences.KEY_SWIPE_DEMO_HAS_BEEN_SHOWN"
        private const val KEY_WISHLIST_SWIPE_DEMO_HAS_BEEN_SHOWN = "com.pelratra.android.preferences.KEY_WISHLIST_SWIPE_DEMO_HAS_BEEN_SHOWN"
        private const val KEY_USER_FORWARDED_EMAIL = "com.pelratra.android.preferences.KEY)USER_FORWARDED_EMAIL"
        private const val KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION = "com.pelratra.android.preferences.KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION"
        private const val KEY_WARNED_TRIP_EVENT_EDITS = "com.pelratra.android.preferences.KEY_WARNED_TRIP_EVENT_EDITS"
        private const val KEY_SHOWN_REPORT_INACCURACY_EVENTS = "com.pelratra.android.preferences.KEY_SHOWN_REPORT_INACCURACY_EVENTS"
        private const val NOTIFICATIONS = 3
    }

}
