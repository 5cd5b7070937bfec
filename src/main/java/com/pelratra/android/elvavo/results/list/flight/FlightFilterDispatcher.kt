/*
 * Routes reading and writing of each flight filter's configuration to the accessor that owns it.
 * get picks an accessor from a FlightFilterType value, and set picks one from the runtime subtype
 * of the FilterConfig it receives, so a caller can fetch a config for a type, change it and hand
 * it back without knowing which accessor handles it. Both paths pass FlightSearchState and
 * FlightFilterData straight through, and the two tables pair each filter kind with the same
 * accessor, keeping reads and writes on one object.
 */
package com.pelratra.android.elvavo.results.list.flight

import flight.filter.AircraftFlightFilterConfig
import flight.filter.AirlinesFlightFilterConfig
import flight.filter.AirportsFlightFilterConfig
import flight.filter.BagsFlightFilterConfig
import flight.filter.BookingSitesFlightFilterConfig
import flight.filter.CabinClassFlightFilterConfig
import flight.filter.DurationFlightFilterConfig
import flight.filter.FlexDatesFlightFilterConfig as FlexDatesFilterConfig
import flight.filter.FlexibleOptionsFlightFilterConfig as FlexibleOptionsFilterConfig
import flight.filter.FilterConfig
import flight.filter.FlightFilterType
import flight.filter.FlightPriceFilterConfig
import flight.filter.InstantBookingFlightFilterConfig as InstantBookingFilterConfig
import flight.filter.LayoverAirportsFlightFilterConfig as LayoverAirportsFilterConfig
import flight.filter.PaymentMethodsFlightFilterConfig as PaymentMethodsFilterConfig
import flight.filter.QualityFlightFilterConfig as QualityFilterConfig
import flight.filter.StopsFlightFilterConfig
import flight.filter.TimesFlightFilterConfig
import flight.filter.TransportationFlightFilterConfig

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

/**
 * Holds one injected accessor per filter kind, seventeen in all, each used by both get and set;
 * the dispatcher has no fields beyond these, so any state a set changes lives in the accessors or
 * the objects passed in.
 */
internal class FlightFilterDispatcher(
        private val airlineAccessor: AllianceFilterMapper,
        private val stopsAccessor: StopsFilterMapper,
        private val timesAccessor: TimeFilterMapper,
        private val bagsAccessor: BagsConfigProvider,
        private val durationAccessor: FlightRangeFilterConfigMapper,
        private val airportsAccessor: FlightAirportFilterMapper,
        private val layoverAirportsAccessor: LayoverAirportsFilterAccessor,
        private val aircraftAccessor: EquipmentFilterHandler2,
        private val cabinClassAccessor: CabinsFilterMapper,
        private val bookingSitesAccessor: SitesFilter,
        private val transportationAccessor: TransportationFilterAccessor,
        private val qualityAccessor: CategorySelectionMapper,
        private val paymentMethodsAccessor: PaymentMethodConfigMapper,
        private val flightPriceAccessor: PriceFilterConfigHandler,
        private val flexDatesAccessor: RalviLorGridFactory,
        private val flexOptionsAccessor: EmptyFlightFilterHandler,
        private val instantBookingAccessor: InstantBookingFilterConfigAccessor
) {
    /**
     * Returns the accessor's FilterConfig for the requested type. The when is an expression over
     * an enum with no else, so the compiler demands a branch for every FlightFilterType value, and
     * adding a value fails compilation until it is mapped here.
     */
    operator fun get(filterType: FlightFilterType, searchState: FlightSearchState, filterData: FlightFilterData): FilterConfig {
        return when (filterType) {
            FlightFilterType.AIRLINES -> airlineAccessor.get(searchState, filterData)
            FlightFilterType.STOPS -> stopsAccessor.get(searchState, filterData)
            FlightFilterType.TIMES -> timesAccessor.get(searchState, filterData)
            FlightFilterType.BAGS -> bagsAccessor.get(searchState, filterData)
            FlightFilterType.DURATION -> durationAccessor.get(searchState, filterData)
            FlightFilterType.AIRPORTS -> airportsAccessor.get(searchState, filterData)
            FlightFilterType.LAYOVER_AIRPORTS -> layoverAirportsAccessor.get(searchState, filterData)
            FlightFilterType.CABIN_CLASS -> cabinClassAccessor.get(searchState, filterData)
            FlightFilterType.BOOKING_SITES -> bookingSitesAccessor.get(searchState, filterData)
            FlightFilterType.TRANSPORTATION_OPTIONS -> transportationAccessor.get(searchState, filterData)
            FlightFilterType.FLIGHT_QUALITY -> qualityAccessor.get(searchState, filterData)
            FlightFilterType.PRICE -> flightPriceAccessor.get(searchState, filterData)
            FlightFilterType.FLEX_DATES -> flexDatesAccessor.get(searchState, filterData)
            FlightFilterType.FLEXIBLE_OPTIONS -> flexOptionsAccessor.get(searchState, filterData)
            // AIRCRAFT is served by aircraftAccessor, the EquipmentFilterHandler2 instance, not by
            // the EquipmentFilterHandler object.
            FlightFilterType.AIRCRAFT -> aircraftAccessor.get(searchState, filterData)
            FlightFilterType.PAYMENT_METHODS -> paymentMethodsAccessor.get(searchState, filterData)
            FlightFilterType.INSTANT_BOOKING -> instantBookingAccessor.get(searchState, filterData)
        }
    }

    /**
     * Writes a config back through the accessor matching its runtime class; each is check
     * smart-casts config, so every accessor's set receives the narrowed subtype. Aliased names
     * such as QualityFilterConfig are the same flight.filter classes imported under shorter names.
     */
    operator fun set(config: FilterConfig, searchState: FlightSearchState, filterData: FlightFilterData) {
        // With no else branch this when expression compiles only if every FilterConfig subtype has
        // a case, so a new config class needs its branch here; order would matter only if one
        // listed class extended another, since the first matching is check wins.
        return when (config) {
            is AirlinesFlightFilterConfig -> airlineAccessor.set(config, searchState, filterData)
            is StopsFlightFilterConfig -> stopsAccessor.set(config, searchState, filterData)
            is TimesFlightFilterConfig -> timesAccessor.set(config, searchState, filterData)
            is BagsFlightFilterConfig -> bagsAccessor.set(config, searchState, filterData)
            is DurationFlightFilterConfig -> durationAccessor.set(config, searchState, filterData)
            is AirportsFlightFilterConfig -> airportsAccessor.set(config, searchState, filterData)
            is LayoverAirportsFilterConfig -> layoverAirportsAccessor.set(config, searchState, filterData)
            is CabinClassFlightFilterConfig -> cabinClassAccessor.set(config, searchState, filterData)
            is BookingSitesFlightFilterConfig -> bookingSitesAccessor.set(config, searchState, filterData)
            is TransportationFlightFilterConfig -> transportationAccessor.set(config, searchState, filterData)
            is QualityFilterConfig -> qualityAccessor.set(config, searchState, filterData)
            is PaymentMethodsFilterConfig -> paymentMethodsAccessor.set(config, searchState, filterData)
            is FlightPriceFilterConfig -> flightPriceAccessor.set(config, searchState, filterData)
            is AircraftFlightFilterConfig -> aircraftAccessor.set(config, searchState, filterData)
            is FlexDatesFilterConfig -> flexDatesAccessor.set(config, searchState, filterData)
            is FlexibleOptionsFilterConfig -> flexOptionsAccessor.set(config, searchState, filterData)
            is InstantBookingFilterConfig -> instantBookingAccessor.set(config, searchState, filterData)
        }
    }
}
