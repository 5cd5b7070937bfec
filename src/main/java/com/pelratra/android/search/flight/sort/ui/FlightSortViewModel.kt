/*
 * Turns the sort holder's state into toggle items for a sort sheet and routes user events back
 * out. `uiState` maps each emitted `FlightSortState` into a `FlightSortUiState` and starts from an
 * empty one until the first emission. An `UpdateSort` event launches a call to the holder's
 * `setSort`, and the new selection reaches the sheet only through the holder's next emitted state.
 * A `DismissSheet` event dispatches a dismiss-dialog command instead.
 */
package com.pelratra.android.search.flight.sort.ui

import android.app.Application
import app.flight.format.SearchResultsFormatter
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.flight.data.model.SortType
import flight.sort.FlightSortHolder
import flight.sort.FlightSortState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import com.pelratra.android.search.flight.sort.ui.SortDialogEvent as FlightSortCommand

internal class FlightSortViewModel(
    application: Application,
    private val i18NUtils: I18NUtils,
    private val flightSearchFormatter: SearchResultsFormatter,
    private val flightSortRepository: FlightSortHolder,
) : ComposeViewModel(application) {

    // One toggle item per visible sort type; the selected sort is checked.
    private fun buildSortState(state: FlightSortState) = with(state.visibleSortTypes) {
        // The sort type doubles as the item id, so a toggled item maps straight back to a
        // `SortType` for an `UpdateSort` event.
        map {
            // The secondary text puts the item's price text and duration text into one localized
            // string.
            ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                title = flightSearchFormatter.formatSortLabel(it.type),
                description = it.type.description(),
                id = it.type,
                secondaryText = i18NUtils.getString(
                    R.string.FLIGHT_SORT_CHEAPEST_PRICE_DOT_DURATION,
                    it.priceText, it.durationText,
                ),
                isSelected = it.type == state.selectedSort,
            )
        }
    }.let { FlightSortUiState(it) }

    /**
     * Only `RECOMMENDED` gets a description text; every other sort type yields null.
     */
    private fun SortType.description() = when (this) {
        SortType.RECOMMENDED -> i18NUtils.getString(R.string.FLIGHT_SORT_RECOMMENDED_DESCRIPTION)
        else -> null
    }

    /**
     * A null state gives the same empty `FlightSortUiState` as the initial value, so the sheet
     * shows no items either way.
     */
    val uiState: StateFlow<FlightSortUiState> = flightSortRepository.sortState
        .map { state -> state?.let { buildSortState(it) } ?: FlightSortUiState() }
        .defaultStateIn(FlightSortUiState())

    /**
     * The selection is not changed locally; the checked item moves only after the holder emits the
     * updated state.
     */
    private fun updateSort(sort: SortType) = launch {
        flightSortRepository.setSort(sort)
    }

    fun submitEvent(event: FlightSortEvent) {
        when (event) {
            is FlightSortEvent.UpdateSort -> updateSort(event.sort)
            // `FlightSortCommand` is an import alias for `SortDialogEvent`, so this sends the
            // dialog's dismiss command.
            FlightSortEvent.DismissSheet -> dispatchCommand(FlightSortCommand.DismissDialog)
        }
    }
}
