/*
 * Turns a cars search deep link into a CarsSearchDeeplinkAction. isRecognizedDeepLink accepts a
 * URI only if its first segments match one of the configured car prefixes and it has no custom
 * form parameter. parseRecognizedDeepLink then reads the path segments in order against the shared
 * regexes. The first location becomes pick-up and the second drop-off, and the same holds for the
 * first and second date. The first crid segment becomes the result id. Missing times fall back to
 * the next Friday or Sunday at the default hour, and a missing drop-off location reuses the
 * origin.
 */
package com.pelratra.android.search.cars.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.linking.frontdoor.cars.CarsFormParameter
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatchingAny
import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters

class CarsSearchDeeplinkParser(private val buildConfigHelper: AppConfiguration) : RecognizableDeepLinkParser<CarsSearchDeeplinkAction> {

    /**
     * The drop-off fallback is the Sunday strictly after the pick-up date, or after today when
     * there is none, at 12:00. Because next() skips the same day, a Sunday pick-up gives the
     * Sunday a week later.
     */
    private fun getFallbackDropOffDateTime(pickUpDateTime: LocalDateTime?): LocalDateTime {
        val pickupDate = pickUpDateTime?.toLocalDate() ?: LocalDate.now()
        return pickupDate.with(TemporalAdjusters.next(DayOfWeek.SUNDAY)).atTime(DEFAULT_HOUR, 0)
    }

    /**
     * On a Friday this gives the following week's Friday, not today.
     */
    private fun getFallbackPickUpDateTime(): LocalDateTime =
        LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY)).atTime(DEFAULT_HOUR, 0)

    /**
     * For example, "new+york-ny,usa" becomes "new york ny, usa".
     */
    private fun cleanUpAddress(address: String): String =
        address.replace("+", " ").replace("-", " ").replace(",", ", ")

    /**
     * A null, empty or non-numeric hour falls back to 12:00, and so does any hour outside 0..23.
     * For example, "24" gives 12:00 and "7" gives 07:00.
     */
    private fun hourToTime(hourString: String?): LocalTime {
        // LocalTime only accepts hours from 0 to 23
        val hour = hourString?.toIntOrNull()?.takeIf { hour -> hour in 0 until 24 } ?: DEFAULT_HOUR
        return LocalTime.of(hour, 0)
    }

    private fun isCarDeepLink(uri: Uri): Boolean =
        uri.firstSegmentsMatchingAny(buildConfigHelper.deepLinkSeoCarPrefix, buildConfigHelper.deepLinkCarPrefix)

    /**
     * Callers call this only after matches(), so requireNotNull does not throw. An absent hour
     * group destructures to an empty string, which falls back to the default hour. A segment that
     * fits the pattern but is not a real date gives null.
     */
    private fun parseDateTime(pathSegment: String): LocalDateTime? =
        requireNotNull(patternDateTime.find(pathSegment)).destructured.let { (date, hour) -> toDate(date)?.atTime(hourToTime(hour)) }

    private fun parseLocation(pathSegment: String): CarSearchLocationParams? {
        // The greedy (.+) splits at the last -a, -c or -s that is followed by trailing digits. For
        // example, "pittsburgh-s32768" gives name "pittsburgh", modifier "-s" and id "32768". For
        // "top-a0850" the raw name "top" serves as the airport code.
        return requireNotNull(patternCityOrAirport.find(pathSegment)).destructured.let { (name, modifier, id) ->
            when (modifier) {
                "-a" -> CarSearchLocationParams.Builder()
                    .setDisplayName(name)
                    .setSearchFormPrimary(name)
                    .setAirportCode(name)
                    .setCityId(id)
                    .build()
                "-c" -> {
                    val cleanName = cleanUpAddress(name)
                    CarSearchLocationParams.Builder()
                        .setCityId(id)
                        .setDisplayName(cleanName)
                        .setSearchFormPrimary(cleanName)
                        .build()
                }
                "-s" -> {
                    val cleanName = cleanUpAddress(name)
                    CarSearchLocationParams.Builder()
                        .setAddress(cleanName)
                        .setDisplayName(cleanName)
                        .setSearchFormPrimary(cleanName)
                        .setCityId(id)
                        .build()
                }
                else -> null
            }
        }
    }

    /**
     * For example, "crid-6ed0" gives "6ed0", taken from group 1.
     */
    private fun parseResultId(pathSegment: String): String =
        requireNotNull(patternResultId.find(pathSegment)).groupValues.let { (_, id) -> id }

    /**
     * Any exception from CanonicalDateFormats is turned into null.
     */
    private fun toDate(date: String): LocalDate? = runCatching { CanonicalDateFormats.fromString(date) }.getOrNull()

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean =
        CarsFormParameter.hasAnyCustomParameter(uri.queryParameterNames).not() && isCarDeepLink(uri)

    override suspend fun parseRecognizedDeepLink(uri: Uri): CarsSearchDeeplinkAction {
        var resultId: String? = null
        var origin: CarSearchLocationParams? = null
        var originTime: LocalDateTime? = null
        var destination: CarSearchLocationParams? = null
        var destinationTime: LocalDateTime? = null
        for (pathSegment in uri.pathSegments) {
            when {
                // The when branches are tried in order: location, then date, then result id. A
                // segment that fits more than one pattern is taken by the first match. Location
                // segments after the first two are ignored.
                patternCityOrAirport.matches(pathSegment) -> if (origin == null || destination == null) {
                    parseLocation(pathSegment).let {
                        if (origin == null) {
                            origin = it
                        } else {
                            destination = it
                        }
                    }
                }
                patternDateTime.matches(pathSegment) -> if (originTime == null || destinationTime == null) {
                    // If a date fails to parse, the null result is stored, so originTime stays
                    // empty and the next date segment fills pick-up instead.
                    parseDateTime(pathSegment).let {
                        if (originTime == null) {
                            originTime = it
                        } else {
                            destinationTime = it
                        }
                    }
                }
                patternResultId.matches(pathSegment) && resultId == null -> resultId = parseResultId(pathSegment)
            }
        }
        // Without an origin, the parsed dates, result id and query parameters are all dropped.
        if (origin == null) {
            return CarsSearchDeeplinkAction()
        }
        return CarsSearchDeeplinkAction(
            resultId = resultId,
            filters = uri.getQueryParameter("fs"),
            crossSellLinkId = uri.getQueryParameter("xsLinkId"),
            pickUpParams = CarsSearchDeeplinkAction.CarSearchParams(
                dateTime = originTime ?: getFallbackPickUpDateTime(),
                location = origin
            ),
            dropOffParams = CarsSearchDeeplinkAction.CarSearchParams(
                dateTime = destinationTime ?: getFallbackDropOffDateTime(originTime ?: getFallbackPickUpDateTime()),
                location = destination ?: origin
            )
        )
    }
}
