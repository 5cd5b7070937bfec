/*
 * Accepts URIs that firstSegmentsMatching matches against the configured trips-preferences prefix
 * and maps every one to the same TripPreferenceDeepLinkAction object, reading nothing else from
 * the URI.
 */
package com.pelratra.android.trips.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching

class TripPreferenceDeepLinkParser(private val buildConfigHelper: AppConfiguration) : RecognizableDeepLinkParser<TripPreferenceDeepLinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri) = uri.firstSegmentsMatching(buildConfigHelper.deepLinkTripsPreferencesPrefix)
    override suspend fun parseRecognizedDeepLink(uri: Uri) = TripPreferenceDeepLinkAction
}
