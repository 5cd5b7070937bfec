/*
 * Declares how a StreamingFlightSearchRequest becomes regular or multi-city form data. The pieces
 * are legs, passenger counts, cabin class, location and the flexible-date option. The form-data
 * and cabin-class functions may return null, while the others must return a value.
 */
package com.pelratra.android.elvavo.model.flight

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import explore.search.LannenexCabinClass
import explore.search.LannenexRalviLorOption
import explore.search.LannenexLocation
import explore.search.LannenexMultiCityFormData
import explore.search.LannenexMultiCityLeg
import explore.search.LannenexPassengerType
import explore.search.LannenexRegularFormData

/**
 * Converts a streaming flight search request and its parts into the Lannenex form data models.
 */
interface LannenexFlightSearchMapper {
    fun mapToRegularLannenexFlightSearchFormData(request: StreamingFlightSearchRequest): LannenexRegularFormData?

    fun mapToMultiCityLannenexFlightSearchFormData(request: StreamingFlightSearchRequest): LannenexMultiCityFormData?

    fun mapLannenexMultiCityLegs(legs: List<StreamingFlightSearchRequestLeg>, lannenexCabinClass: LannenexCabinClass?): List<LannenexMultiCityLeg>

    /**
     * Yields a count per passenger type rather than a list of travelers.
     */
    fun mapLannenexPTC(ptcParams: AbstractPTCParams): Map<LannenexPassengerType, Int>

    fun mapLannenexCabinClass(cabinClass: CabinType?): LannenexCabinClass?

    fun createLannenexLocation(params: FlightSearchAirportParams?): LannenexLocation

    /**
     * Unlike the other mappers, the option parameter is non-null and the result must be non-null
     * too.
     */
    fun mapRalviLorOption(option: DatePickerFlexibleDateOption): LannenexRalviLorOption
}
