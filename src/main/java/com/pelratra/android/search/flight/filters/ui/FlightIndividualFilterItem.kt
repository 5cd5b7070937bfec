/*
 * Describes one filter row: its selection state, key, title and divider flag.
 */
package com.pelratra.android.search.flight.filters.ui

data class FlightIndividualFilterItem(
    val state: FlightFilterState.FilterSelection,
    val columnKey: String,
    val title: String,
    val showDivider: Boolean,
)
