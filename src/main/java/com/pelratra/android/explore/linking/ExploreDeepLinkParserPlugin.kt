/*
 * Turns an explore deep link URI into an ExploreDeepLinkAction, but only when the explore feature
 * flag is on and the path starts with the configured explore prefix. Query parameters supply
 * duration, budget and stops. Each path segment after the first is tried as a location, then as a
 * date range, and a later match overwrites an earlier one. Regex and date parsing run on the io
 * dispatcher.
 */
package com.pelratra.android.explore.linking

import android.net.Uri
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.AppConfiguration
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.coroutines.withContext

class ExploreDeepLinkParserPlugin(
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
    private val coroutineDispatchers: CoroutineDispatchers,
) : RecognizableDeepLinkParser<ExploreDeepLinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        // The feature flag is checked first, so when it is off the prefix is never examined.
        return appConfig.Feature_Explore() && uri.firstSegmentsMatching(buildConfigHelper.deepLinkExplorePrefix)
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): ExploreDeepLinkAction {
        val durationParam = extractDuration(uri)
        val budgetParam = extractBudget(uri)
        val stopsParam = extractStops(uri)

        var location: ExploreActionLocation? = null
        var dates: ExploreActionDates? = null
        // Skips the prefix segment; subList(1, size) throws if the path has no segments, so this
        // needs a URI with at least one. A segment such as "LHR-Paris" becomes a location with
        // origin "LHR" and destination "Paris"; segments matching neither pattern are ignored.
        uri.pathSegments.subList(1, uri.pathSegments.size).forEach { segment ->
            val exploreLocation = parseLocation(segment)
            if (exploreLocation != null) {
                location = exploreLocation
            } else {
                val exploreDates = parseDates(segment)
                if (exploreDates != null) {
                    dates = exploreDates
                }
            }
        }

        return ExploreDeepLinkAction(
            duration = durationParam.takeIf { it != null && it > 0 },
            budget = budgetParam.takeIf { it != null && it > 0 },
            stops = stopsParam,
            location = location,
            dates = dates
        )
    }

    private fun extractBudget(uri: Uri) = uri.getQueryParameter(PARAM_BUDGET)?.toIntOrNull()?.takeIf { it > 0 }

    private fun extractDuration(uri: Uri) = uri.getQueryParameter(PARAM_DURATION)?.toIntOrNull()?.takeIf { it > 0 }

    /**
     * nonStop=true forces 0 whatever stops says; otherwise stops is kept only if it is 0 or 1. For
     * example, stops=2 gives null and nonStop=true&stops=1 gives 0.
     */
    private fun extractStops(uri: Uri): Int? {
        // toBooleanStrictOrNull accepts only "true" or "false", so any other value counts as
        // false.
        val nonStopParam = uri.getQueryParameter(PARAM_NON_STOP)?.toBooleanStrictOrNull() ?: false
        val stopsParam = uri.getQueryParameter(PARAM_STOPS)?.toIntOrNull()?.takeIf { stops -> stops == 0 || stops == 1 }

        return when {
            nonStopParam -> 0
            else -> stopsParam
        }
    }

    private suspend fun parseDates(dateSegment: String): ExploreActionDates? = withContext(coroutineDispatchers.io) {
        DATES_REGEX.find(dateSegment)?.let { matchResult ->
            val firstDate = matchResult.groupValues[DATES_GROUP_FIRST_DATE].toDate()
            val lastDate = matchResult.groupValues[DATES_GROUP_LAST_DATE].toDate()
            // The range is dropped unless both dates parse, neither is in the past, and the first
            // is not after the last; equal dates are allowed.
            if (firstDate != null && lastDate != null && !firstDate.isAfter(lastDate)) {
                return@withContext ExploreActionDates(firstDate, lastDate)
            }
        }
        return@withContext null
    }

    private suspend fun parseLocation(locationSegment: String): ExploreActionLocation? = withContext(coroutineDispatchers.io) {
        LOCATION_REGEX.find(locationSegment)?.let { matchResult ->
            val origin = matchResult.groupValues[LOCATION_GROUP_ORIGIN].takeUnless { it.isBlank() }
            val destination = matchResult.groupValues[LOCATION_GROUP_DESTINATION].takeUnless { it.isBlank() }
            if (origin != null && destination != null) {
                return@withContext ExploreActionLocation(origin = origin, destination = destination)
            }
        }
        return@withContext null
    }

    // Dates that cannot be parsed or lie in the past yield null
    fun String.toDate(): LocalDate? {
        // Only parse failures are logged, with the raw string attached; a valid date before today
        // returns null without logging.
        return try {
            LocalDate.parse(this, DATE_PARSER)
        } catch (e: DateTimeParseException) {
            Logger.errorWithExtras(message = "Explore deep link date invalid", throwable = e) {
                addExtra("dateToConvert", this@toDate)
            }
            null
        }?.takeIf { !it.isBefore(LocalDate.now()) }
    }

    companion object {
        /**
         * The hex escapes stand for a hyphen and a comma, which separate the two capture groups.
         */
        private val LOCATION_REGEX = Regex("([A-Z]{3,4})\\x2D(.+)")
        private val DATES_REGEX = Regex("([0-9]{8})\\x2C([0-9]{8})")
        /**
         * Eight digits, year then month then day, matching each group of DATES_REGEX.
         */
        private val DATE_PARSER = DateTimeFormatter.ofPattern("yyyyMMdd")
        private const val PARAM_DURATION = "duration"
        private const val PARAM_BUDGET = "budget"
        private const val PARAM_NON_STOP = "nonStop"
        private const val PARAM_STOPS = "stops"
        private const val LOCATION_GROUP_ORIGIN = 1
        private const val LOCATION_GROUP_DESTINATION = 2
        private const val DATES_GROUP_FIRST_DATE = 1
        private const val DATES_GROUP_LAST_DATE = 2
    }
}
