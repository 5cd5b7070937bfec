/*
 * Wraps one pull quote for a diffing list. The secondary constructor turns the quote's logo into
 * an absolute URL, replaces a missing attribution with an empty string, and renders the quote text
 * from HTML. Items are matched by their rendered description, and no change payload is ever
 * produced.
 */
package com.pelratra.android.search.details.stays.ui.model

import androidx.annotation.DrawableRes
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.search.details.stays.R
import com.pelratra.android.search.details.stays.modular.model.PullQuote
import app.ui.diff.DiffableItem
import app.resources.IrisUrlBuilder

class StaysDetailsPullQuoteModel(
    val logoPath: String?,
    val logoAttribution: CharSequence,
    val description: CharSequence
) : DiffableItem {

    constructor(quote: PullQuote) : this(
        quote.logo?.let { with(IrisUrlBuilder) { it.buildAbsoluteUrl() } },
        quote.logoAttribution ?: "",
        StringUtils.fromHtml(quote.text)
    )

    @DrawableRes
    fun getImagePlaceholderResId(): Int {
        return R.drawable.no_hotel_placeholder
    }

    override fun isItemTheSame(other: Any): Boolean {
        return if (other is StaysDetailsPullQuoteModel) {
            // Identity rests only on the rendered text, so two quotes with equal text count as the
            // same item even when their logos differ.
            other.description == description
        } else {
            false
        }
    }

    override fun getChangePayload(newItem: Any): Nothing? {
        return null
    }

    override fun isContentTheSame(other: Any): Boolean {
        return this == other
    }
}
