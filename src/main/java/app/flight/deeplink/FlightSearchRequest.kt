/*
 * Holds the parameters of a flight search as parallel per-leg lists plus passenger counts and
 * options, and turns them into request objects. The lists line up by index: leg i uses origins[i],
 * destinations[i], departureDates[i] and departureFlexOptions[i]. prepareForRequest may add a
 * return leg or force exact dates, and isValidForRequest checks that the four lists have equal
 * length. That check guards buildLegs, which reads by origin index. buildPtcParams folds the
 * traveller counts into passenger-type params.
 */
package app.flight.deeplink

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2.builder
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import java.time.LocalDate

class FlightSearchRequest {

    val origins: MutableList<FlightSearchAirportParams> = mutableListOf()
    val destinations: MutableList<FlightSearchAirportParams> = mutableListOf()
    val departureDates: MutableList<LocalDate> = mutableListOf()
    val departureFlexOptions: MutableList<DatePickerFlexibleDateOption> = mutableListOf()
    var cabinClass: CabinType = CabinType.ECONOMY
    var adultsCount: Int = 0
    var studentsCount: Int = 0
    var seniorsCount: Int = 0
    var youthsCount: Int = 0
    var childrenCount: Int = 0
    var lapInfantsCount: Int = 0
    var seatInfantsCount: Int = 0
    var refundable: Boolean = false
    var placement: String? = null
    var affiliate: String? = null
    var encodedInitialFilterState: String? = null
    var resultId: String? = null
    var isMultipleAirportsValid: Boolean = true
    var isOriginValid: Boolean = false
    var isDestinationValid: Boolean = false

    @Suppress("MagicNumber")
    fun buildPtcParams(): AbstractPTCParams {
        // Students and seniors count as adult-type travellers here. Only when all three are zero
        // is adults set to the default of 1. For example, 0 adults with 2 students keeps adults at
        // 0.
        val adultsParamCount = adultsCount + studentsCount + seniorsCount
        return builder()
            .setAdultsCount(if (adultsParamCount > 0) adultsCount else ADULT_COUNT_DEFAULT)
            .setStudentsCount(studentsCount)
            .setSeniorsCount(seniorsCount)
            .setYouthsCount(youthsCount)
            .setChildrenCount(childrenCount)
            .setSeatInfantsCount(seatInfantsCount)
            .setLapInfantsCount(lapInfantsCount)
            .buildSafe(PTCParams.singleAdult())
    }

    fun buildLegs(): List<StreamingFlightSearchRequestLeg> {
        // Builds one leg per origin. If any other list is shorter than origins, indexing it
        // throws, so the lists must be checked first.
        return origins.mapIndexed { i, airportFrom ->
            StreamingFlightSearchRequestLeg.Builder()
                .setOrigin(airportFrom)
                .setDestination(destinations[i])
                .setDepartureDate(departureDates[i])
                .setDepartureFlex(departureFlexOptions[i])
                .build()
        }
    }

    companion object {
        private const val ADULT_COUNT_DEFAULT = 1
        /**
         * prepareForRequest treats two or more origins as a multi-stop search and resets every
         * flex option to exact.
         */
        const val MULTI_STOP_FLIGHT_LEG_SIZE = 2
    }
}
