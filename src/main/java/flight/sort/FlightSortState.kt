package flight.sort

import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.sort.ui.inline.ResultsState
import com.pelratra.android.core.util.CollectionUtils

/**
 * The flight sort state information necessary to drive the display of a sort button and sort screen / sheet.
 */
data class FlightSortState(

    /**
     * The currently selected sort.
     */
    val selectedSort: SortType = SortType.RECOMMENDED,

    /**
     * The current state of fetching new results.
     */
    val resultType: ResultsState? = ResultsState.Idle,

    /**
     * True if the search is in a completed state, otherwise false.
     */
    val isSearchCompleted: Boolean = false,

    /**
     * The sort types that should be visible to the user.
     */
    val visibleSortTypes: List<FlightSortSelectionItem> = CollectionUtils.emptyList(),

    /**
     * True if we have results to sort, false otherwise.
     */
    val isSortingAvailable: Boolean = false,
)
