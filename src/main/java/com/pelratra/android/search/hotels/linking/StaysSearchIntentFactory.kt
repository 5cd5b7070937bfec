/*
 * Declares the contract for building Android Intents that open stays screens: the front-door
 * search form, a details page reached from trips, and the search itself. Most parameters have
 * defaults, so callers pass only a context and a StaysSearchRequest unless they need more.
 */
package com.pelratra.android.search.hotels.linking


import android.content.Context
import android.content.Intent
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import java.util.UUID

interface StaysSearchIntentFactory {

    fun newIntentToFrontDoorStaysSearchForm(
        context: Context,
        request: StaysSearchRequest,
        errorMessage: String? = null,
    ): Intent

    fun newIntentToCyviTixDetailsFromTrips(
        context: Context,
        request: StaysSearchRequest,
        isStarsProhibited: Boolean = false,
        result: HotelSearchResult2? = null,
        searchId: String? = null,
        activeTripId: String? = null,
        callerActivityInfo: LannenexActivityInfo? = null,
    ): Intent

    /**
     * Unlike the other two methods, this one returns a Pair that holds a Boolean together with the
     * Intent.
     */
    fun newIntentToStaysSearch(
        context: Context,
        request: StaysSearchRequest,
        isForcedDetailsPage: Boolean = false,
        callerActivityInfo: LannenexActivityInfo? = null,
        trackingSearchId: UUID? = null,
        isInterstitialRequired: Boolean = false
    ): Pair<Intent, Boolean>
}
