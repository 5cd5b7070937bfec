package flight.sort

import com.pelratra.android.search.flight.data.model.SortType
import kotlinx.coroutines.flow.Flow

/**
 * An interface for flight sort state.
 */
interface FlightSortHolder {

    /**
     * The sort state for the current search.
     */
    val sortState: Flow<FlightSortState?>

    /**
     * Update the known sort state for the current search.
     *
     * @param flightSort The new sort state.
     */
    fun setSort(flightSort: SortType)
}
