package com.pelratra.android.search.common.inlinepricealertbanner

import com.pelratra.android.common.data.tracking.PlacementType
import search.results2.SearchResultItem

object InlinePriceAlertBannerInserter {

    /**
     * Adds an inline price alert banner at [ranking], or at the end of [data] when it holds no more than [ranking] items.
     */
    @JvmStatic
    fun addInlinePriceAlertBanner(data: MutableList<SearchResultItem>, inlinePriceAlertBanner: Boolean, ranking: Int, inlinePriceAlertBannerPosition: PlacementType) {
        // Nothing is inserted when the flag is false. ranking must not be negative: a negative
        // value passes the size check below and add then throws.
        if (inlinePriceAlertBanner) {
            when {
                // With 5 items, ranking 2 puts the banner at index 2, and ranking 5 or more
                // appends it at index 5.
                data.size > ranking -> data.add(ranking, InlinePriceAlertBannerItem(inlinePriceAlertBannerPosition))
                else -> data.add(data.size, InlinePriceAlertBannerItem(inlinePriceAlertBannerPosition))
            }
        }
    }
}
