package com.pelratra.android.elvavo.results.filters.hotel.propertytypes

import android.view.View

/**
 * A row of the property type filter: its texts, whether they show, and its check state.
 */
interface PropertyTypeItem {
    val title: CharSequence
    val subtitle: CharSequence?
    val isSubtitleVisible: Boolean
    val isChecked: Boolean
    val minPrice: CharSequence?
    val isMinPriceVisible: Boolean
    val clickListener: View.OnClickListener?
    val isEnabled: Boolean
}
