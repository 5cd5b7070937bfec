package com.pelratra.android.elvavo.results.details.car

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.common.car.search.model.business.CarAgencyOverallScore
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator
import com.pelratra.android.core.viewmodel.SingleLiveEvent

/**
 * Contains all data required to show the agency breakdown
 */
class AgencyRatingBreakdown(
    /**
     * rating value to be displayed on the view
     */
    val rating: String?,
    val agencyLogo: String?,
    val ratingSentiment: String?,
    val numberOfReviews: String?,
    ratingBreakDown: HashMap<String, CarAgencyOverallScore>?
) :
    AdapterItem {
    /**
     * The only command here. Done and close both fire it, so observers cannot tell them apart.
     */
    val closeDialogCommand = SingleLiveEvent<Unit>()

    /**
     * items in this list are mapped from [ratingBreakDown] to match the views that are shown
     */
    val ratingCategories: List<RatingCategoryItem>? = ratingBreakDown
        ?.map { category ->
            RatingCategoryItem(
                category.value.score?.toDouble() ?: NO_RATING_SCORE,
                category.value.displayScore,
                category.value.description
            )
        }

    val onDoneClicked = View.OnClickListener { closeDialogCommand.call() }

    val onCloseClicked = View.OnClickListener { closeDialogCommand.call() }

    override val bindingGenerator: BindingGenerator get() =
        BindingGenerator(R.layout.car_details_agency_rating_breakdown_bottomsheet, 56)

    companion object {
        // Used when a category score is null, so the category shows 0 instead of being dropped.
        // Categories follow HashMap iteration order, which is unspecified.
        const val NO_RATING_SCORE = 0.0
    }
}
