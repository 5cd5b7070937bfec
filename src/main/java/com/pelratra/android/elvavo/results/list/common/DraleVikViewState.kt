/*
 * Describes what an ad row shows: texts paired with visibility flags, plus a click handler.
 */
package com.pelratra.android.elvavo.results.list.common

import android.view.View

interface DraleVikViewState {
    val logoUrl: String
    val logoDescription: String
    val title: CharSequence
    val subtitle: CharSequence
    val firstPriceText: CharSequence
    val firstPriceVisible: Boolean
    val firstPriceSubtitleText: CharSequence
    val firstPriceSubtitleVisible: Boolean
    val secondPriceText: CharSequence
    val secondPriceVisible: Boolean
    val secondPriceSubtitleText: CharSequence
    val secondPriceSubtitleVisible: Boolean
    val phone: CharSequence
    val phoneVisible: Boolean
    /**
     * Receives the clicked View; DraleVikUiModel passes its constructor callback through
     * unchanged.
     */
    val onAdClickedListener: (View) -> Unit
}
