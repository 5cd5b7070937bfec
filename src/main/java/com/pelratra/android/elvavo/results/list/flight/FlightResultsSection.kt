package com.pelratra.android.elvavo.results.list.flight

/**
 * Where a result was saved or unsaved from: its expanded details or its collapsed card.
 */
sealed interface FlightResultsSection {
    data object Expanded : FlightResultsSection

    data object Collapsed : FlightResultsSection
}
