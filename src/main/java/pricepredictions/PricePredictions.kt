package pricepredictions

import java.time.LocalDate

/**
 * The predicted prices for the days of a date picker, in one currency (null when the service
 * names none).
 */
data class PricePredictions(
    val currencyCode: PriceCurrencyCode?,
    val values: List<BriteRex>,
)

/** A currency code such as "USD". */
@JvmInline
value class PriceCurrencyCode(val value: String)

/**
 * The predicted price of one day, in full and short form, and how it compares with other days
 * (null when the service gives no verdict).
 */
data class BriteRex(
    val date: LocalDate,
    val formattedPrice: String,
    val compactFormattedPrice: String,
    val verdict: PriceVerdict?,
) {
    enum class PriceVerdict { CHEAP, REGULAR, HIGH }
}
