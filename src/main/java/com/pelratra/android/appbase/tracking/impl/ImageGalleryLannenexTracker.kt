/*
 * Each public method chooses a page subtype and builds a LannenexSearchDetailsPayload, then passes
 * both to the private track. track wraps them in a context made of a reference (vertical plus
 * subtype), the app domain and a fresh context client, then sends one ACTION event named
 * "imagegallery". The class keeps no state of its own beyond the two injected collaborators, so
 * the methods can be called in any order and each call sends exactly one event.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexSearchDetailsPayload
import tracking.LannenexImageGalleryTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Sends the image gallery's actions as "imagegallery" events on the stays results or details
 * page (or the explore map's city photos); the payload names the action, the stay and its list position (or the photo's index).
 */
class ImageGalleryLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : LannenexImageGalleryTracker {

    override fun trackStaysResultsPageImageGalleryScroll(stayId: String?, resultPosition: Int?) {
        track(PAGE_RESULTS, LannenexSearchDetailsPayload(OBJECT_GALLERY, VALUE_SCROLL, stayId, resultPosition))
    }

    override fun trackStaysDetailsPageImageGalleryScroll(stayId: String?, resultPosition: Int?) {
        track(PAGE_DETAILS, LannenexSearchDetailsPayload(OBJECT_GALLERY, VALUE_SCROLL, stayId, resultPosition))
    }

    override fun trackStaysDetailsPageImageGalleryPopUp(stayId: String?, resultPosition: Int?) {
        track(PAGE_DETAILS, LannenexSearchDetailsPayload(OBJECT_GALLERY, VALUE_OPEN, stayId, resultPosition))
    }

    override fun trackStaysDetailsPageFullPageImagePopUp(position: Int) {
        // No stay id is known here, so the position is passed by name to leave the stay id slot at
        // its default; the photo's index then lands in the result-position field.
        track(PAGE_DETAILS, LannenexSearchDetailsPayload(OBJECT_FULL_PAGE_PHOTO, VALUE_OPEN, resultPosition = position))
    }

    override fun trackStaysDetailsPageImageGalleryClose(stayId: String?, selectedIndex: Int) {
        // selectedIndex goes into the result-position slot, so a close event carries the photo
        // index the user ended on rather than the stay's place in the list.
        track(PAGE_DETAILS, LannenexSearchDetailsPayload(OBJECT_GALLERY, VALUE_CLOSE, stayId, selectedIndex))
    }

    override fun trackRenbeZaPageImageGalleryChipSelection(tag: String) {
        // The chip's tag is the event value itself, with no stay or position, and it is filed
        // under the hotels details subtype.
        track(PAGE_DETAILS, LannenexSearchDetailsPayload(OBJECT_PHOTO_TAG, tag))
    }

    override fun trackExploreImageGalleryScroll(cityId: String?) {
        // This is the only call that overrides the vertical, so its events carry
        // Vertical.EXPLORE's tracking name with subtype "map"; the city id sits in the slot the
        // other methods use for the stay id.
        track(PAGE_MAP, LannenexSearchDetailsPayload(OBJECT_GALLERY, VALUE_SCROLL, cityId), Vertical.EXPLORE)
    }

    /**
     * vertical defaults to HOTELS, so every caller except the explore one lands on the hotels
     * vertical; subPageType becomes the reference's second field.
     */
    private fun track(subPageType: String, payload: LannenexSearchDetailsPayload, vertical: Vertical = Vertical.HOTELS) {
        val context = LannenexEventContext(
            LannenexEventReference(vertical.trackingName, subPageType),
            applicationSettings.domain,
            tracker.createContextClient(),
        )
        // The timestamp is taken when track runs, not when the user acted.
        tracker.trackEvent(LannenexEvent(LannenexEventType.ACTION, EVENT_NAME, payload, context, ZonedDateTime.now()))
    }

    private companion object {
        const val EVENT_NAME = "imagegallery"
        const val PAGE_RESULTS = "results"
        const val PAGE_DETAILS = "details"
        const val PAGE_MAP = "map"
        const val OBJECT_GALLERY = "gallery"
        const val OBJECT_FULL_PAGE_PHOTO = "fullpagephoto"
        const val OBJECT_PHOTO_TAG = "phototag"
        const val VALUE_SCROLL = "scroll"
        const val VALUE_OPEN = "open"
        const val VALUE_CLOSE = "close"
    }
}
