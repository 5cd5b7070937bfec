/*
 * Recognizes stays front-door links and turns their query string into a stays search action.
 * isRecognizedDeepLink needs at least one stays-specific query parameter and a matching path
 * prefix. parseRecognizedDeepLink then relies on parseParameters to read the destination, the
 * dates, the guest counts and the child ages, and adds the raw "tags" value as filter tags. Query
 * parameter names come from StaysUrlParam through the companion constants.
 */
package com.pelratra.android.common.linking.frontdoor.stays

import android.net.Uri
import app.search.location2.LocationParamParser
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple

internal class StaysFrontDoorDeepLinkParser(private val buildConfigHelper: AppConfiguration, private val parametersParser: LocationParamParser) : RecognizableDeepLinkParser<StaysFrontDoorDeepLinkAction> {

    /**
     * Blank base location of type CITY that the location parser fills in from the destination
     * string; a new instance is built on each call.
     */
    private fun emptyLocation() = StaysSearchRequestLocation("", null, "", null, null, null, null, null, LocationType.CITY, StaysSearchRequestLocationIDSimple(""), null)

    private fun parseParameters(uri: Uri): StaysSearchFormUrlParameters {
        // The destination is parsed only when the parameter is present; otherwise the form's
        // location stays null.
        val parsedDestination = uri.getQueryParameter(DESTINATION)?.let {
            parametersParser.parseStaysLocationParams(it, emptyLocation())
        }
        val checkInDate = uri.getQueryParameter(CHECK_IN_DATE)
        val checkOutDate = uri.getQueryParameter(CHECK_OUT_DATE)
        val checkInFromTodayRaw = uri.getQueryParameter(CHECK_IN_DATE_FROM_TODAY)
        // Non-numeric input becomes null instead of failing, e.g. "3" gives 3 and "abc" gives
        // null; the counts below follow the same rule.
        val checkInFromToday = checkInFromTodayRaw?.toLongOrNull()
        val lengthOfStayRaw = uri.getQueryParameter(LENGTH_OF_STAY)
        val lengthOfStay = lengthOfStayRaw?.toLongOrNull()
        // Receives both the explicit dates and the relative offset and stay length; how they
        // combine into the final check-in and check-out pair is decided by parametersParser.
        val (inAt, outAt) = parametersParser.parseDates(checkInDate, checkOutDate, checkInFromToday, lengthOfStay)
        val adultsCountRaw = uri.getQueryParameter(ADULTS_COUNT)
        val adultsCount = adultsCountRaw?.toIntOrNull()
        val childrenCountFromRaw = uri.getQueryParameter(CHILDREN_COUNT)
        val childrenCount = childrenCountFromRaw?.toIntOrNull()
        val childrenAgesRaw = uri.getQueryParameter(CHILDREN_AGES)
        // Ages stay strings split on "-", so "4-7" gives ["4", "7"]; a missing parameter gives an
        // empty list.
        val childrenAges = childrenAgesRaw?.split("-") ?: emptyList()
        return StaysSearchFormUrlParameters(
            checkInDate = inAt,
            checkOutDate = outAt,
            location = parsedDestination,
            adultsCount = adultsCount,
            childrenCount = childrenCount,
            childrenAges = childrenAges
        )
    }

    /**
     * Both checks must pass. The path must start with deepLinkStayPrefix1 when isMomondo is set
     * and deepLinkStayPrefix0 otherwise, and deepLinkStayPrefix2 is accepted in either case.
     */
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean =
        StaysUrlParam.hasAnyCustomParameter(uri.queryParameterNames) &&
                (if (buildConfigHelper.isMomondo) {
                    uri.firstSegmentsMatching(buildConfigHelper.deepLinkStayPrefix1)
                } else {
                    uri.firstSegmentsMatching(buildConfigHelper.deepLinkStayPrefix0)
                } || uri.firstSegmentsMatching(buildConfigHelper.deepLinkStayPrefix2))

    /**
     * Called only for links that isRecognizedDeepLink accepted; filter tags are passed on unparsed
     * and are null when absent.
     */
    override suspend fun parseRecognizedDeepLink(uri: Uri): StaysFrontDoorDeepLinkAction =
        StaysFrontDoorDeepLinkAction(
            parameters = parseParameters(uri),
            filterTags = uri.getQueryParameter(FILTER_TAGS),
        )

    companion object {

        private const val FILTER_TAGS = "tags"

        private val CHECK_IN_DATE = StaysUrlParam.CHECK_IN_DATE.paramName
        private val CHECK_OUT_DATE = StaysUrlParam.CHECK_OUT_DATE.paramName
        private val CHECK_IN_DATE_FROM_TODAY = StaysUrlParam.CHECK_IN_DATE_FROM_TODAY.paramName
        private val LENGTH_OF_STAY = StaysUrlParam.LENGTH_OF_STAY.paramName

        private val ADULTS_COUNT = StaysUrlParam.ADULTS_COUNT.paramName
        private val CHILDREN_COUNT = StaysUrlParam.CHILDREN_COUNT.paramName
        private val CHILDREN_AGES = StaysUrlParam.CHILDREN_AGES.paramName

        private val DESTINATION = StaysUrlParam.DESTINATION.paramName
    }
}
