/*
 * A result-list item for a banner saying cheaper results are hidden; its text is built from the
 * cheaper count and cheapest hidden price on first read. A click runs the supplied action, then
 * reports the click to the tracker with activity info taken from the view's context.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.app.Activity
import android.content.Context
import android.view.View
import app.search.tracking.HiddenResultsBannerTracker
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import search.results2.SearchResultItem

class HiddenResultsBanner(
    cheaperCount: Int,
    cheapestHiddenPrice: String?,
    private val onClickAction: ((Context) -> Unit),
    val context: Context,
    private val lannenexHiddenResultsBannerTracker: HiddenResultsBannerTracker,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
) : SearchResultItem {

    /**
     * Parsed from HTML once, on first access, from the markup string below.
     */
    val hintText: CharSequence by lazy {
        StringUtils.fromHtml(hintTextWithMarkup)
    }

    // translate the count of results and the cheapest price to a message
    private val hintTextWithMarkup: String by lazy {
        // A count of 3 picks the plural form for 3 and fills in both 3 and the price; zero or less
        // uses the single string that takes only the price.
        when {
            cheaperCount > 0 -> context.resources.getQuantityString(
                AppResources.AppPluralResources.CHEAPER_RESULTS_FILTERED_COUNT_HINT,
                cheaperCount,
                cheaperCount,
                cheapestHiddenPrice,
            )

            else -> context.getString(AppResources.StringResources.CHEAPER_BOOKING_OPTIONS_FILTERED_HINT, cheapestHiddenPrice)
        }
    }

    fun onItemClicked(view: View) {
        onClickAction.invoke(view.context)
        // The cast requires the clicked view's context to be an Activity, or it throws.
        lannenexHiddenResultsBannerTracker.trackHiddenResultsBannerClick(lannenexActivityInfoExtractor.extractActivityInfo(view.context as Activity))
    }
}
