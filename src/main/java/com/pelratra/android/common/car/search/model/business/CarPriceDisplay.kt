/*
 * Extension functions that turn a CarPriceDisplayMode into user-facing text. They resolve its
 * string resources and produce price labels for car results. The amount comes either from the
 * mode's getDisplayPrice or straight from the Priceable or provider. Any value PriceComparisons
 * flags as an info price gets a label instead of a formatted amount. The formatter and currency
 * symbols are looked up through ServiceLocator on each call unless a formatter is passed in.
 */
package com.pelratra.android.common.car.search.model.business

import android.content.Context
import com.pelratra.android.appbase.Priceable
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.preferences.currency.CurrencySymbols
import com.pelratra.android.preferences.currency.PriceFormatter
import locator.ServiceLocator
import strings.AppStrings.CarStrings

fun CarPriceDisplayMode.getSummary(context: Context): String {
    return context.getString(summaryId)
}

/**
 * The format string gets two arguments in this order: the bare symbol for currencyCode, then the
 * code itself.
 */
fun CarPriceDisplayMode.getLongDescription(context: Context, currencyCode: String): String {
    return context.getString(
        longDescriptionId,
        ServiceLocator.get<CurrencySymbols>(CurrencySymbols::class.java).getSymbolAlone(currencyCode),
        currencyCode
    )
}

/**
 * Tests the value getDisplayPrice returns with isTotalPriceFinal left false; an info price passes
 * through getDisplayPrice unchanged, so the check still recognises it.
 */
fun CarPriceDisplayMode.isInfoPrice(
    priceable: Priceable,
    daysCount: Int
): Boolean {
    return PriceComparisons.isInfoPrice(getDisplayPrice(priceable, daysCount))
}

fun CarPriceDisplayMode.getPriceSubtitle(
    context: Context,
    provider: CarResultProvider
): String {
    if (!PriceComparisons.isInfoPrice(provider.totalPrice)) {
        // The mode plays no part in this label: a final total shows the provider's dayPrice,
        // otherwise totalPrice, and only an info-price total falls back to the mode's
        // priceSubtitleId.
        val displayPrice = if (provider.isTotalPriceFinal) provider.dayPrice else provider.totalPrice
        return context.getString(
            CarStrings.PRICE_OPTION_PRICE_PER_DAY,
            ServiceLocator.get<PriceFormatter>(PriceFormatter::class.java)
                .formatPriceRounded(displayPrice, provider.currencyCode)
        )
    }
    return context.getString(priceSubtitleId)
}

@JvmOverloads
fun CarPriceDisplayMode.getRoundedDisplayPrice(
    context: Context,
    priceable: Priceable,
    currencyCode: String,
    daysCount: Int,
    isTotalPriceFinal: Boolean,
    priceFormatter: PriceFormatter = ServiceLocator.get<PriceFormatter>(PriceFormatter::class.java),
): String {
    return if (isInfoPrice(priceable, daysCount)) {
        context.getString(CarStrings.CAR_RESULTS_PRICE_INFO_LABEL)
    } else {
        // A final total bypasses the mode, so with TOTAL_TAXES, a totalPrice of 40 and a daysCount
        // of 3, the result is 40 rather than 120.
        val displayPrice = if (isTotalPriceFinal) priceable.totalPrice else getDisplayPrice(priceable, daysCount)
        priceFormatter.formatPriceRounded(displayPrice, currencyCode)
    }
}
