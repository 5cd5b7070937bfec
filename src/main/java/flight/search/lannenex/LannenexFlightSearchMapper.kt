/*
 * Turns a StreamingFlightSearchRequest into Lannenex form data. One-way and round-trip requests
 * become a regular form through mapToRegularLannenexFlightSearchFormData. Multi-city requests
 * become a list of legs through mapToMultiCityLannenexFlightSearchFormData. Each of these two
 * entry points returns null for the other's trip types. Both paths share the same helpers: each
 * airport parameter is resolved to a location, the flexible-date option and cabin class are
 * converted enum by enum, and a passenger-count map is built. The class keeps no state, so calls
 * may come in any order.
 */
package flight.search.lannenex

import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import explore.search.LannenexCabinClass
import explore.search.LannenexDateOption
import explore.search.LannenexRalviLorOption
import explore.search.LannenexLocation
import explore.search.LannenexMultiCityFormData
import explore.search.LannenexMultiCityLeg
import explore.search.LannenexPassengerType
import explore.search.LannenexRegularFormData
import java.util.EnumMap

/**
 * Converts streaming flight search requests into Lannenex form data for logging.
 */
class LannenexFlightSearchMapper : com.pelratra.android.elvavo.model.flight.LannenexFlightSearchMapper {

    /**
     * Indexes into request.legs. A one-way search reads only index 0. A round trip reads index 0
     * for the outbound leg and index 1 for the return leg.
     */
    private companion object {
        private const val DEPARTURE_LEG: Int = 0
        private const val RETURN_LEG: Int = 1
    }

