/*
 * Holds the state for one HBO content entry: banner and message-only flags, optional texts, and
 * the book and ad-disclaimer click listeners.
 */
package com.pelratra.android.details.flight.ui.hbo

import android.view.View

data class HboContentItem(
    val isBannerVisible: Boolean,
    val isMessageOnly: Boolean,
    val message: CharSequence?,
    val providerName: CharSequence?,
    val priceText: CharSequence?,
    val bookButtonClickListener: View.OnClickListener,
    val adDisclaimerClickListener: View.OnClickListener,
)
