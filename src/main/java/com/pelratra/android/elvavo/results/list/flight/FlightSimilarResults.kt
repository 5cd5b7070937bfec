/*
 * Derives the similar-results title and visibility from one flag: a recommended-results string and
 * VISIBLE when results exist, otherwise null and GONE.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.content.Context
import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.elvavo.results.list.common.SimilarResults

class FlightSimilarResults(
    override val isSimilarResultsEmpty: Boolean,
    context: Context
) : SimilarResults {

    override val similarResultsTitle: String? =
        if (isSimilarResultsEmpty.not()) context.getString(AppResources.string.FLIGHTS_NO_OR_LOW_RESULTS_RECOMMENDED) else null

    override val similarResultsVisibility: Int = if (isSimilarResultsEmpty) View.GONE else View.VISIBLE
}
