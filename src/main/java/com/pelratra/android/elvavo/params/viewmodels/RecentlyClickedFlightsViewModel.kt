/*
 * Loads recently clicked flights from the repository on an io thread and keeps the latest response
 * in results. Each update rebuilds item view models for the first three clicks and posts them as a
 * new adapter, together with the visibility of the list and title. Other methods look up a click
 * by clickId to build a search request from its stored url, to return its result id, or to hide
 * it. setAdapterListener must be called before the first successful fetch, and the lookup methods
 * must only be used after one.
 */
package com.pelratra.android.elvavo.params.viewmodels

import android.app.Application
import android.net.Uri
import android.text.Spannable
import android.view.View
import com.cf.flightsearch.R
import com.pelratra.android.appbase.ui.adapter.list.ItemListAdapter2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ViewUtils
import com.pelratra.android.linking.FlightSearchLinkParser
import com.pelratra.android.preferences.social.base.NetworkBaseViewModel
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.recentlyclicked.RecentlyClickedFlight
import com.pelratra.android.elvavo.model.recentlyclicked.RecentlyClickedFlightLeg
import com.pelratra.android.elvavo.model.recentlyclicked.RecentlyClickedFlightsResponse
import com.pelratra.android.elvavo.params.adapter.RecentlyClickedFlightsAdapterListener
import com.pelratra.android.elvavo.repository.RecentlyClickedFlightsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecentlyClickedFlightsViewModel(app: Application) : NetworkBaseViewModel<RecentlyClickedFlightsRepository>(app) {

    companion object {
        /**
         * Caps how many clicks become list items.
         */
        private const val MAX_RECENTLY_CLICKED_FLIGHTS_LIST_COUNT = 3
    }

    val adapter = createMutableLiveDataOf(ItemListAdapter2<RecentlyClickedFlightItemViewModel>())
    val clicksListVisibility = createMutableLiveDataOf(View.GONE)
    val titleTextVisibility = createMutableLiveDataOf(View.GONE)

    /**
     * Captured by every item, so it must be set before updateAdapterItems runs.
     */
    private lateinit var adapterListener: RecentlyClickedFlightsAdapterListener
    /**
     * Stays null until the first successful fetch. A failed fetch leaves any earlier value in
     * place.
     */
    private var results: RecentlyClickedFlightsResponse? = null

    fun setAdapterListener(adapterListener: RecentlyClickedFlightsAdapterListener) {
        this.adapterListener = adapterListener
    }

    fun fetchRecentlyClickedFlights() {
        disposables.add(repository.fetchRecentlyClickedFlights(appContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    results = it
                    updateAdapterItems()
                }, {
                    // On failure both views are hidden even if earlier data was shown, and the
                    // error is logged.
                    clicksListVisibility.postValue(View.GONE)
                    titleTextVisibility.postValue(View.GONE)
                    Logger.crashlytics(it)
                }))
    }

    private fun updateAdapterItems() {
        results?.let {
            // Both visibilities follow the full click list rather than the truncated one; an empty
            // list hides both.
            clicksListVisibility.postValue(if (it.clicks.isNotEmpty()) View.VISIBLE else View.GONE)
            titleTextVisibility.postValue(if (it.clicks.isNotEmpty()) View.VISIBLE else View.GONE)
            val itemList = ArrayList<RecentlyClickedFlightItemViewModel>()
            // With five clicks, only the first three become items.
            it.clicks.take(MAX_RECENTLY_CLICKED_FLIGHTS_LIST_COUNT).forEach { flight ->
                itemList.add(RecentlyClickedFlightItemViewModel(
                        flight.clickId,
                        flight.priceDisplay,
                        generateOperatedByText(flight.legs),
                        if (flight.isHackerFare) View.VISIBLE else View.GONE,
                        flight.legs,
                        getString(R.string.MONTH_DAY_DIGITS),
                        adapterListener,
                        it.airlineLogos
                ))
            }
            // A fresh adapter instance is posted instead of updating the current one.
            adapter.postValue(ItemListAdapter2(itemList))
        }
    }

    private fun generateOperatedByText(legs: List<RecentlyClickedFlightLeg>): Spannable {
        // LinkedHashSet removes duplicates and keeps first-seen order. For example, segments with
        // airlines A, B, A and operating airlines C and "" give "A / B" plus an operated-by part
        // listing C.
        val airlines = LinkedHashSet<String>()
        val operatingAirlines = LinkedHashSet<String>()

        legs.forEach { leg ->
            leg.segments.forEach { segment ->
                airlines.add(segment.airline)
                // Null or empty operating airlines are skipped.
                segment.operatingAirline?.let {
                    if (it.isNotEmpty()) {
                        operatingAirlines.add(it)
                    }
                }
            }
        }

        val airlinesDisplay = airlines.joinToString(" / ")
        var finalDisplay = airlinesDisplay
        // The operated-by suffix is added only when at least one operating airline was found.
        if (!operatingAirlines.isEmpty()) {
            finalDisplay += " - ${appContext.getString(R.string.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, operatingAirlines.joinToString(", "))}"
        }

        // Only the leading airlines part is passed as the text to style with AirlineName.
        return ViewUtils.getHighlightSpannable(appContext, finalDisplay, airlinesDisplay, R.style.AirlineName)
    }

    fun getFlightSearchRequest(clickId: String): StreamingFlightSearchRequest? {
        val flight = findFlightSearch(clickId)
        // Returns null when no loaded click has this id; otherwise parses the click's stored url
        // into a request.
        return flight?.let { FlightSearchLinkParser(Uri.parse(it.url)).buildRequest() }
    }

    fun getFlightSearchResultId(clickId: String): String? {
        val flight = findFlightSearch(clickId)
        return flight?.resultId
    }

    /**
     * Does nothing until a response is loaded. The repository is told first, then the local copy
     * is rebuilt without the click and the list is refreshed.
     */
    fun onHideRecentFlightIconPressed(clickId: String) {
        results?.let {
            repository.hideFlight(appContext, clickId)

            val flight = findFlightSearch(clickId)
            val list = it.clicks.toMutableList()
            // If the id is not found, flight is null and the list stays unchanged, but the adapter
            // is still rebuilt.
            list.remove(flight)
            // Keeps the airline logos from the previous response.
            results = RecentlyClickedFlightsResponse(list, results!!.airlineLogos)
            updateAdapterItems()
        }
    }

    private fun findFlightSearch(clickId: String): RecentlyClickedFlight? {
        // If several clicks share an id, the first one wins.
        return results!!.clicks.firstOrNull { it.clickId == clickId }
    }

}
