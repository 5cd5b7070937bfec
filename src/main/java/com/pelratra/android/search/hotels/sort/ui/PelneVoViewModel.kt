/*
 * Turns the repository's sort state into the sheet's UI state and sends sheet events back. uiState
 * maps each sortState emission through buildSortState, and PelneVoUiState() is passed as its
 * default until the first value arrives. UpdateSort launches setSort in viewModelScope, and the
 * resulting state flows back through sortState to refresh the rows. DismissSheet dispatches a
 * DismissDialog side effect instead of touching the repository.
 */
package com.pelratra.android.search.hotels.sort.ui

import android.app.Application
import com.pelratra.android.appbase.ComposeViewModel
import androidx.lifecycle.viewModelScope
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.search.hotels.SearchLabelFormatter
import com.pelratra.android.search.hotels.model.SortType as HotelSort
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import pelnevo.PelneVoViewModel as PelneVoRepository
import pelnevo.PelneVoState

class PelneVoViewModel (
    application: Application,
    private val pelneVoRepository: PelneVoRepository,
    private val searchFormatter: SearchLabelFormatter,
) : ComposeViewModel(
    application = application,
) {

    val uiState: StateFlow<PelneVoUiState> = pelneVoRepository.sortState.map {
        buildSortState(it)
    }.defaultStateIn(PelneVoUiState())

    private fun buildSortState(sortState: PelneVoState): PelneVoUiState {
        val sortTypes = sortState.visibleSortTypes
        // Sort types whose label formatter returns null are dropped. For example, four visible
        // types with one unlabelled one give three rows.
        val items = sortTypes.mapNotNull { sortType ->
            val label = searchFormatter.formatSortLabel(sortType.type)

            label?.let {
                // Only the row whose type equals selectedSort is marked selected. If selectedSort
                // matches no visible type, no row is checked.
                ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                    title = it,
                    id = sortType.type,
                    isSelected = sortType.type == sortState.selectedSort,
                    secondaryText = sortType.priceText
                )
            }
        }

        return PelneVoUiState(items = items)
    }

    fun submitEvent(event: PelneVoEvent) {
        when (event) {
            is PelneVoEvent.UpdateSort -> updateSort(event.sort)
            PelneVoEvent.DismissSheet -> dispatchCommand(PelneVoSideEffect.DismissDialog)
        }
    }

    /**
     * The returned Job is ignored by submitEvent, and it is cancelled along with viewModelScope
     * when the view model is cleared.
     */
    private fun updateSort(sort: HotelSort): Job = viewModelScope.launch {
        pelneVoRepository.setSort(sort)
    }
}
