package com.pelratra.android.trips.util

import android.content.Context
import app.media.FileStorage
import checkin.CheckInTemplatesResponse
import com.google.gson.Gson
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import java.io.File
import locator.ServiceLocator

/**
 * Trips data kept as JSON files in the app's files folder: the check-in texts of a flight event,
 * one file a trip and event, the provider styling map (provider code to styling script URL) and
 * the user's trips preferences overview.
 * Reads and writes touch the disk: call them off the main thread.
 */
object TripsPreferencesCache {

    private const val PROVIDER_STYLING_FILE = "provider-styling-map.json"

    private const val PREFERENCES_FILE = "trips-preferences.json"

    private fun checkInSnippetFile(tripId: String, eventId: Long) = "trips-check-in-$tripId-$eventId.json"

    /** The saved check-in texts of the event; null when none are saved. */
    @JvmStatic
    fun readCheckInSnippet(tripId: String, eventId: Long): CheckInTemplatesResponse? =
        FileStorage.readObjectFromFile(checkInSnippetFile(tripId, eventId), ServiceLocator.get(Gson::class.java), CheckInTemplatesResponse::class.java)

    @JvmStatic
    fun saveCheckInSnippet(tripId: String, eventId: Long, snippet: CheckInTemplatesResponse) {
        FileStorage.write(snippet, checkInSnippetFile(tripId, eventId))
    }

    /** The saved provider styling map; null when none is saved. */
    @JvmStatic
    fun readProviderStylingMap(): Map<String, String>? {
        @Suppress("UNCHECKED_CAST")
        return FileStorage.readObjectFromFile(PROVIDER_STYLING_FILE, ServiceLocator.get(Gson::class.java), Map::class.java) as Map<String, String>?
    }

    @JvmStatic
    fun saveProviderStylingMap(stylingMap: Map<String, String>) {
        FileStorage.write(stylingMap, PROVIDER_STYLING_FILE)
    }

    @JvmStatic
    fun deleteSavedCheckInSnippet(tripId: String, eventId: Long) {
        File(ServiceLocator.get(Context::class.java).filesDir, checkInSnippetFile(tripId, eventId)).delete()
    }

    /** The last preferences overview fetched; null when none is saved. */
    @JvmStatic
    fun readPreferencesFromCache(): PreferencesOverviewResponse? =
        FileStorage.readObjectFromFile(PREFERENCES_FILE, ServiceLocator.get(Gson::class.java), PreferencesOverviewResponse::class.java)

    @JvmStatic
    fun cachePreferencesToFile(preferences: PreferencesOverviewResponse) {
        FileStorage.write(preferences, PREFERENCES_FILE)
    }

    /** Drops the saved preferences overview (the user's trips data is being cleared). */
    @JvmStatic
    fun clearCache() {
        File(ServiceLocator.get(Context::class.java).filesDir, PREFERENCES_FILE).delete()
    }
}
