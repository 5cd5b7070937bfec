/*
 * Adapter item for a provider rating bottom sheet that exposes the provider's score and sentiment
 * plus one category for each policy group. Groups without a score are dropped, and each remaining
 * group becomes a CarRatingCategoryItem that carries its own policies along with the full policy
 * and ranking arrays. The book and close listeners fire separate SingleLiveEvents for observers to
 * act on.
 */
package com.pelratra.android.elvavo.results.details.car

import android.content.Context
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.common.car.search.model.business.CarPolicyOverview
import com.pelratra.android.common.car.search.model.business.VehicleScore
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.elvavo.model.car.CarPolicy
import com.pelratra.android.elvavo.model.car.CarPolicyScoreRanking

internal class ProviderRatingItem(
    policyOverview: CarPolicyOverview?,
    carScore: VehicleScore?,
    carPolicies: Array<CarPolicy>?,
    carPolicyScoreRankings: Array<CarPolicyScoreRanking>?,
    val providerLogo: String?,
) : AdapterItem {
    val closeDialogCommand = SingleLiveEvent<Unit>()
    val bookDialogCommand = SingleLiveEvent<Unit>()
    val ratingSentiment: String? = carScore?.message
    val rating = carScore?.score
    /**
     * A null overview or null groups gives null rather than an empty list, so bindings must handle
     * a missing category list.
     */
    val ratingCategories: List<CarRatingCategoryItem>? = policyOverview
        ?.groups
        ?.mapNotNull { group ->
            group.score?.let {
                CarRatingCategoryItem(
                    it.toDouble(),
                    group.displayScore,
                    group.description,
                    group.policies,
                    carPolicies,
                    carPolicyScoreRankings,
                )
            }
        }
    val onBookClicked = View.OnClickListener { bookDialogCommand.call() }
    val onCloseClicked = View.OnClickListener { closeDialogCommand.call() }

    override val bindingGenerator: BindingGenerator get() =
        BindingGenerator(R.layout.elvavo_car_details_provider_rating_bottomsheet, 56)

    /**
     * Returns a single divider decoration built from the 1dp divider drawable.
     */
    fun getDecorations(context: Context) = listOf(DividerItemDecoration2(context, R.drawable.divider_1dp))
}
