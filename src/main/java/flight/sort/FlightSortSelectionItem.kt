package flight.sort

import com.pelratra.android.search.flight.data.model.SortType

/**
 * Represents the information needed to display a flight sort item in sort/filter screen.
 */
data class FlightSortSelectionItem(

    /**
     * The SortType for the item.
     */
    val type: SortType,

    /**
     * The formatted price range for the sort item. If none exists this will be null.
     */
    val priceText: String?,

    /**
     * The formatted duration for the sort item. If none exists this will be null.
     */
    val durationText: String?,
)
