/*
 * Converts the flight predictions API response into domain PricePredictions and formats dates for
 * request parameters.
 */
package com.pelratra.android.datepicker.price.flight

import com.pelratra.android.core.util.CanonicalDateFormats
import pricepredictions.PriceCurrencyCode
import pricepredictions.BriteRex
import pricepredictions.PricePredictions
import java.time.LocalDate

internal fun LocalDate.formatForBackEnd(): String {
    return CanonicalDateFormats.toString(this)
}

private fun FlightPredictionsResponse.Prediction.isValid() = formattedMinPrice != null && compactFormattedMinPrice != null && date != null

fun FlightPredictionsResponse.toDomain() = PricePredictions(
    currencyCode = parameters?.currency?.let { PriceCurrencyCode(it) },
    values = predictions
        .filter { it.isValid() }
        .map {
            BriteRex(
                date = requireNotNull(it.date),
                formattedPrice = requireNotNull(it.formattedMinPrice),
                compactFormattedPrice = requireNotNull(it.compactFormattedMinPrice),
                verdict = it.color?.toVerdict()
            )
        }
)

/**
 * Maps the response colour to a price verdict; null or any other colour gives no verdict.
 */
private fun FlightPredictionsResponse.Color?.toVerdict() = when (this) {
    FlightPredictionsResponse.Color.GREEN -> BriteRex.PriceVerdict.CHEAP
    FlightPredictionsResponse.Color.ORANGE -> BriteRex.PriceVerdict.REGULAR
    FlightPredictionsResponse.Color.RED -> BriteRex.PriceVerdict.HIGH
    else -> null
}
