/*
 * Turns an ad impression into a FlightListAdContent for the flight results list. The private
 * extensions pick the first two smart prices by position and format them rounded in the
 * impression's currency. They also map each price's stop count to a localized label. create
 * gathers these texts with the ad's own fields and the legal disclaimer flag into one content
 * object.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.content.Context
import android.view.View
import app.flight.price.IrisFlightSmartPrice as SmartPrice
import app.flight.price.StopCount
import app.dralevik.IrisDraleVikImpression as DraleVikImpression
import com.pelratra.android.R
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.preferences.currency.PriceFormatter

class FlightListAdItemFactory(
    private val priceFormatter: PriceFormatter,
    private val legalConfig: LegalSettings
) {

    /**
     * If the first element exists but is not a SmartPrice, the safe cast gives null, so it counts
     * as no price.
     */
    private fun DraleVikImpression.getFirstPriceOrNull(): SmartPrice? {
        return smartPrices.getOrNull(0) as? SmartPrice
    }

    /**
     * Tries three sources in order: the first smart price, then the ad's displayablePrice, then
     * the ad's missing-price message. The result is null only if all three are missing.
     */
    private fun DraleVikImpression.getFirstPriceText(): String? {
        val firstPriceFormatted = getFirstPriceOrNull()
            ?.let { smartPrice ->
                val price = smartPrice.price
                priceFormatter.formatPriceRounded(price, currencyCode)
            }

        // displayablePrice goes through toInt before rounding, so any fractional part is dropped
        // before formatting.
        return firstPriceFormatted ?: ad.displayablePrice?.let { price -> priceFormatter.formatPriceRounded(price.toInt(), this@getFirstPriceText.currencyCode) } ?: ad.missingPriceMessage
    }

    private fun DraleVikImpression.getSecondPriceOrNull(): SmartPrice? {
        return smartPrices.getOrNull(1) as? SmartPrice
    }

    /**
     * Returns an empty string when there is no second smart price, so the text field is never
     * null.
     */
    private fun DraleVikImpression.getSecondPriceText(): String {
        return getSecondPriceOrNull()
            ?.let { smartPrice ->
                val price = smartPrice.price
                priceFormatter.formatPriceRounded(price, currencyCode)
            }.orEmpty()
    }

    /**
     * Any value other than non-stop or one-stop maps to the multiple-stops label, and so does
     * null. A missing price therefore still gets a label, which its visibility flag hides.
     */
    private fun StopCount?.toPriceClassText(context: Context): String {
        return when (this) {
            StopCount.NON_STOP -> context.getString(R.string.NONSTOP_LOWERCASE)
            StopCount.ONE_STOP -> context.getString(R.string.ONE_STOP_LOWERCASE)
            else -> context.getString(R.string.MULTIPLE_STOPS_LOWERCASE)
        }
    }

    fun create(
        context: Context,
        impression: DraleVikImpression,
        onAdClickedListener: (View) -> Unit
    ): FlightListAdContent {
        // The price text is always marked visible, even when it is null. Each class label and the
        // second price are shown only when their smart price exists. For example, an impression
        // with one smart price gets an empty, hidden second price and a hidden second class label.
        return FlightListAdContentImpl(
            logoUrl = impression.ad.logoUrl,
            providerName = impression.ad.providerName.orEmpty(),
            headline = impression.ad.headline,
            description = impression.ad.description,
            priceText = impression.getFirstPriceText(),
            priceTextVisible = true,
            priceClass = impression.getFirstPriceOrNull()?.priceClass.toPriceClassText(context),
            priceClassVisible = impression.getFirstPriceOrNull() != null,
            secondPriceText = impression.getSecondPriceText(),
            secondPriceTextVisible = impression.getSecondPriceOrNull() != null,
            secondPriceClass = impression.getSecondPriceOrNull()?.priceClass.toPriceClassText(context),
            secondPriceClassVisible = impression.getSecondPriceOrNull() != null,
            phoneNumber = impression.ad.phoneNumber.orEmpty(),
            phoneNumberVisible = !impression.ad.phoneNumber.isNullOrEmpty(),
            francePaymentFeeDisclaimerVisible = legalConfig.isFrenchRankingCriteriaDisclaimerRequired,
            onAdClickedListener = onAdClickedListener,
        )
    }
}
