/*
 * Binds deal prices and their subtitles to TextViews through static methods that data binding or
 * Java can call. setPrice prefers the provider's preformatted string for the selected
 * PriceDisplayMode and falls back to formatting a computed price with the currency code.
 * setPriceDetails sets the mode's subtitle and text colour.
 */
package com.pelratra.android.search.hotels.model.deals

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.deals.models.DealPriceModel
import com.pelratra.android.search.hotels.model.deals.models.PriceDetails

/**
 * Utility to map a [DealPriceModel] to a [TextView].
 */
object PriceTextBinder {
    /**
     * Displays the correct price model, by determining it with the selected price display option.
     */
    @JvmStatic
    fun setPrice(textView: TextView, price: DealPriceModel?) {
        price?.let {
            val priceOption = price.priceOption
            val provider = price.provider
            val nightlyBasePrice = provider.basePrice
            val nightlyTotalPrice = provider.totalPrice
            val roomCount = price.roomCount
            val daysCount = price.daysCount

            // Computed before the preformatted text is checked, so it is ready for the fallback;
            // the mode combines base, total, room and day counts.
            val roundedPrice =
                priceOption.getDisplayPrice(nightlyBasePrice, nightlyTotalPrice, roomCount, daysCount)
            val priceText: String? = when (priceOption) {
                PriceDisplayMode.NIGHTLY_BASE -> provider.displayBasePrice
                PriceDisplayMode.NIGHTLY_TAXES -> provider.displayPrice
                PriceDisplayMode.TOTAL_TAXES -> provider.displayFullPrice
            }

            // A null or blank provider string, such as an empty displayFullPrice under
            // TOTAL_TAXES, shows the locally rounded price instead.
            textView.text = when {
                priceText.isNullOrBlank() -> priceOption.getRoundedDisplayPrice(textView.context, roundedPrice, provider.currencyCode)
                else -> priceText
            }
        }
    }

    /**
     * Displays the correct price model description, by determining it with the selected price display
     * option.
     */
    @JvmStatic
    fun setPriceDetails(textView: TextView, priceDetails: PriceDetails?) {
        val context = textView.context
        // A null details object or option clears the text; the colour is left unchanged when
        // details are null.
        textView.text = priceDetails?.priceOption?.getPriceSubtitle(context) ?: ""
        priceDetails?.apply {
            textView.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }
}
