/*
 * Each public method maps one preference choice to an object name, a string value and an optional
 * source, then calls the private track. track wraps these in a LannenexObjectValuePayload and
 * sends one ACTION "select" event. The event's reference is copied field by field (vertical, page
 * type, subtype, uri) from a LannenexActivityInfo. Only currency selection can supply its own
 * page; every other method falls back to the shared PREFERENCES_PAGE.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import explore.search.LannenexPreferencesTracker
import java.time.ZonedDateTime
import java.util.Locale
import tracking.lannenex.LannenexTracker

/**
 * Sends one "select" ACTION event per preference choice: the event object names the preference,
 * the value is what was chosen. Events are placed on the profile's preferences page unless the
 * caller gives its own page.
 */
class LannenexPreferencesTrackerImpl(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : LannenexPreferencesTracker {

    /**
     * Locale.ROOT keeps the lowercase form the same on every device language, so a constant named
     * ABC_DEF is always sent as "abc_def".
     */
    override fun trackTravelerSelection(type: LannenexPreferencesTracker.TravelerSelectionType) =
        track("traveler", type.name.lowercase(Locale.ROOT))

    /**
     * The airline id is the value, and the lowercased selection type goes in the source slot.
     */
    override fun trackAirlineSelection(type: LannenexPreferencesTracker.AirlineSelectionType, airlineId: String) =
        track("airline", airlineId, type.name.lowercase(Locale.ROOT))

    override fun trackBookingSiteSelection(bookingSiteName: String) = track("bookingsite", bookingSiteName)

    override fun trackHotelChainSelection(hotelChainName: String) = track("hotelchain", hotelChainName)

    /**
     * The value is null, so only the "paymentmethod" object tells these events apart.
     */
    override fun trackPaymentMethodSelection() = track("paymentmethod", null)

    /**
     * The location type travels as the source and the place id as the value.
     */
    override fun trackPlaceSelection(locationType: String, id: String) = track("place", id, locationType)

    override fun trackCurrencySelection(newCurrencyCode: String, oldCurrencyCode: String, lannenexActivityInfo: LannenexActivityInfo?) =
        track("currency", newCurrencyCode, oldCurrencyCode, lannenexActivityInfo ?: PREFERENCES_PAGE)

    /**
     * eventSource defaults to null and page defaults to PREFERENCES_PAGE, so a two-argument call
     * sends no source and files the event under profile preferences.
     */
    private fun track(eventObject: String, eventValue: String?, eventSource: String? = null, page: LannenexActivityInfo = PREFERENCES_PAGE) {
        tracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME,
                payload = LannenexObjectValuePayload(eventObject, eventValue, eventSource),
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = page.verticalName,
                        pageType = page.pageType,
                        pageSubtype = page.pageSubtype,
                        uri = page.uri
                    ),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    private companion object {
        const val EVENT_NAME = "select"
        /**
         * One instance, built when the companion object loads, is reused as the default page by
         * every call.
         */
        val PREFERENCES_PAGE = LannenexActivityInfoImpl(Vertical.PROFILE, "preferences")
    }
}
