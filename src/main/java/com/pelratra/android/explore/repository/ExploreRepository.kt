/*
 * Declares the explore data operations: fetching results for an optional request, updating the
 * price, duration, theme and date filters, switching the origin airport, toggling wishlist
 * entries, loading weather and city images, and clearing state. Most calls suspend, but
 * fetchResults, clearExploreState and getHomeAirportCode do not.
 */
package com.pelratra.android.explore.repository

import explore.DurationValue
import app.model.stay.PropertyTheme
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.explore.details.WeatherDetails
import com.pelratra.android.explore.model.ExploreDatesSelection
import com.pelratra.android.explore.model.ExploreResult

interface ExploreRepository {
    suspend fun getWeatherDetails(airportCode: String): WeatherDetails?
    fun fetchResults(request: ExploreRequest? = null)

    suspend fun fetchCityImages(cityId: String, width: Int, height: Int): List<String>

    suspend fun priceFilterUpdate(price: Int?)

    suspend fun durationFilterUpdate(flightLength: Int?, stops: DurationValue)

    suspend fun themesFilterUpdate(themes: Set<PropertyTheme>)

    suspend fun datesFilterUpdate(selectedDates: ExploreDatesSelection)

    suspend fun onNewOriginAirportSelected(newOriginAirportCode: String)

    fun clearExploreState()

    suspend fun toggleWishlistForResult(exploreResult: ExploreResult, isFromMap: Boolean): Boolean

    suspend fun onErrorDialogShown()

    fun getHomeAirportCode(): String?

    companion object {
        // These are shared string keys, so the code that posts and the code that receives must
        // both reference these constants for the action and the state extra to match.
        const val ACTION_EXPLORE_BROADCAST = "ExploreService.ACTION_EXPLORE_BROADCAST"
        const val EXTRA_STATE = "ExploreService.EXTRA_STATE"
    }
}
