/*
 * Builds the HboContentItem for an HBO entry. It formats the optional total price, derives the
 * message-only flag from the message, and passes the other inputs and both click listeners through
 * unchanged.
 */
package com.pelratra.android.details.flight.ui.hbo

import android.view.View
import com.pelratra.android.preferences.currency.PriceFormatter
import java.math.BigDecimal

class ContentItemFactory(private val priceFormatter: PriceFormatter) {

    fun create(
        isBannerVisible: Boolean,
        message: CharSequence?,
        providerName: String?,
        totalPrice: BigDecimal?,
        bookButtonClickListener: View.OnClickListener,
        adDisclaimerClickListener: View.OnClickListener,
    ): HboContentItem {
        // This is true only when message is non-null and holds a non-whitespace character, so
        // null, "" or " " all give false.
        val isMessageOnly = !message.isNullOrBlank()
        // A null totalPrice leaves priceText null; otherwise formatPriceRoundedHalfUp supplies it.
        return HboContentItem(
            isBannerVisible = isBannerVisible,
            isMessageOnly = isMessageOnly,
            message = message,
            providerName = providerName,
            priceText = totalPrice?.let { priceFormatter.formatPriceRoundedHalfUp(it) },
            bookButtonClickListener = bookButtonClickListener,
            adDisclaimerClickListener = adDisclaimerClickListener,
        )
    }
}
