/*
 * Turns free-text URL parameters into stay, car and flight search inputs, and sanitises trip
 * dates. Every location parser first tries parseAirportCode; stays then fall back to splitting a
 * display name from a dash-separated identifier string and running a fixed chain of extractors
 * over it, while cars fall back to a city pattern and flights have no fallback. Dates come either
 * from an offset relative to today or from two date strings, and both paths end in validateDates,
 * which replaces missing or past dates with weekend defaults.
 */
package app.search.location2

import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalAdjusters

class LocationParamParser {

    /**
     * An offset of zero or less is ignored, so the string dates are used instead. A blank or null
     * string gives a null date, which validateDates then fills with a default.
     */
    fun parseDates(startDateStr: String?, endDateStr: String? = null, startDateFromToday: Long? = null, lengthOfStay: Long? = null): Pair<LocalDate, LocalDate> {
        var startDate: LocalDate? = null
        var endDate: LocalDate? = null

        if (startDateFromToday != null && startDateFromToday > 0L) {
            startDate = LocalDate.now().plusDays(startDateFromToday)
            // With no positive length of stay the end date stays null and defaults to the Sunday
            // after the start. Example: offset 5 and stay 2 from the 1st gives the 6th to the 8th.
            endDate = if (lengthOfStay != null && lengthOfStay > 0L) startDate.plusDays(lengthOfStay) else null
        } else {
            // A start date parsed before a failure is kept
            try {
                startDate = startDateStr?.takeUnless { it.isBlank() }?.let { CanonicalDateFormats.fromString(it) }
                endDate = endDateStr?.takeUnless { it.isBlank() }?.let { CanonicalDateFormats.fromString(it) }
            } catch (e: DateTimeParseException) {
                Logger.error(message = "Unable to parse dates from custom parameters", throwable = e)
            }
        }
        return validateDates(startDate, endDate)
    }

    private fun validateDates(startDate: LocalDate?, endDate: LocalDate?): Pair<LocalDate, LocalDate> {
        val today = LocalDate.now()
        // TemporalAdjusters.next never returns the same day, so a missing or past start on a
        // Friday moves to the following Friday. A start equal to today is kept.
        val validStartDate = startDate?.takeIf { !it.isBefore(today) } ?: today.with(TemporalAdjusters.next(DayOfWeek.FRIDAY))
        // An end equal to the start is kept, because only an earlier end is replaced. Example: if
        // the start is Wednesday and the end is missing, the end becomes the Sunday four days
        // later; if the start is a Sunday, it becomes the Sunday a week later.
        val validEndDate = endDate?.takeIf { !it.isBefore(validStartDate) } ?: validStartDate.with(TemporalAdjusters.next(DayOfWeek.SUNDAY))
        return validStartDate to validEndDate
    }

    fun parseStaysLocationParams(locationParam: String, defaultLocation: StaysSearchRequestLocation): StaysSearchRequestLocation? {
        // Try to parse the location param as an airport IATA code
        val (displayName, airportApiCode) = parseAirportCode(locationParam) ?: run {
            // Try to parse the location param as a location dsi
            VALID_LOCATION_REGEX.find(locationParam)?.let { matchResult ->
                val (name, identifier) = matchResult.destructured
                // The returns inside these inline run and let lambdas leave
                // parseStaysLocationParams itself, so the airport copy below runs only when
                // parseAirportCode succeeded.
                var parsedLocation: StaysSearchRequestLocation = defaultLocation.copy(displayName = name, searchFormPrimary = name)
                // Each extractor that matches overwrites locationType and locationID, so the last
                // matching one in this order wins. Example: for "-l54285-n56757-u42767" country,
                // landmark and neighborhood all match, and the result is NEIGHBORHOOD with id
                // 56757. If no extractor matches, as with only "-a", "-h" or "-p" segments, the
                // default's type and ID remain, with the new name.
                parsedLocation = extractCity(identifier, parsedLocation) ?: parsedLocation
                parsedLocation = extractRegion(identifier, parsedLocation) ?: parsedLocation
                parsedLocation = extractFreeRegion(identifier, parsedLocation) ?: parsedLocation
                parsedLocation = extractSubRegion(identifier, parsedLocation) ?: parsedLocation
                parsedLocation = extractCountry(identifier, parsedLocation) ?: parsedLocation
                parsedLocation = extractAirport(identifier, parsedLocation) ?: parsedLocation
                parsedLocation = extractLandmark(identifier, parsedLocation) ?: parsedLocation
                parsedLocation = extractNeighborhood(identifier, parsedLocation) ?: parsedLocation
                // cityIdForBuzz is set only by extractCity and survives the later copies, so it
                // can stay populated even when the final type is not CITY.
                return parsedLocation
            }
            return null
        }

        // Airport location
        return defaultLocation.copy(displayName = displayName, searchFormPrimary = displayName, locationType = LocationType.AIRPORT,
            locationID = StaysSearchRequestLocationIDAirport(airportCode = displayName, airportApiCode = airportApiCode))
    }

