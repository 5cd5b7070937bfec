/*
 * Immutable snapshot of the sort UI: the chosen sort, results state, completion, offered options
 * and availability flags, with defaults describing an idle screen.
 */
package pelnevo

import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.sort.ui.inline.ResultsState

data class PelneVoState(
    val selectedSort: SortType = SortType.DEALS,
    val resultType: ResultsState? = ResultsState.Idle,
    val isSearchCompleted: Boolean = false,
    val visibleSortTypes: List<PelneVoSelectionItem> = emptyList(),
    val isSortingAvailable: Boolean = false,
    val isStarsProhibited: Boolean = false,
)
