/*
 * Builds FlightSearchParameters from a StreamingFlightSearchRequest plus app-wide state: selected
 * currency, application settings, the chosen price option and a feature flag. map is the only
 * public entry point. It starts from fixed default sort and filter sets, adds extras based on
 * settings and the request's shape, then converts each nested part through private extension
 * mappers. Settings are read at each call, so two calls with the same request can differ.
 * mapCabinClass and mapPriceMode throw IllegalArgumentException on unsupported values, and that
 * exception propagates out of map.
 */
package com.pelratra.android.elvavo.service.flight

import app.search.location.CabinClass
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.filters.model.FilterPriceMode
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.DateFlexibility
import com.pelratra.android.search.flight.data.model.FlightPollStage
import com.pelratra.android.search.flight.data.model.FlightSearchParameters
import com.pelratra.android.search.flight.data.model.LegParameters
import com.pelratra.android.search.flight.data.model.PassengerCount
import flight.dynamic.models.PriceMode
import com.pelratra.android.search.flight.data.model.SortOption
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.toIrisLocation
import flight.filters.FilterType
import search.results2.PageSource
import app.settings.ApplicationSettings

class FlightSearchRequestMapper(
    private val appConfig: AppFeatureConfig,
    private val currencyRepository: CurrencyRepository,
    private val applicationSettings: ApplicationSettings,
    private val flightPriceModeHandler: FlightsPriceOptionSource,
) {
    /**
     * map copies this set before adding options, so per-request additions never change the shared
     * defaults.
     */
    private val defaultSorting = setOf(
        SortOption.PRICE,
        SortOption.BEST_VALUE,
        SortOption.DURATION,
        SortOption.EARLIEST,
    )

    /**
     * Fourteen filters are always offered. TRANSPORTATION, FLEX_DATES and WHISKY_CONTENT are added
     * to a copy in map when their conditions hold.
     */
    private val defaultFilters: Set<FilterType> = setOf(
        FilterType.AIRLINES,
        FilterType.AIRPORTS,
        FilterType.ARRIVAL,
        FilterType.CABIN_CLASS,
        FilterType.DEPARTURE,
        FilterType.EQUIPMENT,
        FilterType.FLEX_OPTION,
        FilterType.LAYOVER,
        FilterType.LEG_LENGTH,
        FilterType.PRICE,
        FilterType.QUALITY,
        FilterType.BOOKING_SITES,
        FilterType.STOPS,
        FilterType.STOPS_PER_LEG,
    )

    /**
     * The else branch covers null and any other CabinType value and throws, so a request without a
     * supported cabin makes map fail.
     */
    private fun StreamingFlightSearchRequest.mapCabinClass(): CabinClass = when (cabinClass) {
        CabinType.ECONOMY -> CabinClass.ECONOMY
        CabinType.PREMIUM_ECONOMY -> CabinClass.PREMIUM_ECONOMY
        CabinType.BUSINESS -> CabinClass.BUSINESS
        CabinType.FIRST -> CabinClass.FIRST
        else -> throw IllegalArgumentException("cabin class cannot be null")
    }

    /**
     * An expression when with no else, so it must list every DatePickerFlexibleDateOption value to
     * compile.
     */
    private fun StreamingFlightSearchRequestLeg.mapFlexSearchMode() = when (departureFlex) {
        DatePickerFlexibleDateOption.EXACT -> DateFlexibility.EXACT
        DatePickerFlexibleDateOption.MINUS_ONE_DAYS -> DateFlexibility.MINUS_ONE
        DatePickerFlexibleDateOption.PLUS_ONE_DAY -> DateFlexibility.PLUS_ONE
        DatePickerFlexibleDateOption.PLUS_MINUS_ONE_DAY -> DateFlexibility.PLUS_MINUS_ONE
        DatePickerFlexibleDateOption.PLUS_MINUS_TWO_DAYS -> DateFlexibility.PLUS_MINUS_TWO
        DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS -> DateFlexibility.PLUS_MINUS_THREE
    }

    /**
     * Produces one LegParameters per leg in the same order; an empty legs list gives an empty
     * list.
     */
    private fun StreamingFlightSearchRequest.mapLegs(): List<LegParameters> = legs.map { leg ->
        LegParameters(
            origin = leg.origin.toIrisLocation(),
            destination = leg.destination.toIrisLocation(),
            departureDate = leg.departureDate,
            flexSearchMode = leg.mapFlexSearchMode(),
        )
    }

    /**
     * Exhaustive over PageSource with no else, so adding a PageSource value requires a branch
     * here.
     */
    private fun PageSource.mapPageType() = when (this) {
        PageSource.FRONT_DOOR -> FlightPollStage.FRONT_DOOR
        PageSource.RESULTS_PAGE -> FlightPollStage.RESULTS
    }

    /**
     * Copies the counts as they are, with no range or total checks here.
     */
    private fun StreamingFlightSearchRequest.mapPassengerCount() = PassengerCount(
        infantInLapCount = ptcParams.lapInfantsCount,
        infantInSeatCount = ptcParams.seatInfantsCount,
        childCount = ptcParams.childrenCount,
        youthCount = ptcParams.youthsCount,
        adultCount = ptcParams.adultsCount,
        studentCount = ptcParams.studentsCount,
        seniorCount = ptcParams.seniorsCount,
    )

    /**
     * Returns null, not an empty set, unless the user has chosen payment methods. When they have,
     * the list becomes a set, so duplicates collapse.
     */
    private fun mapPaymentMethods(): Set<String>? = applicationSettings.selectedPaymentMethods
        .takeIf { applicationSettings.isPaymentMethodsSelectedByUser }
        ?.toSet()

    /**
     * DAILY_TAXES maps to PER_PERSON and TOTAL_TAXES to TOTAL. Any other mode throws with the mode
     * in the message.
     */
    private fun mapPriceMode() = when (val filterPriceMode = flightPriceModeHandler.getSelectedFlightsPriceOption().filterPriceMode) {
        FilterPriceMode.DAILY_TAXES -> PriceMode.PER_PERSON
        FilterPriceMode.TOTAL_TAXES -> PriceMode.TOTAL
        else -> throw IllegalArgumentException("unsupported price mode: $filterPriceMode")
    }

    fun map(request: StreamingFlightSearchRequest): FlightSearchParameters {
        val filters = defaultFilters.toMutableSet()
        if (applicationSettings.isBusesAndTrainsEnabled) {
            filters.add(FilterType.TRANSPORTATION)
        }
        // Strict less-than against 3: a flex-dated request with 2 legs gets FLEX_DATES, while one
        // with 3 or more legs does not.
        if (request.isFlexDated && request.legs.size < MULTI_STOP_FLIGHT_LEG_SIZE) {
            filters.add(FilterType.FLEX_DATES)
        }
        if (appConfig.Feature_Horizontal_Filter_Flights()) {
            filters.add(FilterType.WHISKY_CONTENT)
        }

        // LESS_CO2 is the only sort option that can be added, and only when the CO2 setting is on.
        val sorting = defaultSorting.toMutableSet()
        if (applicationSettings.isCO2FilterEnabled) {
            sorting.add(SortOption.LESS_CO2)
        }

        // Every mapper runs during construction, so any exception from mapCabinClass or
        // mapPriceMode is thrown from map itself.
        return FlightSearchParameters(
            passengerCount = request.mapPassengerCount(),
            cabinClass = request.mapCabinClass(),
            checkedBagCount = request.checkedBagsCount,
            carryOnBagCount = request.carryOnBagsCount,
            priceMode = mapPriceMode(),
            paymentMethods = mapPaymentMethods(),
            availableSorting = sorting,
            availableFilters = filters,
            currencyCode = currencyRepository.selectedCurrencyCode,
            legs = request.mapLegs(),
            serializedFilters = request.encodedDeeplinkFilterState,
            bookingOptionFilters = request.encodedClientFilterStateIris,
            pageType = request.pageType.mapPageType(),
            isPriceCheck = request.isPriceCheck,
        )
    }

    companion object {
        /**
         * Leg count at which flex-date filtering stops being offered.
         */
        private const val MULTI_STOP_FLIGHT_LEG_SIZE = 3
    }
}
