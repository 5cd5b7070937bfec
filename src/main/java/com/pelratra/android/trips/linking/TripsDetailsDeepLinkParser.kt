package com.pelratra.android.trips.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching

/**
 * Reads trip links under the trips prefix, in the forms the older TripDeepLinkHandler reads:
 * .../trips (the list), .../trips/{trip-id}, .../trips/{trip-id}/h/{hash} and the short shared
 * form .../trips/!{trip-id}{hash}, where the trip id is six characters.
 */
class TripsDetailsDeepLinkParser(private val buildConfigHelper: AppConfiguration) : RecognizableDeepLinkParser<TripsDetailsDeepLinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri) = uri.firstSegmentsMatching(buildConfigHelper.deepLinkTripPrefix)

    override suspend fun parseRecognizedDeepLink(uri: Uri): TripsDetailsDeepLinkAction {
        val segments = uri.pathSegments
        return when (segments.size) {
            4 -> action(segments[1], segments[3])
            2 -> {
                val code = segments[1]
                if (code.startsWith('!') && code.length > SHORT_ID_END) {
                    action(code.substring(1, SHORT_ID_END), code.substring(SHORT_ID_END))
                } else {
                    action(code.removePrefix("!"), null)
                }
            }
            else -> TripsDetailsDeepLinkAction(null, null)
        }
    }

    /** A blank hash counts as none. */
    private fun action(tripId: String, tripHash: String?) =
        TripsDetailsDeepLinkAction(tripId.takeIf { it.isNotBlank() }, tripHash?.takeIf { it.isNotBlank() })

    private companion object {
        /** '!' then the six characters of the trip id. */
        const val SHORT_ID_END = 7
    }
}
