package app.explore.filter

import explore.DurationValue
import com.pelratra.android.explore.model.ExploreFilterState
import com.pelratra.android.explore.model.ExploreResult

/**
 * Stops come separately from filterState. A true result means the result is kept.
 */
internal interface ExploreResultFilter {

    /**
     * Determines if a result matches the filters.
     *
     * @return `true` if the result matches the filters, `false` otherwise.
     */
    fun isResultMatchingFilters(
        filterState: ExploreFilterState,
        stops: DurationValue,
        result: ExploreResult
    ): Boolean
}
