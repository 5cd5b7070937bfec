package explore.filter

import app.model.stay.PropertyTheme
import com.pelratra.android.explore.model.ExploreFilterStateBoundaries
import com.pelratra.android.explore.model.ExploreResult

/**
 * Interface used to calculate the filter boundaries for a list of [ExploreResult]s.
 */
interface ExploreFilterStateCreator {
    /**
     * A null priceFilterCap means no cap; blacklisted activities are left out of the boundaries.
     */
    fun createExploreFilterStateBoundaries(
        results: List<ExploreResult>,
        priceFilterCap: Float?,
        activitiesBlacklist: Set<PropertyTheme>
    ): ExploreFilterStateBoundaries
}