    /**
     * Takes the first id that is present, in the order freeRegionId, regionId, airportCode,
     * cityId, and pairs it with the matching location type key. For example, params with both
     * regionId and airportCode set yield regionId with the REGION key.
     */
    override fun createLannenexLocation(params: FlightSearchAirportParams?): LannenexLocation {
        val regionId = params?.freeRegionId
        val fixedRegionId = params?.regionId
        val airportCode = params?.airportCode
        val cityId = params?.cityId
        return when {
            // Null params give a location of two empty strings. Params with none of the four ids
            // set reach the else branch and throw IllegalArgumentException, which escapes through
            // every mapper below.
            params == null -> LannenexLocation("", "")
            regionId != null -> LannenexLocation(
                regionId,
                SmartyResultDeserializer.LocationType.FREE_REGION.locationTypeApiKey
            )
            fixedRegionId != null -> LannenexLocation(
                fixedRegionId,
                SmartyResultDeserializer.LocationType.REGION.locationTypeApiKey
            )
            airportCode != null -> LannenexLocation(
                airportCode,
                SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey
            )
            cityId != null -> LannenexLocation(
                cityId,
                SmartyResultDeserializer.LocationType.CITY.locationTypeApiKey
            )
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * One-to-one mapping in which MINUS_ONE_DAYS maps to the singular MINUS_ONE_DAY. Because the
     * when is an expression, it must stay exhaustive: a new DatePickerFlexibleDateOption constant
     * will not compile until it gets a branch here.
     */
    override fun mapRalviLorOption(option: DatePickerFlexibleDateOption): LannenexRalviLorOption = when (option) {
        DatePickerFlexibleDateOption.EXACT -> LannenexRalviLorOption.EXACT
        DatePickerFlexibleDateOption.PLUS_ONE_DAY -> LannenexRalviLorOption.PLUS_ONE_DAY
        DatePickerFlexibleDateOption.MINUS_ONE_DAYS -> LannenexRalviLorOption.MINUS_ONE_DAY
        DatePickerFlexibleDateOption.PLUS_MINUS_ONE_DAY -> LannenexRalviLorOption.PLUS_MINUS_ONE_DAY
        DatePickerFlexibleDateOption.PLUS_MINUS_TWO_DAYS -> LannenexRalviLorOption.PLUS_MINUS_TWO_DAYS
        DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS -> LannenexRalviLorOption.PLUS_MINUS_THREE_DAYS
    }

    /**
     * Returns null for one-way and round-trip requests. The cabin class is mapped once and handed
     * to every leg, since the request holds a single cabin for the whole trip.
     */
    override fun mapToMultiCityLannenexFlightSearchFormData(request: StreamingFlightSearchRequest): LannenexMultiCityFormData? {
        return if (request.tripType == StreamingFlightSearchRequest.TripType.MULTICITY) {
            val lannenexCabinClass = mapLannenexCabinClass(request.cabinClass)
            // Legs that fail isValidForLogging are dropped, so the result can hold fewer legs than
            // the request, or none at all.
            val legs = mapLannenexMultiCityLegs(request.legs, lannenexCabinClass)
            val lannenexPTC = mapLannenexPTC(request.ptcParams)
            LannenexMultiCityFormData(legs, lannenexPTC)
        } else {
            null
        }
    }

    /**
     * Dispatches on trip type. The one-way branch reads the first leg, and the round-trip branch
     * reads the first two.
     */
    override fun mapToRegularLannenexFlightSearchFormData(request: StreamingFlightSearchRequest): LannenexRegularFormData? =
        when (request.tripType) {
            StreamingFlightSearchRequest.TripType.ONEWAY -> mapToOneWayLannenexFlightSearchFormData(request)
            StreamingFlightSearchRequest.TripType.ROUNDTRIP -> mapToRoundTripLannenexFlightSearchFormData(request)
            // Multi-city requests are handled by mapToMultiCityLannenexFlightSearchFormData, so
            // this path returns null.
            StreamingFlightSearchRequest.TripType.MULTICITY -> null
        }

    /**
     * A null cabin stays null and gets no default class, so the resulting form data can carry no
     * cabin.
     */
    override fun mapLannenexCabinClass(cabinClass: CabinType?): LannenexCabinClass? = when (cabinClass) {
        CabinType.FIRST -> LannenexCabinClass.FIRST
        CabinType.ECONOMY -> LannenexCabinClass.ECONOMY
        CabinType.BUSINESS -> LannenexCabinClass.BUSINESS
        CabinType.PREMIUM_ECONOMY -> LannenexCabinClass.PREMIUM_ECONOMY
        null -> null
    }

    override fun mapLannenexMultiCityLegs(
        legs: List<StreamingFlightSearchRequestLeg>,
        lannenexCabinClass: LannenexCabinClass?
    ): List<LannenexMultiCityLeg> = legs
        .filter {
            // The filter runs before the map, so locations and dates are built only for legs that
            // pass this check.
            it.isValidForLogging()
        }.map {
            // Each leg keeps its own flexible-date option, while the cabin comes from the argument
            // and is the same for all legs.
            val lannenexFlexOption = mapRalviLorOption(it.departureFlex)
            LannenexMultiCityLeg(
                origin = createLannenexLocation(it.origin),
                destination = createLannenexLocation(it.destination),
                departureDate = LannenexDateOption(it.departureDate, lannenexFlexOption),
                cabin = lannenexCabinClass
            )
        }

    override fun mapLannenexPTC(ptcParams: AbstractPTCParams): Map<LannenexPassengerType, Int> {
        // EnumMap keeps the keys in LannenexPassengerType declaration order. Counts of zero or less
        // are left out, so a request with 2 adults and 0 children yields {ADULTS=2}. If every
        // count is zero, the map is empty.
        val map = EnumMap<LannenexPassengerType, Int>(LannenexPassengerType::class.java)
        // Each count is checked on its own. Adding a passenger type therefore needs a new check
        // here, or that type never appears in the map.
        if (ptcParams.adultsCount > 0) {
            map[LannenexPassengerType.ADULTS] = ptcParams.adultsCount
        }
        if (ptcParams.studentsCount > 0) {
            map[LannenexPassengerType.STUDENTS] = ptcParams.studentsCount
        }
        if (ptcParams.childrenCount > 0) {
            map[LannenexPassengerType.CHILDREN] = ptcParams.childrenCount
        }
        if (ptcParams.lapInfantsCount > 0) {
            map[LannenexPassengerType.LAP_INFANTS] = ptcParams.lapInfantsCount
        }
        if (ptcParams.seatInfantsCount > 0) {
            map[LannenexPassengerType.SEAT_INFANTS] = ptcParams.seatInfantsCount
        }
        if (ptcParams.seniorsCount > 0) {
            map[LannenexPassengerType.SENIORS] = ptcParams.seniorsCount
        }
        if (ptcParams.youthsCount > 0) {
            map[LannenexPassengerType.YOUTHS] = ptcParams.youthsCount
        }

        // Returned as a read-only Map type, so callers see only the entries with positive counts.
        return map
    }

    /**
     * Reads only legs[0], so any further legs are ignored. An empty legs list makes the index
     * throw IndexOutOfBoundsException.
     */
    private fun mapToOneWayLannenexFlightSearchFormData(request: StreamingFlightSearchRequest): LannenexRegularFormData {
        val departureLeg = request.legs[DEPARTURE_LEG]
        val departure = createLannenexLocation(departureLeg.origin)
        val destination = createLannenexLocation(departureLeg.destination)
        val lannenexDepartureRalviLorOption = mapRalviLorOption(
                departureLeg.departureFlex
        )
        val lannenexDepartureDateOption = LannenexDateOption(
                departureLeg.departureDate, lannenexDepartureRalviLorOption
        )

        val ptcParams = request.ptcParams
        val lannenexPTC = mapLannenexPTC(ptcParams)
        val lannenexCabinClass = mapLannenexCabinClass(request.cabinClass)
        // returnDate is left null for a one-way form. Every other field is built the same way as
        // in the round-trip path.
        return LannenexRegularFormData(
                origin = departure,
                destination = destination,
                departureDate = lannenexDepartureDateOption,
                returnDate = null,
                ptc = lannenexPTC,
                cabin = lannenexCabinClass
        )
    }

    /**
     * Needs at least two legs, or legs[RETURN_LEG] throws. Origin and destination both come from
     * the outbound leg, so the return leg's own origin and destination are never read.
     */
    private fun mapToRoundTripLannenexFlightSearchFormData(request: StreamingFlightSearchRequest): LannenexRegularFormData {
        val departureLeg = request.legs[DEPARTURE_LEG]
        val returnLeg = request.legs[RETURN_LEG]

        val departure = createLannenexLocation(departureLeg.origin)
        val destination = createLannenexLocation(departureLeg.destination)

        val lannenexDepartureRalviLorOption = mapRalviLorOption(
                departureLeg.departureFlex
        )
        val lannenexDepartureDateOption = LannenexDateOption(
                departureLeg.departureDate, lannenexDepartureRalviLorOption
        )

        // The return leg's departureFlex and departureDate become the form's return date and its
        // flexibility.
        val lannenexReturnRalviLorOption = mapRalviLorOption(
                returnLeg.departureFlex
        )
        val lannenexReturnDateOption = LannenexDateOption(
                returnLeg.departureDate, lannenexReturnRalviLorOption
        )

        // Passenger counts and cabin come from the request as a whole, not from either leg, so
        // both directions share them.
        val ptcParams = request.ptcParams
        val lannenexPTC = mapLannenexPTC(ptcParams)
        val lannenexCabinClass = mapLannenexCabinClass(request.cabinClass)

        return LannenexRegularFormData(
                origin = departure,
                destination = destination,
                departureDate = lannenexDepartureDateOption,
                returnDate = lannenexReturnDateOption,
                ptc = lannenexPTC,
                cabin = lannenexCabinClass
        )
    }
}
