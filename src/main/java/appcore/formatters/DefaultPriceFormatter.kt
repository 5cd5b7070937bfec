package appcore.formatters

import appcore.formatting.PriceFormatter
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats a price in the given currency with the device locale's currency format.
 */
class DefaultPriceFormatter : PriceFormatter {
    override fun format(amount: BigDecimal, currencyCode: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = Currency.getInstance(currencyCode)
        return format.format(amount)
    }
}
