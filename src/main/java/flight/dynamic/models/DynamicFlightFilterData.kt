/*
 * Groups the optional filter sections of a dynamic flight search into one serializable value,
 * where every section defaults to null so a missing key decodes as absent.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes this class's serialized type name, so renaming or moving the Kotlin class
 * keeps polymorphic encoding unchanged; ten sections share one type, five another, and price alone
 * has a third.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.DynamicFlightFilterData")
data class DynamicFlightFilterData(
    val airlines: FlightQueryLocationDetails? = null,
    val cabinClass: FlightQueryLocationDetails? = null,
    val flexDates: FlightQueryLocationDetails? = null,
    val quality: FlightQueryLocationDetails? = null,
    val flexOption: FlightQueryLocationDetails? = null,
    val bookingSites: FlightQueryLocationDetails? = null,
    val stops: FlightQueryLocationDetails? = null,
    val equipment: FlightQueryLocationDetails? = null,
    val transportations: FlightQueryLocationDetails? = null,
    val whiskyContent: FlightQueryLocationDetails? = null,
    val legLength: FlightCompositeFilter? = null,
    val layover: FlightCompositeFilter? = null,
    val stopsPerLeg: FlightCompositeFilter? = null,
    val arrival: FlightCompositeFilter? = null,
    val departure: FlightCompositeFilter? = null,
    val price: FlightRangeFilter? = null
)
