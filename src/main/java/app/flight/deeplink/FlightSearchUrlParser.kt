package app.flight.deeplink

import android.net.Uri
import app.passengers.PtcRangeRepository
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.ptc.PassengerType
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import java.time.LocalDate

/**
 * Reads flight search parameters from the path segments and query parameters of a deep link
 * into a [FlightSearchRequest].
 */
class FlightSearchUrlParser(
    private val appConfig: AppFeatureConfig,
    private val ptcRangeProvider: PtcRangeRepository
) {

    /**
     * Read the adults portion of the path.
     */
    fun readAdults(parameters: FlightSearchRequest, pathSegment: String) {
        if (pathSegment.contains("adults")) {
            // Only the first character is read, so "3adults" gives 3 and the count can never
            // exceed 9.
            parameters.adultsCount = Character.getNumericValue(pathSegment[0])
        }
    }

    /**
     * Reads the portion of the path that looks like `/JFK-NRT/`
     */
    fun readAirports(parameters: FlightSearchRequest, pathSegment: String): Boolean {
        // Uses find, so the pattern may match anywhere inside the segment. Returns false and
        // changes nothing when it doesn't match.
        val match = FlightSearchPatterns.airports.find(pathSegment) ?: return false

        val groups = match.groupValues
        // A non-empty second or fourth group turns on nearby airports for that side. Origin is
        // parsed before destination, so each is appended to its own list in that order.
        parseOriginAirportCode(parameters, groups[1], groups[2].isNotEmpty())
        parseDestinationAirportCode(parameters, groups[3], groups[4].isNotEmpty())
        return true
    }

    /**
     * Read the cabin type.
     */
    fun readCabinClass(parameters: FlightSearchRequest, pathSegment: String) {
        // Needs an exact, case-sensitive match with a queryValue. Otherwise the cabin already set
        // is kept.
        CabinType.entries.find { it.queryValue == pathSegment }?.let { cabinType ->
            parameters.cabinClass = cabinType
        }
    }

    /**
     * Read the children portion of the path.
     */
    fun readChildren(parameters: FlightSearchRequest, pathSegment: String) {
        if (pathSegment.startsWith("children-")) {
            // The first token is the word "children" itself. It matches none of the fixed ages
            // below.
            for (age in pathSegment.split("-")) {
                if (appConfig.Feature_Dynamic_PTC()) {
                    // Any type other than the four handled here adds nothing to the counts.
                    when (ptcRangeProvider.matchChildInRange(age)) {
                        PassengerType.YOUTHS -> parameters.youthsCount++
                        PassengerType.CHILDREN -> parameters.childrenCount++
                        PassengerType.SEAT_INFANTS -> parameters.seatInfantsCount++
                        PassengerType.LAP_INFANTS -> parameters.lapInfantsCount++
                        else -> {}
                    }
                } else {
                    // Each listed token adds one passenger to its category. Any other token is
                    // skipped.
                    when (age) {
                        "17" -> parameters.youthsCount++
                        "11" -> parameters.childrenCount++
                        "1S" -> parameters.seatInfantsCount++
                        "1L" -> parameters.lapInfantsCount++
                    }
                }
            }
        }
    }

    /**
     * Reads a departure date and its flexibility from the date portion of the path.
     */
    fun readDates(parameters: FlightSearchRequest, pathSegment: String) {
        FlightSearchPatterns.date.find(pathSegment)?.let { match ->
            val departureDate = match.groupValues[1]
            // Appends to the list, so each date segment read adds one more date.
            parameters.departureDates += CanonicalDateFormats.fromString(departureDate)
            val departureDateFlexibility = match.groupValues[2]
            // Adding one flex option per date keeps both lists the same length and index-aligned.
            parameters.departureFlexOptions.add(DatePickerFlexibleDateOption.fromFriendlyUrlKey(departureDateFlexibility))
        }
    }

    /**
     * Reads a path segment holding a single destination airport code, such as `DFW`.
     */
    fun readDestinationAirportPath(parameters: FlightSearchRequest, pathSegment: String) {
        val isValid: Boolean = isValidAirportCode(pathSegment)
        if (isValid) {
            // Appends, so a destination from the query or another segment can already be in the
            // list.
            parameters.destinations += buildAirportParams(pathSegment)
        }
    }

    /**
     * Reads the destination query parameter and adds it to the destinations if it is a valid
     * airport code.
     */
    fun readDestinationAttribute(parameters: FlightSearchRequest, uri: Uri) {
        uri.getQueryParameter(FlightSearchUrlKeys.DESTINATION)?.let { destination: String ->
            if (isValidAirportCode(destination)) {
                parameters.destinations += buildAirportParams(destination)
            }
        }
    }

    /**
     * Reads [FlightSearchRequest.isMultipleAirportsValid] and the first valid origin and
     * destination airport if the path segment lists multiple airports.
     *
     * Note that having only one airport set to be multiple does not qualify for multi airport search.
     */
    fun readMultipleAirportsIfAvailable(parameters: FlightSearchRequest, pathSegment: String) {
        // "JFK,EWR-NRT" splits into "JFK,EWR" and "NRT". Any other number of parts returns with
        // nothing changed.
        val pathAirportsPairs: List<String> = pathSegment.split(AIRPORT_COMBINATION_DELIMITER)
        if (pathAirportsPairs.size != 2) {
            return
        }

        val multiOrigin: List<String> = pathAirportsPairs[0].split(MULTI_AIRPORT_DELIMITER)
        val validatedOrigins: List<String> = multiOrigin.filter { isValidAirportCode(it) }
        val multiDest: List<String> = pathAirportsPairs[1].split(MULTI_AIRPORT_DELIMITER)
        val validatedDestinations: List<String> = multiDest.filter { isValidAirportCode(it) }

        // A plain one-to-one pair is left to readAirports, so nothing is set here unless a side
        // has two or more valid codes.
        if (validatedOrigins.size <= 1 && validatedDestinations.size <= 1) {
            return
        }

        // True only when every listed code on both sides is valid. The first valid code of each
        // side is still added either way.
        parameters.isMultipleAirportsValid =
            validatedOrigins.size == multiOrigin.size && validatedDestinations.size == multiDest.size
        if (validatedOrigins.isNotEmpty()) {
            parameters.origins += buildAirportParams(validatedOrigins.first())
        }
        if (validatedDestinations.isNotEmpty()) {
            parameters.destinations += buildAirportParams(validatedDestinations.first())
        }
    }

    /**
     * Reads the origin query parameter and adds it to the origins if it is a valid airport code.
     */
    fun readOriginAttribute(parameters: FlightSearchRequest, uri: Uri) {
        uri.getQueryParameter(FlightSearchUrlKeys.ORIGIN)?.let { origin ->
            if (isValidAirportCode(origin)) {
                parameters.origins += buildAirportParams(origin)
            }
        }
    }

    /**
     * Reads the refundable url segment.
     */
    fun readRefundableSearch(parameters: FlightSearchRequest, pathSegment: String) {
        if (pathSegment == REFUNDABLE_PATH) {
            parameters.refundable = true
        }
    }

    /**
     * Reads the resultId portion of the path:
     * e.g. 'f123ae7a-93aa-4ee5-8783-5fac62eb0a2e' or 'p123ae7a-93aa-4ee5-8783-5fac62eb0a2e'
     */
    fun readResultId(parameters: FlightSearchRequest, pathSegment: String) {
        // A 36-character UUID with its 'f' or 'p' prefix is 37 characters, which passes this
        // length check.
        if (pathSegment.length > 32 && (pathSegment.startsWith("f") || pathSegment.startsWith("p"))) {
            // strip the 'f' or 'p' from the uuid
            val resultId = pathSegment.substring(1)
            parameters.resultId = resultId
        }
    }

    /**
     * Read the seniors portion of the path.
     */
    fun readSeniors(parameters: FlightSearchRequest, pathSegment: String) {
        if (pathSegment.contains("seniors")) {
            parameters.seniorsCount = Character.getNumericValue(pathSegment[0])
        }
    }

    /**
     * Read the students portion of the path.
     */
    fun readStudents(parameters: FlightSearchRequest, pathSegment: String) {
        if (pathSegment.contains("students")) {
            parameters.studentsCount = Character.getNumericValue(pathSegment[0])
        }
    }

    /**
     * Sets [FlightSearchRequest.encodedInitialFilterState] to the value of the `fs` query param,
     * or to null if the deep link doesn't include it.
     */
    fun setEncodedInitialFilterState(parameters: FlightSearchRequest, uri: Uri) {
        // Always assigns, so a link without the parameter clears any earlier value.
        parameters.encodedInitialFilterState = uri.getQueryParameter(FlightSearchUrlKeys.FILTER_STATE)
    }

    /**
     * Set the exact start/end departure dates.
     */
    fun setExactDepartureDates(parameters: FlightSearchRequest, startDate: LocalDate, endDate: LocalDate) {
        // Replaces any dates read from the path, so exactly two dates remain.
        parameters.departureDates.clear()
        parameters.departureFlexOptions.clear()
        parameters.departureDates.add(startDate)
        parameters.departureDates.add(endDate)
        // One EXACT option per date keeps the dates and options aligned.
        parameters.departureFlexOptions.add(DatePickerFlexibleDateOption.EXACT)
        parameters.departureFlexOptions.add(DatePickerFlexibleDateOption.EXACT)
    }

    private fun isValidAirportCode(airportCode: String): Boolean {
        // Uses matches, so the whole string must fit the pattern.
        return FlightSearchPatterns.airportCode.matches(airportCode)
    }

    private fun buildAirportParams(airportCode: String): FlightSearchAirportParams {
        // Codes read this way never include nearby airports.
        return FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(airportCode)
            .setSearchFormPrimary(airportCode)
            .setAirportCode(airportCode)
            .setIncludeNearbyAirports(false)
            .build()
    }

    /**
     * Given an airport code optionally followed by an airport API code, returns the whole code and
     * true if the part after the first three characters is a valid API code, or null and false otherwise.
     * Codes of three characters or fewer are always returned as valid.
     */
    private fun parseAirportApiCode(airportCode: String): Pair<String?, Boolean> {
        // Only the text after the first three characters is checked. A code of three characters or
        // fewer counts as valid.
        val isAirportApiCodeValid = if (airportCode.length > AIRPORT_CODE_LENGTH) {
            val apiCode = airportCode.substring(AIRPORT_CODE_LENGTH)
            apiCode.matches(FlightSearchPatterns.airportApiCodeValidation)
        } else {
            true
        }
        val finalAirportCode = if (isAirportApiCodeValid) airportCode else null
        return finalAirportCode to isAirportApiCodeValid
    }

    private fun parseDestinationAirportCode(parameters: FlightSearchRequest, destinationCode: String, destinationNearby: Boolean) {
        // The first three characters are the airport code. The full string goes to the API code
        // and region checks.
        val airportCode = if (destinationCode.length > AIRPORT_CODE_LENGTH) {
            destinationCode.substring(0, AIRPORT_CODE_LENGTH)
        } else {
            destinationCode
        }
        val (airportApiCode, isAirportApiCodeValid) = parseAirportApiCode(destinationCode)

        // "XYNCr" gives ("XYNC", "region"), and "XYNCfr" gives ("XYNC", "freeRegion").
        val (regionId, locationType) = parseRegionId(destinationCode)

        // If the airport code can't be converted to valid airport format, check if it's a RegionId
        parameters.isDestinationValid = isValidAirportCode(airportCode) && isAirportApiCodeValid
        if (!parameters.isDestinationValid && regionId == null) {
            return
        }

        val builder = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        // A valid airport wins over a region suffix. Even a code that ends in 'r' is kept as an
        // airport when it is valid.
        if (parameters.isDestinationValid) {
            builder.setDisplayName(airportCode)
            builder.setSearchFormPrimary(airportCode)
            builder.setAirportCode(airportCode)
            builder.setAirportApiCode(airportApiCode)
        } else if (locationType == LOCATION_TYPE_REGION) {
            builder.setDisplayName(regionId)
            builder.setSearchFormPrimary(regionId)
            builder.setLocationType(locationType)
            builder.setRegionId(regionId)
        } else if (locationType == LOCATION_TYPE_FREE_REGION) {
            builder.setDisplayName(regionId)
            builder.setSearchFormPrimary(regionId)
            builder.setLocationType(locationType)
            builder.setFreeRegionId(regionId)
        }
        // The nearby flag applies whether an airport or a region was built.
        builder.setIncludeNearbyAirports(destinationNearby)
        val flightSearchAirportParams = builder.build()
        parameters.destinations += flightSearchAirportParams
    }

    private fun parseOriginAirportCode(parameters: FlightSearchRequest, originCode: String, originNearby: Boolean) {
        val airportCode = if (originCode.length > AIRPORT_CODE_LENGTH) {
            originCode.substring(0, AIRPORT_CODE_LENGTH)
        } else {
            originCode
        }
        val (airportApiCode, isAirportApiCodeValid) = parseAirportApiCode(originCode)

        val (regionId, locationType) = parseRegionId(originCode)

        // If the airport code can't be converted to valid airport format, check if it's a RegionId
        parameters.isOriginValid = isValidAirportCode(airportCode) && isAirportApiCodeValid
        if (!parameters.isOriginValid && regionId == null) {
            return
        }

        val builder = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        // A valid airport wins over a region suffix, the same way as for destinations.
        if (parameters.isOriginValid) {
            builder.setDisplayName(airportCode)
            builder.setSearchFormPrimary(airportCode)
            builder.setAirportCode(airportCode)
            builder.setAirportApiCode(airportApiCode)
        } else if (locationType == LOCATION_TYPE_REGION) {
            builder.setDisplayName(regionId)
            builder.setSearchFormPrimary(regionId)
            builder.setLocationType(locationType)
            builder.setRegionId(regionId)
        } else if (locationType == LOCATION_TYPE_FREE_REGION) {
            builder.setDisplayName(regionId)
            builder.setSearchFormPrimary(regionId)
            builder.setLocationType(locationType)
            builder.setFreeRegionId(regionId)
        }
        builder.setIncludeNearbyAirports(originNearby)
        val flightSearchAirportParams = builder.build()
        parameters.origins += flightSearchAirportParams
    }

    /**
     * Strip a suffix from the region ID. For regions, append an 'r' at the end
     * of the region as part of the deep link path. For free regions, append 'fr' at the end.
     *
     * e.g.
     * PA -> no region
     * PA_4 -> no region
     * XYNCr -> region id XYNC
     * XYNCfr -> free region id XYNC
     */
    private fun parseRegionId(destinationCode: String): Pair<String?, String?> {
        return when {
            // "fr" must be checked before "r", since every "fr" ending also ends in "r". The check
            // ignores case.
            destinationCode.endsWith(FREE_REGION_SUFFIX, ignoreCase = true) -> {
                Pair(destinationCode.dropLast(2), LOCATION_TYPE_FREE_REGION)
            }
            destinationCode.endsWith(REGION_SUFFIX, ignoreCase = true) -> {
                Pair(destinationCode.dropLast(1), LOCATION_TYPE_REGION)
            }
            else -> {
                Pair(null, null)
            }
        }
    }

    companion object {
        /**
         * "," separates alternative airports on one side, and "-" separates the origin side from
         * the destination side.
         */
        private const val MULTI_AIRPORT_DELIMITER = ","
        private const val AIRPORT_COMBINATION_DELIMITER = "-"
        private const val REFUNDABLE_PATH = "refundable"
        private const val REGION_SUFFIX = "r"
        private const val FREE_REGION_SUFFIX = "fr"

        private const val LOCATION_TYPE_REGION = "region"
        private const val LOCATION_TYPE_FREE_REGION = "freeRegion"

        private const val AIRPORT_CODE_LENGTH = 3
    }
}
