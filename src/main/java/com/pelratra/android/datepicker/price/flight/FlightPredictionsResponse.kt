package com.pelratra.android.datepicker.price.flight

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.LocalDateSerializer
import java.time.LocalDate

/**
 * The answer of [FlightPredictionsApiService]: whether it succeeded (else [error] tells why), the
 * currency of the prices and one prediction a day.
 */
@Serializable
data class FlightPredictionsResponse(
    @SerialName("success") val isSuccess: Boolean = false,
    val error: String? = null,
    val parameters: Parameters? = null,
    val predictions: List<Prediction> = emptyList(),
) {
    @Serializable
    data class Parameters(val currency: String? = null)

    /** One day's predicted lowest price, in full and short form, with its colour against the other days. */
    @Serializable
    data class Prediction(
        @Serializable(with = LocalDateSerializer::class) val date: LocalDate? = null,
        val formattedMinPrice: String? = null,
        val compactFormattedMinPrice: String? = null,
        val color: Color? = null,
    )

    enum class Color { GREEN, ORANGE, RED }
}
