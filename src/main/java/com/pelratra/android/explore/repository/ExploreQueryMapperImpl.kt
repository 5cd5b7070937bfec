/*
 * Builds the next explore query by starting from the query held in the current state, then
 * overriding fields that an optional request carries, and finally filling a missing origin airport
 * from a default that is called lazily. Without prior state, the dates run from today to a fixed
 * number of months ahead, both flex options are EXACT, the dates mode is ANYTIME and the currency
 * is the repository's selected code.
 */
package com.pelratra.android.explore.repository

import explore.DatesMode
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreQuery
import com.pelratra.android.preferences.currency.CurrencyRepository
import java.time.LocalDate

internal class ExploreQueryMapperImpl(
    private val currencyRepository: CurrencyRepository,
) : ExploreQueryMapper {
    override suspend fun mapRequest(
        request: ExploreRequest?,
        currentState: ExploreState?,
        defaultAirportCode: suspend () -> String?,
    ): ExploreQuery {
        val existingQuery = currentState?.query
        var airportCode = existingQuery?.airportCode.orEmpty()
        var destinationId = existingQuery?.destinationId
        var destinationCodeType = existingQuery?.destinationCodeType
        var firstDate = existingQuery?.firstDate ?: LocalDate.now()
        var lastDate =
            existingQuery?.lastDate ?: LocalDate.now().plusMonths(ExploreQuery.MAX_MONTHS_TO_ADD_IN_QUERY.toLong())
        // The flex options, currency and useStaticResult are never read from the request, so only
        // the existing query can supply them.
        var departureFlex = existingQuery?.departureFlex ?: DatePickerFlexibleDateOption.EXACT
        var returnFlex = existingQuery?.returnFlex ?: DatePickerFlexibleDateOption.EXACT
        var datesMode = existingQuery?.datesMode ?: DatesMode.ANYTIME
        var stops = existingQuery?.stops
        var isNonStop = existingQuery?.isNonStop
        var currencyCode = existingQuery?.currencyCode ?: currencyRepository.selectedCurrencyCode
        var cameraPosition = existingQuery?.cameraPosition
        var useStaticResult = existingQuery?.useStaticResult
        var tripDurationDays = existingQuery?.tripDurationDays
        var tripDurationDaysMin = existingQuery?.tripDurationDaysMin
        var typeOfTrip = existingQuery?.typeOfTrip

        // Destination, non-stop, trip-duration and trip-type fields are copied even when null,
        // which clears earlier values. Dates, dates mode and stops replace the state only when the
        // request supplies them.
        request?.let {
            // A null request airport becomes empty here, so the fallback below applies instead of
            // the state's airport being kept.
            airportCode = it.airportCode.orEmpty()
            destinationId = it.destinationId
            destinationCodeType = it.destinationCodeType
            it.firstDate?.let { date -> firstDate = date }
            it.lastDate?.let { date -> lastDate = date }
            it.datesMode?.let { dates -> datesMode = dates }
            // The check uses the dates after any overrides. A range whose first date is before its
            // last takes the request's region, while equal or reversed dates keep the previous
            // camera position.
            if (firstDate.isBefore(lastDate)) {
                cameraPosition = it.destinationRegion
            }
            it.stops.stopsParamValue?.let { stop -> stops = stop }
            isNonStop = it.isNonStop
            tripDurationDays = it.tripDurationDays
            tripDurationDaysMin = it.tripDurationDaysMin
            typeOfTrip = it.typeOfTrip
        }

        // Fall back to the supplied default origin when no airport is known yet
        if (airportCode.isEmpty()) {
            // The default supplier is invoked, and may suspend, only when neither the request nor
            // the state gave an airport. A null result leaves the code empty.
            airportCode = defaultAirportCode().orEmpty()
        }

        // The arguments are positional, so their order must match the ExploreQuery constructor's
        // parameter order.
        return ExploreQuery(
            airportCode,
            destinationId,
            destinationCodeType,
            firstDate,
            lastDate,
            departureFlex,
            returnFlex,
            datesMode,
            stops,
            isNonStop,
            currencyCode,
            cameraPosition,
            useStaticResult,
            tripDurationDays,
            tripDurationDaysMin,
            typeOfTrip,
        )
    }
}
