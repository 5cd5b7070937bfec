/*
 * Turns a stay's review data into chart display state: fixed texts, a visibility flag and score
 * bar items built from the per-type scores, all computed once at construction.
 */
package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import kotlin.math.roundToInt

data class StayResultDetailsReviewsScoreChartViewModel(
    val rating: String,
    val scoreMax: String,
    val evaluation: String,
    val description: String,
    val scoreContentDescription: String,
    private val scoresByType: List<StayResultDetailsReviewScore>?
) {
    companion object {

        private const val SCORE_MULTIPLIER = 10
    }

    /**
     * Null and empty lists both hide the chart.
     */
    val reviewChartVisibility = if (scoresByType.isNullOrEmpty()) View.GONE else View.VISIBLE

    // Only scores that have both a type and a value are shown as bars.
    val scores: List<AdapterItem>? = scoresByType?.filter {
        it.type != null && it.score != null
    }?.map { viewModel ->
        val typeScore: Double = viewModel.score!!
        // Scales by 10 before rounding, so 8.46 becomes 84.6 and the bar gets 85.
        val score = typeScore * SCORE_MULTIPLIER

        // Without a localized score, the label falls back to the raw Double's toString, such as
        // 8.46.
        viewModel.localizedScore?.let {
            StayResultDetailsReviewsScoreBarViewModel(
                it,
                viewModel.type!!.localizedName,
                score.roundToInt()
            )
        } ?: StayResultDetailsReviewsScoreBarViewModel(
            typeScore.toString(),
            viewModel.type!!.localizedName,
            score.roundToInt()
        )
    }
}
