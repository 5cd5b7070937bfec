/*
 * Derives the similar-results section state from one flag. With no similar results, the title is
 * null and the section is GONE. Otherwise the section is VISIBLE, with a title formatted from the
 * top-cars string and the brand name. Every value is fixed at construction, so a changed flag
 * needs a new instance.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import android.view.View
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.elvavo.results.list.common.SimilarResults

class CarSimilarResultsState(isSimilarResultsEmpty: Boolean, context: Context) : SimilarResults {

    override val isSimilarResultsEmpty: Boolean
    override val similarResultsVisibility: Int
    override val similarResultsTitle: String?

    init {
        this.isSimilarResultsEmpty = isSimilarResultsEmpty
        similarResultsTitle =
            if (isSimilarResultsEmpty)
                null
            else {
                // looked up, but the title uses the top cars text
                context.getString(StringResources.CARS_NO_OR_LOW_RESULTS_RECOMMENDED)
                context.getString(
                    StringResources.CARS_NO_OR_LOW_RESULTS_TOP_CARS,
                    context.getString(StringResources.BRAND_NAME)
                )
            }
        similarResultsVisibility = if (isSimilarResultsEmpty) View.GONE else View.VISIBLE
    }
}
