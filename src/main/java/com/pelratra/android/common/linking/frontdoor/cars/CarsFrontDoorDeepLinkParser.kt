/*
 * Recognizes cars front-door deep links and converts them into CarsFrontDoorDeepLinkAction.
 * isRecognizedDeepLink checks the URI's query keys and path. parseRecognizedDeepLink then reads
 * locations and dates from query parameters whose names come from CarsFormParameter, so
 * recognition and parsing share the same keys. LocationParamParser interprets the values, and the
 * raw tags value is passed along unresolved.
 */
package com.pelratra.android.common.linking.frontdoor.cars

import android.net.Uri
import app.extensions.falseIfNull
import app.search.location2.LocationParamParser
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatchingAny

class CarsFrontDoorDeepLinkParser(
    private val buildConfigHelper: AppConfiguration,
    private val parametersParser: LocationParamParser,
) : RecognizableDeepLinkParser<CarsFrontDoorDeepLinkAction> {

    private fun parseParameters(uri: Uri): CarsSearchFormUrlParameters {
        // A missing location parameter yields null rather than calling the parser.
        val pickUpLocationParams = uri.getQueryParameter(PICKUP_LOCATION)?.let(parametersParser::parseCarsLocationParams)
        val dropOffLocationParams = uri.getQueryParameter(DROPOFF_LOCATION)?.let(parametersParser::parseCarsLocationParams)

        // Explicit dates are passed with relative ones. Non-numeric offset or stay values become
        // null through toLongOrNull.
        val (pickupDate, dropoffDate) = parametersParser.parseDates(
            uri.getQueryParameter(PICKUP_DATE),
            uri.getQueryParameter(DROPOFF_DATE),
            uri.getQueryParameter(PICKUP_DATE_FROM_TODAY)?.toLongOrNull(),
            uri.getQueryParameter(LENGTH_OF_STAY)?.toLongOrNull()
        )

        // No time parameter is read from the URI, so both times come from the start of their day.
        val startTime = pickupDate.atStartOfDay().toLocalTime()
        val endTime = dropoffDate.atStartOfDay().toLocalTime()

        return CarsSearchFormUrlParameters(pickupDate, dropoffDate, startTime, endTime, pickUpLocationParams, dropOffLocationParams)
    }

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        val queryParameterNames = uri.queryParameterNames

        val hasAnyCarsFrontDoorParameter = CarsFormParameter.hasAnyCustomParameter(queryParameterNames)
        val isCarsAgoraLink = uri.firstSegmentsMatchingAny(buildConfigHelper.deepLinkCarPrefix, buildConfigHelper.deepLinkSeoCarRentalPrefix)
        // find() accepts a pattern match anywhere in the path, not only a whole-path match.
        val isCarsSEOLink = uri.path?.let(buildConfigHelper.deepLinkSeoCarRentalsPattern::matcher)?.find().falseIfNull()

        // Both checks are required. A car-prefixed link with no cars form parameter is rejected.
        return hasAnyCarsFrontDoorParameter && (isCarsAgoraLink || isCarsSEOLink)
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri) = CarsFrontDoorDeepLinkAction(parseParameters(uri), uri.getQueryParameter(FILTER_TAGS))

    companion object {
        private const val FILTER_TAGS = "tags"
        private val PICKUP_LOCATION = CarsFormParameter.PICKUP_LOCATION.paramName
        private val DROPOFF_LOCATION = CarsFormParameter.DROPOFF_LOCATION.paramName
        private val PICKUP_DATE = CarsFormParameter.PICKUP_DATE.paramName
        private val DROPOFF_DATE = CarsFormParameter.DROPOFF_DATE.paramName
        private val PICKUP_DATE_FROM_TODAY = CarsFormParameter.PICKUP_DATE_FROM_TODAY.paramName
        private val LENGTH_OF_STAY = CarsFormParameter.LENGTH_OF_STAY.paramName
    }
}