    private fun extractCity(regionId: String, location: StaysSearchRequestLocation): StaysSearchRequestLocation? {
        // The leading greedy ".*" makes find pick the last "-c" digits in the identifier. The same
        // holds for every extractor below.
        STAY_CITY_ID_REGEX.find(regionId)?.let { matchResult ->
            val id = matchResult.groupValues[1]
            return location.copy(locationType = LocationType.CITY, locationID = StaysSearchRequestLocationIDSimple(id), cityIdForBuzz = id)
        }
        return null
    }

    private fun extractRegion(regionId: String, location: StaysSearchRequestLocation): StaysSearchRequestLocation? {
        REGION_ID_REGEX.find(regionId)?.let { matchResult ->
            val id = matchResult.groupValues[1]
            return location.copy(locationType = LocationType.REGION, locationID = StaysSearchRequestLocationIDSimple(id))
        }
        return null
    }

    private fun extractFreeRegion(regionId: String, location: StaysSearchRequestLocation): StaysSearchRequestLocation? {
        FREE_REGION_ID_REGEX.find(regionId)?.let { matchResult ->
            val id = matchResult.groupValues[1]
            return location.copy(locationType = LocationType.FREE_REGION, locationID = StaysSearchRequestLocationIDSimple(id))
        }
        return null
    }

    private fun extractSubRegion(regionId: String, location: StaysSearchRequestLocation): StaysSearchRequestLocation? {
        SUB_REGION_ID_REGEX.find(regionId)?.let { matchResult ->
            val id = matchResult.groupValues[1]
            return location.copy(locationType = LocationType.SUB_REGION, locationID = StaysSearchRequestLocationIDSimple(id))
        }
        return null
    }

    private fun extractCountry(regionId: String, location: StaysSearchRequestLocation): StaysSearchRequestLocation? {
        COUNTRY_ID_REGEX.find(regionId)?.let { matchResult ->
            val id = matchResult.groupValues[1]
            return location.copy(locationType = LocationType.COUNTRY, locationID = StaysSearchRequestLocationIDSimple(id))
        }
        return null
    }

    private fun extractAirport(regionId: String, location: StaysSearchRequestLocation): StaysSearchRequestLocation? {
        STAY_AIRPORT_CODE_REGEX.find(regionId)?.let { matchResult ->
            val code = matchResult.groupValues[1]
            // The airport extractor also replaces searchFormPrimary with the code. It gives no
            // airportApiCode, unlike the airport path that uses parseAirportCode.
            return location.copy(searchFormPrimary = code, locationType = LocationType.AIRPORT, locationID = StaysSearchRequestLocationIDAirport(airportCode = code))
        }
        return null
    }

    private fun extractLandmark(regionId: String, location: StaysSearchRequestLocation): StaysSearchRequestLocation? {
        LANDMARK_ID_REGEX.find(regionId)?.let { matchResult ->
            val id = matchResult.groupValues[1]
            return location.copy(locationType = LocationType.LANDMARK, locationID = StaysSearchRequestLocationIDSimple(id))
        }
        return null
    }

    private fun extractNeighborhood(regionId: String, location: StaysSearchRequestLocation): StaysSearchRequestLocation? {
        NEIGHBORHOOD_ID_REGEX.find(regionId)?.let { matchResult ->
            val id = matchResult.groupValues[1]
            return location.copy(locationType = LocationType.NEIGHBORHOOD, locationID = StaysSearchRequestLocationIDSimple(id))
        }
        return null
    }

    fun parseCarsLocationParams(locationParam: String): CarSearchLocationParams? {
        // Try to parse the location param as an airport IATA code
        parseAirportCode(locationParam)?.let { (displayName, airportApiCode) ->
            // Airport location
            return CarSearchLocationParams.Builder()
                .setDisplayName(displayName)
                .setSearchFormPrimary(displayName)
                .setAirportCode(displayName)
                .setAirportApiCode(airportApiCode)
                .build()
        }

        // Try to parse the location param as a city dsi
        return CITY_ID_REGEX.find(locationParam)?.destructured?.let { (cityDisplayName, cityId) ->
            // City location
            val displayName = cityDisplayName.replace("+", " ").replace("-", " ").replace(",", ", ")
            CarSearchLocationParams.Builder()
                .setCityId(cityId)
                .setDisplayName(displayName)
                .setSearchFormPrimary(displayName)
                .build()
        }
    }

