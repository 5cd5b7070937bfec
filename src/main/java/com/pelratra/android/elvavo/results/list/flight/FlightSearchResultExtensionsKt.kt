/*
 * Extension properties unwrap a FlightResultItem into its merged result and its optional list
 * position, depending on whether the item carries a position wrapper.
 */
@file:JvmName("FlightResultItemExtensions")

package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.flight.ui.results.FlightResultItem
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult

val FlightResultItem.result: MergedFlightSearchResult
    get() = when (this) {
        is MergedFlightSearchResultWithPosition -> result
        else -> this as MergedFlightSearchResult
    }

val FlightResultItem.resultPosition: Int?
    get() = when (this) {
        is MergedFlightSearchResultWithPosition -> resultPosition
        else -> null
    }
