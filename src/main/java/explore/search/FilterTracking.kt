/*
 * Declares the tracking calls for filter activity on the cars, flights and hotels results, along
 * with the value types they take. Each vertical has its own filter-group enum, change data class
 * and price-mode enum, so a call cannot mix one vertical's group with another's. Panel expand,
 * collapse and reset go through the ExpandCollapseReset methods, and option changes go through the
 * FilterChanges methods as a list. The no-or-low-results panel has its own clear-all and
 * single-filter reset calls.
 */
package explore.search

/**
 * Sends filter changes and filter-panel actions of the results screens to tracking, one method
 * family per vertical (cars, flights, hotels).
 */
interface FilterTracking {

    /**
     * searchId is nullable here and in the price-mode calls but not in trackCarsFilterChanges, so
     * option changes need a search id while panel actions do not.
     */
    fun trackCarsExpandCollapseReset(searchId: String?, filter: FilterKind, change: FilterChangeValue)
    /**
     * Several option changes go in one call as a list, one CarsFilterChange per option.
     */
    fun trackCarsFilterChanges(searchId: String, changes: List<CarsFilterChange>)
    fun trackCarsPriceModeChange(searchId: String?, priceMode: CarsPriceMode)

    fun trackFlightsExpandCollapseReset(searchId: String?, filter: FilterType, change: FilterChangeValue)
    fun trackFlightsFilterChanges(searchId: String, changes: List<FlightsFilterChange>)
    fun trackFlightsPriceModeChange(searchId: String?, priceMode: FlightsPriceMode)

    /**
     * The hotel details and hotels results calls share PriceModeOption, unlike cars and flights,
     * which each have their own price-mode enum.
     */
    fun trackHotelDetailsPriceModeChange(searchId: String?, priceMode: PriceModeOption)
    fun trackHotelsExpandCollapseReset(searchId: String?, filter: FilterEventType, change: FilterChangeValue)
    fun trackHotelsFilterChanges(searchId: String, changes: List<HotelsFilterChange>)
    fun trackHotelsPriceModeChange(searchId: String?, priceMode: PriceModeOption)

    fun trackNoOrLowResultsCarsClearAll()
    fun trackNoOrLowResultsFlightsClearAll()
    fun trackNoOrLowResultsStaysClearAll()
    fun trackNoOrLowResultsIndividualCarsFilterReset(filter: FilterKind)
    fun trackNoOrLowResultsIndividualFlightsFilterReset(filter: FilterType)
    /**
     * The stays reset takes the hotels enum FilterEventType; there is no separate stays filter
     * enum.
     */
    fun trackNoOrLowResultsIndividualStaysFilterReset(filter: FilterEventType)

    /** Cars filter groups. */
    enum class FilterKind(val trackingKey: String) {
        // trackingKey is a separate lowercase, hyphenated string, so renaming a constant leaves
        // its key unchanged; keys such as price and provider recur across the three group enums.
        LOCATION("location"),
        AGENCY("agency"),
        TYPE("type"),
        OPTIONS("options"),
        POLICIES("policies"),
        ECO_FRIENDLY("eco-friendly"),
        PROVIDER("provider"),
        CAR_SHARING("car-sharing"),
        PASSENGERS("passengers"),
        BAGS("bags"),
        PRICE("price"),
        PRICE_TYPE("price-type"),
        KNOWN_FEES("known-fees"),
    }

    /** Flights filter groups. */
    enum class FilterType(val trackingKey: String) {
        /**
         * This nested FilterType is distinct from flight.filters.FilterType, whose values are
         * camel-case names, so imports must pick the right one.
         */
        AIRLINES("airlines"),
        CABIN("cabin"),
        DURATION("duration"),
        AIRCRAFT("aircraft"),
        FLEX_DATE("flex-date"),
        FLEX_OPTIONS("flex-options"),
        AIRPORTS("airports"),
        PRICE("price"),
        PRICE_TYPE("price-type"),
        QUALITY("quality"),
        PROVIDER("provider"),
        STOPS("stops"),
        STOPS_MORE("stops-more"),
        NONSTOP("nonstop"),
        TIMES("times"),
        TRANSPORT_TYPE("transport-type"),
    }

    /** Hotels filter groups. */
    enum class FilterEventType(val trackingKey: String) {
        PRICE("price"),
        PRICE_TYPE("price-type"),
        FREEBIES("freebies"),
        OTHER("other"),
        LOCATION("location"),
        HOTEL_NAME("hotel-name"),
        HOTEL_CHAIN("hotel-chain"),
        STARS("stars"),
        REVIEWS("reviews"),
        AMENITIES("amenities"),
        STYLE("style"),
        PROPERTY_TYPE("property-type"),
        PROVIDER("provider"),
        NEIGHBORHOOD("neighborhood"),
        CITIES("cities"),
    }

    /** What happened to one filter option. */
    enum class FilterAction(val trackingKey: String) {
        SELECT("select"),
        UNSELECT("unselect"),
        INCREMENT("increment"),
        DECREMENT("decrement"),
    }

    /** What happened to a whole filter panel. */
    enum class FilterChangeValue(val trackingKey: String) {
        EXPAND("expand"),
        COLLAPSE("collapse"),
        RESET("reset"),
    }

    /** Which end of a car rental a location change applies to. */
    enum class LocationType(val trackingKey: String) {
        PICKUP("pickup"),
        DROP_OFF("dropoff"),
    }

    enum class CarsPriceMode(val trackingKey: String) {
        PER_DAY_PLUS_TAXES("per-day-plus-taxes"),
        TOTAL_PLUS_TAXES("total-plus-taxes"),
    }

    enum class FlightsPriceMode(val trackingKey: String) {
        PER_PERSON_PLUS_TAXES("per-person-plus-taxes"),
        TOTAL_PLUS_TAXES("total-plus-taxes"),
    }

    enum class PriceModeOption(val trackingKey: String) {
        PER_NIGHT("per-night"),
        PER_NIGHT_PLUS_TAXES("per-night-plus-taxes"),
        TOTAL_PLUS_TAXES("total-plus-taxes"),
    }

    /**
     * Only filter and value are required; the other fields default to null, so a change can be
     * built as CarsFilterChange(FilterKind.PRICE, "120").
     */
    data class CarsFilterChange(
        val filter: FilterKind,
        val value: String,
        val action: FilterAction? = null,
        val context: String? = null,
        val differentDropOff: LocationType? = null,
    )

    data class FlightsFilterChange(
        val filter: FilterType,
        val value: String,
        val action: FilterAction? = null,
        val context: String? = null,
    )

    /**
     * Hotels changes add hid, bid and nhid, each optional like action and context.
     */
    data class HotelsFilterChange(
        val filter: FilterEventType,
        val value: String,
        val action: FilterAction? = null,
        val context: String? = null,
        val hid: String? = null,
        val bid: String? = null,
        val nhid: String? = null,
    )
}
