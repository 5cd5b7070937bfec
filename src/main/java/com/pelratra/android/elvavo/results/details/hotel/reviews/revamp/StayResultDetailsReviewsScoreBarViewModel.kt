/*
 * Carries one score bar's texts and integer score, and as an AdapterItem names the
 * stay_details_reviews_score_bar layout the recycler adapter binds it with.
 */
package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator

data class StayResultDetailsReviewsScoreBarViewModel(
    val localizedScore: CharSequence,
    val localizedName: CharSequence,
    val score: Int
) : AdapterItem {
    /**
     * A getter, so each read builds a new generator.
     */
    override val bindingGenerator: BindingGenerator get() {
        return BindingGenerator(AppResources.LayoutIds.stay_details_reviews_score_bar, 56)
    }
}
