/*
 * Turns a car ad impression into the list view state for a results row, formatting up to two smart
 * prices with the injected PriceFormatter. Private extension properties read the first and second
 * entries of smartPrices, keeping them only when they are CarSmartPrice, and derive their display
 * text. create then combines those values with the ad's logo, provider name, headline, description
 * and phone number. The getters are not cached, so each read recomputes and reformats, and create
 * reads firstPriceText twice.
 */
package com.pelratra.android.elvavo.results.list.car

import android.view.View
import app.dralevik.IrisDraleVikImpression as DraleVikImpression
import dralevik.car.CarSmartPrice
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.elvavo.results.list.common.DraleVikViewState

/**
 * A mapper that holds the logic in converting an instance of [DraleVikImpression] into an [IrisCarDraleVikViewModel].
 */
class CarAdImpressionMapper(private val priceFormatter: PriceFormatter) {

    /**
     * Null when smartPrices is empty or its first entry is some other kind of smart price.
     */
    private val DraleVikImpression.firstPriceOrNull: CarSmartPrice?
        get() = smartPrices.firstOrNull() as? CarSmartPrice

    private val DraleVikImpression.firstPriceText: String
        get() {
            // The formatted smart price wins, but if the formatter returns null for it, the code
            // falls through to the ad's own displayable price.
            firstPriceOrNull?.let {
                val priceText = priceFormatter.formatPriceRounded(it.price, currencyCode)
                if (priceText != null) return priceText
            }
            // If displayablePrice is null or its formatting yields null, missingPriceMessage is
            // used, so a smart price that fails to format and has no displayable price shows that
            // message.
            return ad.displayablePrice?.let {
                priceFormatter.formatPriceRounded(it.toInt(), currencyCode)
            } ?: ad.missingPriceMessage
        }

    private val DraleVikImpression.secondPriceOrNull: CarSmartPrice?
        get() = smartPrices.getOrNull(1) as? CarSmartPrice

    /**
     * Empty when there is no second CarSmartPrice or when the formatter returns null for it.
     */
    private val DraleVikImpression.secondPriceText: String
        get() = secondPriceOrNull?.let {
            priceFormatter.formatPriceRounded(it.price, currencyCode)
        }.orEmpty()

    /**
     * The price class under the first price follows the smart price, while the first price's
     * visibility follows the text. A fallback price can therefore show without a price class.
     */
    fun create(impression: DraleVikImpression, onAdClickedListener: View.() -> Unit): DraleVikViewState = with(impression) {
        IrisCarDraleVikViewModel(
            logoUrl = ad.logoUrl.orEmpty(),
            logoDescription = ad.providerName.orEmpty(),
            title = ad.headline,
            subtitle = ad.description,
            firstPriceText = firstPriceText,
            firstPriceVisible = firstPriceText.isNotEmpty(),
            firstPriceSubtitleText = firstPriceOrNull?.priceClass.orEmpty(),
            firstPriceSubtitleVisible = firstPriceOrNull != null,
            secondPriceText = secondPriceText,
            secondPriceVisible = secondPriceOrNull?.let { true } ?: false,
            secondPriceSubtitleText = secondPriceOrNull?.priceClass.orEmpty(),
            secondPriceSubtitleVisible = secondPriceOrNull?.let { true } ?: false,
            phone = ad.phoneNumber.orEmpty(),
            phoneVisible = !ad.phoneNumber.isNullOrEmpty(),
            onAdClickedListener = onAdClickedListener
        )
    }
}
