/*
 * Recognizes feature links when the URI's leading path segments match the configured feature
 * prefix, then wraps the second path segment, the feature hash, in a FeatureDeepLinkAction.
 */
package com.pelratra.android.admin.features.server.linking

import android.net.Uri
import com.pelratra.android.core.deeplink.parser.GenericDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.AppConfiguration

/**
 * Parser for finding links that target feature(s).
 */
class FeatureDeepLinkParser(private val buildConfigHelper: AppConfiguration) :
    GenericDeepLinkParser<FeatureDeepLinkAction> {

    companion object {
        /**
         * Second path segment: for segments ["features", "ab12"], the hash is "ab12".
         */
        private const val FEATURE_HASH_SEGMENT_INDEX = 1
    }

    override suspend fun isRecognizedDeepLink(uri: Uri) =
        uri.firstSegmentsMatching(buildConfigHelper.deepLinkFeaturePrefix)

    override suspend fun parseRecognizedDeepLink(uri: Uri): FeatureDeepLinkAction? {
        // Yields null rather than an action when the path has fewer than two segments.
        return uri.pathSegments.getOrNull(FEATURE_HASH_SEGMENT_INDEX)?.let { FeatureDeepLinkAction(it) }
    }
}
