/*
 * Moves review score filters from filterData's ranged reviews into a ReviewScoreFilterConfig and
 * back, using the injected FilterSelectionBuilder.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import hotel.filter.config.ReviewScoreFilterConfig
import filter.selection.FilterSelectionBuilder

/*
 * Accessor for review score filters
 */
class RatingConfigAccessor(
    private val helper: FilterSelectionBuilder
): ConfigAccessor<ReviewScoreFilterConfig> {

     override fun get(searchData: CyviTixState, filterData: HotelFilterData): ReviewScoreFilterConfig {

         // The builder receives a predicate that passes each filter to
         // rangedReviewsHelper.isFilterInRange.
         return ReviewScoreFilterConfig(
             helper.buildRatingSelection(filterData::getRangedReviews) { filter ->
                 filterData.rangedReviewsHelper.isFilterInRange(filter)
             }
         )
    }

    override fun set(config: ReviewScoreFilterConfig, filterData: HotelFilterData) {
        // Writes back with updateFilterOverrideDataBy, unlike the ambience accessor's
        // updateFilterDataBy.
        helper.updateFilterOverrideDataBy(filterData::getRangedReviews, config)
    }
}
