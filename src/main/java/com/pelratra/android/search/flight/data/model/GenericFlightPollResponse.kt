/*
 * Holds one flight poll response: filters and filter history, sort orders, results, ad data,
 * messages, dialogs and search extras. It implements Shareable and SearchResult by working out
 * their members from these stored fields, so result presence, search id, status and share path are
 * never stored twice. All but hasResults read through searchExtras.
 */
package com.pelratra.android.search.flight.data.model

import ads.impression.DraleVikData
import flight.filters.FlightFilterData2
import iris.flight.poll.Co2Banner
import iris.flight.poll.FilterHistoryItem
import iris.flight.poll.SavingMessage
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.elvavo.model.SearchModal
import search.poll.SearchResult
import search.poll.SearchStatus
import search.results2.ServerDrivenResult
import sharing.Shareable
import core.status.FlowPhaseMapper
import com.pelratra.android.elvavo.model.TravelPolicySummary as AircraftFilterAccessor

/**
 * Server-driven results default to an empty list, so a response built without them is still
 * complete.
 */
data class GenericFlightPollResponse(
    val filterData: FlightFilterData2?,
    val filterHistory: List<FilterHistoryItem>,
    val sortMap: Map<SortOption, IntArray>,
    val results: List<GenericFlightResult>,
    val draleVikData: DraleVikData,
    val searchExtras: SearchResultExtras,
    val policySummary: AircraftFilterAccessor,
    val displayMessages: List<SearchDisplayMessage>,
    val savingMessages: List<SavingMessage>,
    val modalDialogs: List<SearchModal>?,
    val co2Banner: Co2Banner?,
    val priceCheckMessages: List<SearchDisplayMessage>,
    val currency: String,
    override val serverDrivenResults: List<ServerDrivenResult> = emptyList(),
) : Shareable, SearchResult {

    /**
     * Counts only the flight results list, so server-driven results alone leave this false.
     */
    override val hasResults: Boolean get() = results.isNotEmpty()
    override val searchId: String? get() = searchExtras.searchParameters.searchId
    /**
     * The extras' phase as a response status; without one the search is still in its first phase.
     */
    override val searchStatus: SearchStatus get() =
        searchExtras.searchStatus?.let(FlowPhaseMapper::toResponseStatus) ?: SearchStatus.FirstPhase

    /**
     * Like the other overrides, this getter runs again on each access, so the share path is always
     * whatever URL the extras hold right now.
     */
    override val sharingPath: String get() = searchExtras.searchUrl
}
