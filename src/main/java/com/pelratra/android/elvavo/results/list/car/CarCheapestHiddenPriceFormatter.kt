/*
 * Builds the display text for the cheapest price among hidden results, or null when there is
 * nothing to show. It prefers a rounded price built from the full result and falls back to
 * formatting a bare amount.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import app.settings.ApplicationSettings
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.business.getRoundedDisplayPrice
import com.pelratra.android.preferences.currency.PriceFormatter
import java.math.BigDecimal

class CarCheapestHiddenPriceFormatter(
    applicationSettings: ApplicationSettings,
    private val context: Context,
    private val priceFormatter: PriceFormatter
) {

    /**
     * Read once at construction, so later changes to the setting are not seen here; valueOf throws
     * if the stored string names no CarPriceDisplayMode.
     */
    private val priceOption = CarPriceDisplayMode.valueOf(applicationSettings.selectedCarsPriceOption)

    fun getCheapestHiddenPrice(
        cheaperCount: Int,
        cheapestSearchResult: CarSearchResult?,
        daysCount: Int?,
        currencyCode: String?,
        cheapestPrice: BigDecimal?
    ): String? {
        return when {
            cheaperCount > 0 && cheapestSearchResult != null && daysCount != null && currencyCode != null -> {
                priceOption.getRoundedDisplayPrice(
                    context,
                    cheapestSearchResult,
                    currencyCode,
                    daysCount,
                    cheapestSearchResult.isTotalPriceFinal,
                    priceFormatter
                )
            }
            // Fallback when the result or day count is missing. The amount must be strictly
            // positive, so cheaperCount 3 with a price of 0 gives null.
            cheaperCount > 0 && cheapestPrice != null && cheapestPrice.signum() > 0 && currencyCode != null -> priceFormatter.formatPriceRounded(cheapestPrice, currencyCode)
            else -> null
        }
    }
}
