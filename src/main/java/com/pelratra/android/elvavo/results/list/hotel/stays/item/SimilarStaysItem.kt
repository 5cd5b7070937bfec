/*
 * Holds the title, subtitle and visibility for the similar-stays header, all fixed from the
 * constructor arguments when the item is created.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.elvavo.results.list.common.SimilarResults
import search.results2.SearchResultItem

class SimilarStaysItem(isSimilarResultsEmpty: Boolean, showNewHorizontalStaysText: Boolean, context: Context) : SearchResultItem, SimilarResults {

    override val isSimilarResultsEmpty: Boolean = isSimilarResultsEmpty
    /**
     * Empty results give a null title whatever the text flag; otherwise the flag picks the newer
     * or the older recommended string.
     */
    override val similarResultsTitle: String? = if (isSimilarResultsEmpty) null else if (showNewHorizontalStaysText)
        context.getString(AppResources.StringResources.STAYS_NO_OR_LOW_RESULTS_RECOMMENDED_V2)
    else context.getString(AppResources.StringResources.STAYS_NO_OR_LOW_RESULTS_RECOMMENDED)
    /**
     * The subtitle depends only on the flag, so it is set even when results are empty and the
     * title is null.
     */
    override val similarResultsSubtitle: CharSequence? = if (showNewHorizontalStaysText) {
        context.getString(AppResources.StringResources.STAYS_NO_OR_LOW_RESULTS_RECOMMENDED_SUBTITLE_V2)
    } else null
    /**
     * GONE rather than INVISIBLE, so an empty header takes no layout space.
     */
    override val similarResultsVisibility: Int = if (isSimilarResultsEmpty) View.GONE else View.VISIBLE
}
