/*
 * Adapter item for one rating category row. ratingPerCent defaults to the rating times
 * RATING_MULTIPLIER, rounded; for example, a rating of 8.46 gives 84.6, which rounds to 85.
 */
package com.pelratra.android.elvavo.results.details.car

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator
import kotlin.math.roundToInt

class RatingCategoryItem(
    val rating: Double,
    val ratingDisplayValue: String?,
    val description: String?,
    val ratingPerCent: Int? = (rating * RATING_MULTIPLIER).roundToInt(),
) :
    AdapterItem {

    override val bindingGenerator: BindingGenerator get() = BindingGenerator(
        R.layout.car_detaills_agency_rating_category_item,
        56
    )

    /**
     * With this multiplier, a rating of 10.0 gives 100.
     */
    companion object {
        /**
         * Scales a rating to its percentage value
         */
        const val RATING_MULTIPLIER = 10
    }
}
