/*
 * Enumerates the two ways car prices are shown. Each constant pairs its description, summary and
 * subtitle string resources with the FilterPriceMode used for filtering. Each constant overrides
 * getDisplayPrice, which the price-formatting extensions call to pick the amount to show.
 * fromFilterPriceModeApiKey resolves a mode back from a filter mode's API key.
 */
package com.pelratra.android.common.car.search.model.business

import androidx.annotation.StringRes
import com.pelratra.android.appbase.Priceable
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.search.filters.model.FilterPriceMode
import strings.AppStrings.CarStrings
import java.math.BigDecimal

/**
 * Defines the price display mode for the car price filter and price display in car results.
 */
enum class CarPriceDisplayMode(
    @StringRes val longDescriptionId: Int,
    @StringRes val summaryId : Int,
    @StringRes val priceSubtitleId: Int,
    @JvmField val filterPriceMode: FilterPriceMode,
) {
    /**
     * Returns priceable.totalPrice as is, ignoring daysCount and isTotalPriceFinal.
     */
    DAILY_TAXES(
        longDescriptionId = CarStrings.PRICE_OPTION_CARS_BASE_INCLUDING,
        summaryId = CarStrings.PRICE_DISPLAY_DAILY_TAXES,
        priceSubtitleId = CarStrings.PRICE_OPTION_CARS_DAILY_SUBTITLE,
        filterPriceMode = FilterPriceMode.DAILY_TAXES
    ) {
        override fun getDisplayPrice(priceable: Priceable, daysCount: Int, isTotalPriceFinal: Boolean): BigDecimal {
            return priceable.totalPrice
        }
    },
    TOTAL_TAXES(
        longDescriptionId = CarStrings.PRICE_OPTION_CARS_TOTAL_INCLUDING,
        summaryId = CarStrings.PRICE_DISPLAY_TOTAL_TAXES,
        priceSubtitleId = CarStrings.PRICE_OPTION_CARS_TOTAL_SUBTITLE,
        filterPriceMode = FilterPriceMode.TOTAL_TAXES
    ) {
        override fun getDisplayPrice(priceable: Priceable, daysCount: Int, isTotalPriceFinal: Boolean): BigDecimal {
            val total = priceable.totalPrice
            return if (PriceComparisons.isInfoPrice(total)) {
                // don't do anything to the INFO_PRICE value
                total
            } else if (isTotalPriceFinal) {
                priceable.totalPrice
            } else {
                // BigDecimal.multiply adds the scales of its operands, so a total of 45.00 over 3
                // days gives 135.00, and a daysCount of 0 gives 0.00.
                total.multiply(java.math.BigDecimal.valueOf(daysCount.toLong()))
            }
        }
    };

    /**
     * Because the flag defaults to false, a caller that omits it, such as isInfoPrice, takes the
     * multiplying branch for TOTAL_TAXES.
     */
    abstract fun getDisplayPrice(priceable: Priceable, daysCount: Int, isTotalPriceFinal: Boolean = false): BigDecimal

    /**
     * Lookup uses exact string equality over entries in declaration order, so if two modes ever
     * shared a key, the first one declared, DAILY_TAXES, would be returned.
     */
    companion object {

        /**
         * Returns the [CarPriceDisplayMode] whose filter price mode has the given API key, or null if none matches.
         */
        @JvmStatic
        fun fromFilterPriceModeApiKey(filterPriceModeApiKey: String): CarPriceDisplayMode? =
            entries.find { it.filterPriceMode.apiKey == filterPriceModeApiKey }

    }
}
