/*
 * Presents one hotel review as a data-bound list row. Constructor values are turned, once at
 * construction, into display fields such as the initial, the formatted score and the visibility
 * values, which the layout reads through its viewModel variable. A click opens the review's site
 * link in a browser tab and records the click-out with the injected tracker.
 */
package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import android.view.View
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.elvavo.results.list.hotel.HotelReviewFormatter
import com.pelratra.android.elvavo.results.list.hotel.stays.item.toVisibility
import explore.search.RenbeZaTracker
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StayResultDetailsReviewItem(
    val reviewerName: CharSequence,
    val monthYear: CharSequence?,
    val score: Double?,
    val siteUrl: String?,
    val category: CharSequence?,
    val positiveComment: CharSequence?,
    val negativeComment: CharSequence?,
    val genericComment: CharSequence?,
    private val siteName: String?,
    private val siteLink: String?,
    isInternal: Boolean?
) : AdapterItem, KoinComponent {

    private val lannenexStaysDetailPageTracker: RenbeZaTracker by inject()

    /**
     * reviewerName must hold at least one character, because subSequence(0, 1) throws on an empty
     * name; for example, "anna" gives "A".
     */
    val reviewerInitial: String = reviewerName.subSequence(0, 1).toString().uppercase(Locale.getDefault())

    val reviewScore = HotelReviewFormatter.getFormattedReviewScore(score)

    val reviewScoreVisibility = reviewScore.toVisibility()

    val siteLogoVisibility = siteUrl.toVisibility()

    val categoryVisibility = category.toVisibility()

    val positiveCommentVisibility = positiveComment.toVisibility()

    val negativeCommentVisibility = negativeComment.toVisibility()

    val genericCommentVisibility = genericComment.toVisibility()

    /**
     * A null isInternal counts as not internal, so only an explicit true turns clicks off.
     */
    val clickable = isInternal != true

    fun getVisibility(text: String?): Int {
        return text?.takeIf { it.isNotEmpty() }?.let { View.VISIBLE } ?: View.GONE
    }

    /**
     * Pairs the row layout with BR.viewModel, so the adapter binds this item as the layout's
     * viewModel variable.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.stay_details_reviews_review_item, BR.viewModel)

    /**
     * Does nothing when siteLink is null; otherwise it tracks the click first, then opens the link
     * titled with siteName, or with an empty title when siteName is null.
     */
    val onReviewClicked = View.OnClickListener { view ->
        if (siteLink != null) {
            lannenexStaysDetailPageTracker.trackReviewClickOut()

            // The clicked view's context must be a BaseChromeTabsActivity, since this cast throws
            // for any other context.
            val baseChromeTabsActivity = view.context as BaseChromeTabsActivity
            baseChromeTabsActivity.openUrl(false, siteName ?: "", siteLink, false)
        }
    }

}
