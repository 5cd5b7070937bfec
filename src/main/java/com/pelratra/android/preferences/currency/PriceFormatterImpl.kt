/*
 * Formats prices for display by taking a cached DecimalFormat from the CurrencySymbols formatter
 * for the default locale and passing its output through getPriceFormatted for right-to-left
 * handling. Overloads without a currency code read the repository's selected code at call time and
 * delegate to the coded variant. The Rounded methods use the round-up format and the HalfUp
 * methods the half-up format, both with no fraction digits.
 */
package com.pelratra.android.preferences.currency

import app.settings.RightToLeftSettings
import com.pelratra.android.core.util.I18NUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

/**
 * This class creates proper formatted prices for the currently selected currency.
 */
class PriceFormatterImpl(
    private val currencyRepository: CurrencyRepository,
    private val currencyFormatter: CurrencySymbols,
    private val i18NUtils: I18NUtils,
    private val configurationSettings: RightToLeftSettings,
) : PriceFormatter {

    override fun formatPriceRounded(totalPrice: BigDecimal): String {
        return formatPriceRounded(totalPrice, currencyRepository.selectedCurrencyCode)
    }

    override fun formatPriceRounded(totalPrice: BigDecimal, currencyCode: String): String {
        // Locale.getDefault is read on each call, so a default-locale change makes the formatter
        // rebuild its caches next time; for example, 19.20 in USD under en_US formats as $20.
        val decimalFormat = currencyFormatter.getRoundedDecimalFormat(currencyCode, Locale.getDefault())
        return getPriceFormatted(decimalFormat.format(totalPrice))
    }

    override fun formatPriceRounded(totalPrice: Int): String {
        return formatPriceRounded(totalPrice, currencyRepository.selectedCurrencyCode)
    }

    override fun formatPriceRounded(totalPrice: Int, currencyCode: String): String {
        val decimalFormat = currencyFormatter.getRoundedDecimalFormat(currencyCode, Locale.getDefault())
        return getPriceFormatted(decimalFormat.format(totalPrice))
    }

    override fun formatPriceRoundedHalfUp(price: BigDecimal): String {
        return formatPriceRoundedHalfUp(price, currencyRepository.selectedCurrencyCode)
    }

    override fun formatPriceRoundedHalfUp(price: BigDecimal, currencyCode: String): String {
        // Half-up rounding to whole units turns 19.50 into 20 and 19.49 into 19.
        return getPriceFormatted(getRoundedHalfUpDecimalFormatter(currencyCode).format(price))
    }

    override fun formatPriceRoundedHalfUp(price: Int): String {
        return formatPriceRoundedHalfUp(price, currencyRepository.selectedCurrencyCode)
    }

    override fun formatPriceRoundedHalfUp(price: Int, currencyCode: String): String {
        return getPriceFormatted(getRoundedHalfUpDecimalFormatter(currencyCode).format(price))
    }

    override fun getRoundedHalfUpDecimalFormatter(currencyCode: String): DecimalFormat {
        return currencyFormatter.getRoundedHalfUpDecimalFormat(currencyCode, Locale.getDefault())
    }

    private fun isRtl(): Boolean = configurationSettings.isRTL()

    /**
     * Returns the price as is, or as bidirectional text when the layout is right-to-left.
     */
    override fun getPriceFormatted(price: String): String {
        // In a left-to-right layout the formatted text passes through unchanged.
        val returnPrice: String? = if (!isRtl()) {
            price
        } else null
        // In a right-to-left layout the bidirectional form from I18NUtils is used, and an empty
        // string if that returns null.
        return returnPrice ?: i18NUtils.getBidirectionalText(price) ?: ""
    }
}
