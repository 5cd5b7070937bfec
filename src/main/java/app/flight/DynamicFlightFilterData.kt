/*
 * Holds the optional filters for a flight search, grouped by shape: value-set filters, composite
 * filters and one price range filter.
 */
package app.flight

/**
 * Every property defaults to null, so an absent filter is just left unset and each one needs a
 * null check before use.
 */
data class DynamicFlightFilterData(
    val airlines: FlightValueSetFilter? = null,
    val cabinClass: FlightValueSetFilter? = null,
    val flexDates: FlightValueSetFilter? = null,
    val quality: FlightValueSetFilter? = null,
    val flexOption: FlightValueSetFilter? = null,
    val bookingSites: FlightValueSetFilter? = null,
    val stops: FlightValueSetFilter? = null,
    val equipment: FlightValueSetFilter? = null,
    val transportations: FlightValueSetFilter? = null,
    val whiskyContent: FlightValueSetFilter? = null,
    val legLength: CompositeFilter? = null,
    val layover: CompositeFilter? = null,
    val stopsPerLeg: CompositeFilter? = null,
    val arrival: CompositeFilter? = null,
    val departure: CompositeFilter? = null,
    val price: FlightRangeFilter? = null
)
