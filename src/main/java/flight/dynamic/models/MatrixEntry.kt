/*
 * Models one serializable entry: a depart filter value, optional return value and price, three
 * flags, a date range and flight details.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present when decoding; the ones defaulted to null may be
 * omitted.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.MatrixEntry")
data class MatrixEntry(
    val departFilterValue: String,
    val returnFilterValue: String? = null,
    val price: Price? = null,
    val queryDate: Boolean,
    val selected: Boolean,
    val disabled: Boolean,
    val dateRange: Int,
    val departDayAway: Int? = null,
    val returnDayAway: Int? = null,
    val allFlights: FlightDetails,
    val nonStopsFlights: FlightDetails? = null,
)