    /**
     * Accepts only an airport code. Any other input returns null, since flights have no city
     * fallback.
     */
    fun parseFlightAirportParams(locationParam: String): FlightSearchAirportParams? {
        // Try to parse the location param as an airport IATA code
        return parseAirportCode(locationParam)?.let { (displayName, airportApiCode) ->
            // Airport location
            FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setDisplayName(displayName)
                .setSearchFormPrimary(displayName)
                .setAirportCode(displayName)
                .setAirportApiCode(airportApiCode)
                .build()
        }
    }

    /**
     * Returns the three-letter code paired with the API code, or null when the input does not
     * qualify. An input longer than three characters is accepted only when its extra part is a
     * single lowercase letter, and then the whole string becomes the API code. Example: "JFKa"
     * gives ("JFK", "JFKa"), while "JFKab" gives null.
     */
    private fun parseAirportCode(airportCode: String): Pair<String, String?>? {
        val code: String
        val apiCode: String?
        if (airportCode.length > AIRPORT_CODE_LENGTH) {
            code = airportCode.substring(0, AIRPORT_CODE_LENGTH)
            val subString = airportCode.substring(AIRPORT_CODE_LENGTH)
            val airportApiCodeValidation = AIRPORT_API_CODE_VALIDATION.matches(subString)
            // apiCode is null only on the branch that returns null on the next line, so a non-null
            // result always carries a non-null API code.
            apiCode = if (airportApiCodeValidation) airportCode else null
            if (!airportApiCodeValidation) return null
        } else {
            code = airportCode
            // Inputs of three characters or fewer use the input as both values. Anything not
            // exactly three uppercase letters then fails isValidAirportCode. Example: "LHR" gives
            // ("LHR", "LHR").
            apiCode = airportCode
        }
        return if (isValidAirportCode(code)) code to apiCode else null
    }

    private fun isValidAirportCode(code: String) = AIRPORT_CODE_REGEX.matches(code)

    companion object {
        private const val AIRPORT_CODE_LENGTH = 3
        private const val PARAM_CITY_ID = "-c"
        private const val LOCATION_PATTERN_GROUP_DISPLAY_NAME = 1
        private const val LOCATION_PATTERN_GROUP_LOCATION_IDENTIFIER = 2

        /** Matches string that consists of large case Latin letters and has 3 chars exactly */
        private val AIRPORT_CODE_REGEX = Regex("[A-Z]{3}")

        // This also matches the empty string, but it only ever sees a non-empty suffix, so in
        // practice it requires exactly one lowercase letter.
        private val AIRPORT_API_CODE_VALIDATION = Regex("[a-z]?")

        /**
         *  Location validation regex pattern. Consists of following groups:
         *  1. display name
         *  2. location dsi
         *  Example: Barcelona-l54285-n56757-u42767
         */
        private val VALID_LOCATION_REGEX = Regex("(.*?)((?:\\x2D(?:[caresulnhp]\\d+(?:\\x2Ddetails)?|l\\p{Upper}{3,}))+)(.*)")

        // Requires uppercase letters after "-l", so it never matches the numeric form that
        // LANDMARK_ID_REGEX reads. Only the first three letters are captured, even when the
        // segment has more.
        private val STAY_AIRPORT_CODE_REGEX = Regex(".*-l([A-Z]{3}).*")

        private val STAY_CITY_ID_REGEX = Regex(".*-c(\\d+).*")

        private val REGION_ID_REGEX = Regex(".*-r(\\d+).*")

        private val FREE_REGION_ID_REGEX = Regex(".*-e(\\d+).*")

        private val SUB_REGION_ID_REGEX = Regex(".*-s(\\d+).*")

        private val COUNTRY_ID_REGEX = Regex(".*-u(\\d+).*")

        // Shares the "-l" prefix with STAY_AIRPORT_CODE_REGEX. Digits rather than uppercase
        // letters separate a landmark from an airport.
        private val LANDMARK_ID_REGEX = Regex(".*-l(\\d+).*")

        private val NEIGHBORHOOD_ID_REGEX = Regex(".*-n(\\d+).*")

        /**
         * Matches a city display name followed by "-c" and the numeric city ID
         */
        private val CITY_ID_REGEX = Regex("(.+)-c([0-9]+)")
    }
}
