/*
 * Turns a ground-transfer search deep link into a RaldaLixSearchDeepLinkAction that carries a
 * prefilled SymeTorSearchRequest. isRecognizedDeepLink gates on a feature flag and the configured
 * path prefix. parseRecognizedDeepLink then reads the remaining path segments by position:
 * departure, destination, date-time, travelers and result id. Each segment goes through a
 * regex-based helper, and missing or unparseable parts fall back to the companion defaults.
 */
package com.pelratra.android.search.raldalix.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import java.time.LocalDate
import java.time.LocalTime
import java.time.Month
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class RaldaLixSearchDeepLinkParser(
    private val buildConfigHelper: AppConfiguration,
    private val appConfig: AppFeatureConfig
) : RecognizableDeepLinkParser<RaldaLixSearchDeepLinkAction> {

    /**
     * Both conditions must hold, so a link with the right prefix is still rejected while the
     * feature flag is off.
     */
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        return appConfig.Feature_Ground_Transfer_Search() &&
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkSymeTorPrefix)
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): RaldaLixSearchDeepLinkAction {
        // The path must have at least one segment, or the first iter.next() throws
        // NoSuchElementException, so this relies on the prefix check having passed.
        val iter = uri.pathSegments.iterator()
        // skip the deep link prefix segment
        iter.next()

        // Segments are positional: one that fails to parse still uses up its slot, so a bad
        // departure leaves the destination read from the next segment.
        val departureLocation = if (iter.hasNext()) {
            parseLocation(iter.next())
        } else {
            null
        }
        val destinationLocation = if (iter.hasNext()) {
            parseLocation(iter.next())
        } else {
            null
        }
        val departure = if (iter.hasNext()) {
            parseDeparture(iter.next())
        } else {
            null
        }
        val travelers = if (iter.hasNext()) {
            parseTravelers(iter.next())
        } else {
            null
        }
        val resultId = if (iter.hasNext()) {
            // A path segment such as "trid-X9" wins, and the "trid" query parameter is used only
            // when that segment is absent or does not match.
            parseResultId(iter.next()) ?: uri.getQueryParameter(RESULT_ID_PARAMETER)
        } else {
            uri.getQueryParameter(RESULT_ID_PARAMETER)
        }

        // Absent parts become an empty location, the 1970-01-01 date, noon and one traveler, so
        // the request is always complete even for a bare prefix.
        return RaldaLixSearchDeepLinkAction(
            SymeTorSearchRequest(
                departure = departureLocation ?: emptyLocationParams,
                destination = destinationLocation ?: emptyLocationParams,
                departureDate = departure?.first ?: invalidDate,
                departureTime = departure?.second ?: LocalTime.NOON,
                travelers = travelers ?: DEFAULT_TRAVELERS,
                resultId = resultId
            )
        )
    }

    /**
     * The suffix after the last matching hyphen picks the location kind, for example "Lake-AX1"
     * gives display name "Lake" and airport code "X1".
     */
    private fun parseLocation(segment: String): SymeTorSearchParams? {
        val airport = airportRegex.find(segment)
        val office = officeRegex.find(segment)
        val address = addressRegex.find(segment)
        val stay = stayRegex.find(segment)
        // The checks run in a fixed order, so a segment matching several patterns is read as an
        // airport before an office, address or stay.
        return when {
            airport != null -> SymeTorSearchParams(
                displayName = airport.groupValues[LOCATION_GROUP_DISPLAY_NAME],
                searchFormPrimary = airport.groupValues[LOCATION_GROUP_DISPLAY_NAME],
                airportCode = airport.groupValues[LOCATION_GROUP_LOCATION_ID]
            )
            office != null -> SymeTorSearchParams(
                displayName = office.groupValues[LOCATION_GROUP_DISPLAY_NAME],
                searchFormPrimary = office.groupValues[LOCATION_GROUP_DISPLAY_NAME],
                officeId = office.groupValues[LOCATION_GROUP_LOCATION_ID]
            )
            // An address has no id group, so its display name text also fills the address field.
            address != null -> SymeTorSearchParams(
                displayName = address.groupValues[LOCATION_GROUP_DISPLAY_NAME],
                searchFormPrimary = address.groupValues[LOCATION_GROUP_DISPLAY_NAME],
                address = address.groupValues[LOCATION_GROUP_DISPLAY_NAME]
            )
            stay != null -> SymeTorSearchParams(
                displayName = stay.groupValues[LOCATION_GROUP_DISPLAY_NAME],
                searchFormPrimary = stay.groupValues[LOCATION_GROUP_DISPLAY_NAME],
                hotelId = stay.groupValues[LOCATION_GROUP_LOCATION_ID]
            )
            else -> null
        }
    }

    private fun parseResultId(segment: String): String? {
        return resultIdRegex.find(segment)?.run {
            this.groupValues[RESULT_ID_GROUP_ID]
        }
    }

    /**
     * The regex is unanchored, so "3-adults" yields 3, while a digit run too large for Int gives
     * null and the default of one traveler.
     */
    private fun parseTravelers(segment: String): Int? {
        return travelersRegex.find(segment)?.run {
            this.groupValues[TRAVELERS_GROUP_COUNT].toIntOrNull()
        }
    }

    /**
     * Returns null only when no date is found; otherwise the pair may still hold a null date or
     * time after a logged parse failure.
     */
    private fun parseDeparture(segment: String): Pair<LocalDate?, LocalTime?>? {
        val matchResult = dateTimeRegex.find(segment) ?: return null
        val dateToParse = matchResult.groupValues[DATE_TIME_GROUP_DATE]
        // The regex allows values such as month 19, so parsing can still fail here, which leaves
        // the date null.
        val date = try {
            LocalDate.parse(dateToParse, dateParser)
        } catch (e: DateTimeParseException) {
            Logger.errorWithExtras(throwable = e, message = "Date could not be parsed") {
                addExtra("dateToParse", dateToParse)
            }
            null
        }

        var time: LocalTime? = null
        // The time group is optional, and a non-matching group gives an empty string, so blank
        // means no time was given.
        val timeToParse = matchResult.groupValues[DATE_TIME_GROUP_TIME].takeIf { it.isNotBlank() }
        if (timeToParse != null) {
            try {
                time = LocalTime.parse(timeToParse, timeParser)
            } catch (e: DateTimeParseException) {
                Logger.errorWithExtras(throwable = e, message = "Time could not be parsed") {
                    addExtra("timeToParse", timeToParse)
                }
            }
        }
        return date to time
    }

    companion object {
        private const val RESULT_ID_PARAMETER = "trid"

        private const val LOCATION_GROUP_DISPLAY_NAME = 1
        private const val LOCATION_GROUP_LOCATION_ID = 2

        private const val RESULT_ID_GROUP_ID = 1

        private const val DATE_TIME_GROUP_DATE = 1
        private const val DATE_TIME_GROUP_TIME = 2

        private const val TRAVELERS_GROUP_COUNT = 1
        private const val DEFAULT_TRAVELERS = 1

        private val airportRegex = Regex("(.+)\\x2DA([A-Z0-9]+)")
        private val officeRegex = Regex("(.+)\\x2DO([A-Z0-9]+)")
        /**
         * Only the address pattern is anchored to the end, so "Main St-R" matches but "Main St-Rx"
         * does not.
         */
        private val addressRegex = Regex("(.+)\\x2DR$")
        private val stayRegex = Regex("(.+)\\x2DH([A-Z0-9]+)")

        /**
         * Matches "2024-05-01" with an optional "-14:30" suffix, and only years starting with 2
         * are accepted.
         */
        private val dateTimeRegex = Regex("(2[0-9]{3}\\x2D[0-1][0-9]\\x2D[0-3][0-9])(?:\\x2D([0-2][0-9]\\x3A[0-5][0-9]))?")
        private val dateParser = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val timeParser = DateTimeFormatter.ofPattern("HH:mm")

        private val travelersRegex = Regex("([0-9]+)")
        private val resultIdRegex = Regex("trid\\x2D(.+)")

        private val emptyLocationParams = SymeTorSearchParams(
            displayName = "",
            searchFormPrimary = "",
        )
        /**
         * Stands in as the departure date whenever the link has no date or one that cannot be
         * parsed.
         */
        private val invalidDate = LocalDate.of(1970, Month.JANUARY, 1)
    }
}
