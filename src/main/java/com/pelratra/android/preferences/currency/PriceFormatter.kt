/*
 * Declares price formatting for whole-unit display: overloads take a BigDecimal or Int amount,
 * with or without an explicit currency code, and round either up or half-up; getPriceFormatted is
 * the last step, adapting a formatted string to the text direction.
 */
package com.pelratra.android.preferences.currency

import java.math.BigDecimal
import java.text.DecimalFormat

interface PriceFormatter {
    /**
     * Format price without decimals
     */
    fun formatPriceRounded(totalPrice: BigDecimal): String
    fun formatPriceRounded(totalPrice: BigDecimal, currencyCode: String): String
    fun formatPriceRounded(totalPrice: Int, currencyCode: String): String
    fun formatPriceRounded(totalPrice: Int): String
    fun formatPriceRoundedHalfUp(price: BigDecimal): String
    fun formatPriceRoundedHalfUp(price: BigDecimal, currencyCode: String): String
    fun formatPriceRoundedHalfUp(price: Int): String
    fun formatPriceRoundedHalfUp(price: Int, currencyCode: String): String
    fun getRoundedHalfUpDecimalFormatter(currencyCode: String): DecimalFormat
    fun getPriceFormatted(price: String): String
}
