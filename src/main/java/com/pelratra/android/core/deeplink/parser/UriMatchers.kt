/*
 * Extension helpers that match a URI's scheme, host and leading path segments against expected
 * values.
 */
package com.pelratra.android.core.deeplink.parser

import android.net.Uri
import com.pelratra.android.AppConfiguration

fun Uri.appSchemeDomainMatching(buildConfigHelper: AppConfiguration, expected: String) =
    scheme == buildConfigHelper.appExpectedScheme && host == expected

fun Uri.firstSegmentsMatching(expected: String): Boolean {
    // Empty pieces are dropped, so '/a/b/' expects segments a and b; a path /a/b/c matches and /a
    // does not. An expected string with no segments matches every URI.
    val expectedSegments = expected.split(Regex("/")).filter { it.isNotEmpty() }
    val uriSegments = pathSegments.take(expectedSegments.size)
    return expectedSegments.size == uriSegments.size && expectedSegments.indices.all {
        expectedSegments[it] == uriSegments[it]
    }
}

fun Uri.firstSegmentsMatchingAny(vararg expected: String): Boolean = expected.any { firstSegmentsMatching(it) }

/**
 * A null prefix or a null path gives false.
 */
fun Uri.pathStartsWith(pathPrefix: String?): Boolean = path?.startsWith(pathPrefix ?: return false) == true

fun Uri.pathEndsWith(pathSuffix: String?): Boolean = path?.endsWith(pathSuffix ?: return false) == true

fun Uri.getUriPath(): String = path ?: ""
