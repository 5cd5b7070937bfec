package com.pelratra.android.search.filters

import android.content.Context
import com.pelratra.android.search.filters.model.PriceRangeFilter

/**
 * Words the active state of a search's filters for the user (filter hints, the reapplied filters
 * popup). Gives null for a filter that is missing or not active.
 */
interface LabelGenerator {
    fun generateLabelForPrice(context: Context, filter: PriceRangeFilter?, currencyCode: String?): String?
}
