/*
 * Builds and caches DecimalFormat instances that show currency amounts in whole units, and answers
 * symbol lookups for currency codes. The rounded getters first empty every cache when the
 * requested locale differs from the stored one. They then return the cached format for the code or
 * build one through getDecimalFormat, which resolves the Currency, sets the rounding mode, applies
 * a per-code symbol and removes fraction digits. Symbol lookups fall back to the raw code when the
 * JDK cannot resolve it.
 */
package com.pelratra.android.preferences.currency

import com.pelratra.android.appbase.R
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * This class holds cached instances of currency formats.
 */
internal class CurrencyFormatterImpl(private val i18NUtils: I18NUtils) : CurrencySymbols {

    /**
     * Maps from currency code to a built format; all four are emptied together when the locale
     * changes.
     */
    private val exactFormat: MutableMap<String, DecimalFormat> = mutableMapOf()
    private val exactCurrencyCodeFormat: MutableMap<String, DecimalFormat> = mutableMapOf()
    private val roundedFormat: MutableMap<String, DecimalFormat> = mutableMapOf()
    private val roundedHalfUpFormat: MutableMap<String, DecimalFormat> = mutableMapOf()
    /**
     * Locale the cached formats were built for; it starts as the JVM default and only
     * clearFormatsIfLocaleChanged replaces it.
     */
    private var locale: Locale = Locale.getDefault()

    /**
     * Returns the appropriate Currency for the given currency code and takes care of handling some special cases.
     *
     * @param currencyCode the code of a valid currency
     * @return the equivalent [Currency]
     */
    private fun getCurrency(currencyCode: String): Currency {
        // The JDK throws IllegalArgumentException for codes it does not know; only BYN is rescued,
        // yielding the USD Currency, and any other unknown code rethrows the original exception.
        return try {
            Currency.getInstance(currencyCode)
        } catch (iae: IllegalArgumentException) {
            when (currencyCode) {
                BY_RUBLES -> {
                    // Belarusian rubles fall back to US dollars
                    Currency.getInstance(US_DOLLARS)
                }
                else -> {
                    throw iae
                }
            }
        }
    }

    /**
     * Get the currency symbol or null if it's not found
     *
     * @param currencyCode the code of a valid currency
     * @return the symbol of the currency, or null
     */
    private fun getCurrencySymbolOrNull(currencyCode: String): String? {
        // No BYN fallback applies here; any exception is logged and turned into null, and the
        // symbol is taken for the default display locale.
        return try {
            Currency.getInstance(currencyCode).symbol
        } catch (e: Exception) {
            Logger.error(throwable = e)
            return null
        }
    }

    private fun getDecimalFormat(currencyCode: String, round: RoundingMode, locale: Locale): DecimalFormat {
        // Syncs the stored locale to the argument before setCurrencySymbol reads it, even when
        // getDecimalFormat is reached from a getOrPut.
        clearFormatsIfLocaleChanged(locale)

        val currency = getCurrency(currencyCode)
        // The cast expects the JDK to return a DecimalFormat for this locale; any other
        // NumberFormat subtype would throw ClassCastException.
        val decimalFormat = NumberFormat.getCurrencyInstance(locale) as DecimalFormat
        // Setting the currency also resets the format's currency symbol, so the symbol override
        // must come after this line.
        decimalFormat.currency = currency
        decimalFormat.roundingMode = round
        setCurrencySymbol(decimalFormat, currency, currencyCode)
        // With no fraction digits the rounding mode decides the whole-unit result; for example
        // 12.10 shows as 13 under UP and 12 under HALF_UP, and 12.50 shows as 13 under both.
        decimalFormat.maximumFractionDigits = 0
        return decimalFormat
    }

    @Synchronized
    private fun clearFormatsIfLocaleChanged(locale: Locale) {
        // Locale.equals compares language, country and variant, so en_US versus en_GB counts as a
        // change and drops every cached format.
        if (!isSameAsCurrentLocale(locale)) {
            exactFormat.clear()
            exactCurrencyCodeFormat.clear()
            roundedFormat.clear()
            roundedHalfUpFormat.clear()
            // The stored locale becomes the locale argument.
            this.locale = locale
        }
    }

    private fun isSameAsCurrentLocale(locale: Locale): Boolean = this.locale == locale

    private fun setCurrencySymbol(
        decimalFormat: DecimalFormat,
        parsedCurrency: Currency,
        currencyCode: String,
    ) {
        val symbols = decimalFormat.decimalFormatSymbols
        // Uses the stored locale, which the caller has already set equal to the requested one.
        val parsedSymbol = parsedCurrency.getSymbol(locale)
        // AED shows its own code rather than a localized symbol, and KRW uses the fixed won sign.
        // Any other code takes the localized symbol, with the code as a fallback.
        val symbol = when (currencyCode) {
            AE_DIRHAMS -> currencyCode
            KR_WON -> KR_WON_SYMBOL
            else -> parsedSymbol ?: currencyCode
        }

        symbols.currencySymbol = symbol
        // For KRW the prefix is cleared and the sign moves after the number, so 5000 shows as the
        // grouped digits followed by the won sign.
        if (currencyCode == KR_WON) {
            decimalFormat.positivePrefix = ""
            decimalFormat.positiveSuffix = symbols.currencySymbol
        }

        // getDecimalFormatSymbols returns a copy, so the edited symbols take effect only once they
        // are set back here.
        decimalFormat.decimalFormatSymbols = symbols
    }

    override fun formatCurrencyWithSymbol(currencyCode: String): String {
        val currencySymbol = getCurrencySymbolOrNull(currencyCode)

        // Uses the CURRENCY_DISPLAY string, given the symbol and code, only when a symbol exists
        // and differs from the code. An unknown code, or one whose symbol is the code itself,
        // returns the bare code.
        return currencySymbol
            ?.takeIf { it != currencyCode }
            ?.let {
                i18NUtils.getString(R.string.CURRENCY_DISPLAY, it, currencyCode)
            } ?: currencyCode
    }

    override fun getRoundedDecimalFormat(currencyCode: String, locale: Locale): DecimalFormat {
        clearFormatsIfLocaleChanged(locale)
        // getOrPut builds a format once per code for the current locale, and every caller then
        // shares that same mutable DecimalFormat instance.
        return roundedFormat.getOrPut(
            currencyCode,
        ) {
            getDecimalFormat(currencyCode, RoundingMode.UP, locale)
        }
    }

    override fun getRoundedHalfUpDecimalFormat(currencyCode: String, locale: Locale): DecimalFormat {
        clearFormatsIfLocaleChanged(locale)
        // Kept in a separate map from the round-up formats so both modes can be cached for the
        // same code.
        return roundedHalfUpFormat.getOrPut(
            currencyCode,
        ) {
            getDecimalFormat(currencyCode, RoundingMode.HALF_UP, locale)
        }
    }

    override fun getSymbolAlone(currencyCode: String): String {
        val currency = try {
            // Goes through getCurrency, so BYN yields the USD symbol here, while any other unknown
            // code returns the code itself.
            getCurrency(currencyCode)
        } catch (e: IllegalArgumentException) {
            null
        }

        return currency?.symbol ?: currencyCode
    }

    companion object {
        private const val BY_RUBLES = "BYN"
        private const val US_DOLLARS = "USD"
        private const val KR_WON = "KRW"
        private const val KR_WON_SYMBOL = "원"
        private const val AE_DIRHAMS = "AED"
    }
}
