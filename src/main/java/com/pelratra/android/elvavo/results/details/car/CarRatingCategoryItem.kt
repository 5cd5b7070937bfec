/*
 * Adapter row for one rating category. It keeps the raw rating, an integer percentage scaled by
 * RATING_MULTIPLIER, and policy rows picked from carPolicies by index. Its chart-bar drawable
 * comes from the first ranking whose upper bound covers the rating.
 */
package com.pelratra.android.elvavo.results.details.car

import androidx.annotation.DrawableRes
import androidx.databinding.ObservableInt
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.elvavo.model.car.CarPolicy
import com.pelratra.android.elvavo.model.car.CarPolicyScoreRanking
import com.pelratra.android.elvavo.model.car.CarRatingColor
import kotlin.math.roundToInt

/**
 * ratingPerCent defaults to the rating times 10, rounded; for example, 7.46 becomes 74.6, which
 * rounds to 75.
 */
class CarRatingCategoryItem(
    val rating: Double,
    val ratingDisplayValue: String?,
    val description: String?,
    val policies: List<Int>?,
    carPolicies: Array<CarPolicy>?,
    private val carPolicyScoreRankings: Array<CarPolicyScoreRanking>?,
    val ratingPerCent: ObservableInt = ObservableInt((RATING_MULTIPLIER * rating).roundToInt())
) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.elvavo_car_details_provider_rating_category_item,
            BR.viewModel
        )

    // each entry of policies is an index into carPolicies
    val carPolicyItems = policies?.map { policyIndex ->
        val policy = carPolicies?.getOrNull(policyIndex)
        // An index outside carPolicies, or a null carPolicies, gives a row with a null name and a
        // null quality.
        CarPolicyItem(policyName = policy?.description, quality = policy?.quality)
    }

    @DrawableRes
    fun getChartBar(): Int? {
        // Example: for upper bounds [5.0, null, 8.0] and a rating of 7, 5.0 is skipped because 7
        // is greater, null is skipped, and 8.0 matches. The result is null when no ranking matches
        // or carPolicyScoreRankings is null.
        return carPolicyScoreRankings?.firstOrNull { ranking -> ranking.upperBound.let { it != null && rating <= it } }?.let {
            CarRatingColor.Companion.fromColorKey(it.name).progressBar
        }
    }

    companion object {
        /**
         * Scale from the Double rating to the integer ratingPerCent.
         */
        const val RATING_MULTIPLIER = 10
    }
}
