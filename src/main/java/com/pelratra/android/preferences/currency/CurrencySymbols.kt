package com.pelratra.android.preferences.currency

import java.text.DecimalFormat
import java.util.Locale

/**
 * Currency symbols and the cached number formats prices are shown with (see CurrencyFormatterImpl).
 */
interface CurrencySymbols {
    fun formatCurrencyWithSymbol(currencyCode: String): String
    fun getRoundedDecimalFormat(currencyCode: String, locale: Locale): DecimalFormat
    fun getRoundedHalfUpDecimalFormat(currencyCode: String, locale: Locale): DecimalFormat
    fun getSymbolAlone(currencyCode: String): String
}
