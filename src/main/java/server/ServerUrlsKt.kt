@file:JvmName("ServerUrlsKt")

package server

import android.net.Uri
import android.webkit.URLUtil
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.server.model.business.ServerConfig
import kotlin.text.MatchResult
import kotlin.text.Regex

/**
 * Prepends the server URL to the relative path supplied in param
 */
fun Server.getCompleteUrl(pathOrUrl: String) = host.url.getCompleteUrl(pathOrUrl)

/**
 * @return this if is not null, [emptyServer] otherwise
 */
fun Server?.orEmpty(): Server = this ?: emptyServer

private val regexFullUrlCheck = Regex("")
private val regexPath = Regex("")
private val regexQueryParameter = Regex("")
val regexServerUrl = Regex("")
val emptyServer = Server()
val emptyServerConfig = ServerConfig()

private const val REGEX_DOMAIN = ""

private const val REGEX_PORT = ""

private const val REGEX_SCHEME = ""

private const val REGEX_PATH_INDEX_FIRST_PATH_SEGMENT = 1

private const val REGEX_PATH_INDEX_OTHER_PATH_SEGMENTS = 2

private const val REGEX_PATH_INDEX_PARAMETERS = 3

private const val REGEX_PATH_INDEX_FRAGMENT = 4

private const val REGEX_QUERY_PARAMETER_INDEX_NAME = 1

private const val REGEX_QUERY_PARAMETER_INDEX_VALUE = 2

private const val REGEX_PATH = ""

private const val REGEX_FRAGMENT = ""

private const val REGEX_PARAMETERS = ""

/**
 * Prepends the server URL to the relative path URL.
 *
 * @param pathOrUrl Path, relative or full URL
 * @return This server URL prepended to the parameter if the parameter is not a full URL, otherwise the parameter itself
 */
fun String.getCompleteUrl(pathOrUrl: String) = when {
    URLUtil.isValidUrl(pathOrUrl) || regexFullUrlCheck.matchEntire(pathOrUrl) != null -> pathOrUrl
    else -> {
        val uri = Uri.parse(pathOrUrl)
        val pathMatch = regexPath.matchEntire(pathOrUrl)
        when {
            // Hierarchical URI parsing, with the compatibility version as fallback
            !uri.isOpaque -> getCompleteUrlByUri(uri)
            // For malformed links, e.g. with a doubled '?'
            pathMatch != null -> getCompleteUrlByRegex(pathMatch)
            else -> this + pathOrUrl
        }
    }
}

/**
 * @return {@param this} if not null, otherwise [emptyServerConfig]
 */
fun ServerConfig?.orEmpty() = this ?: emptyServerConfig

/**
 * Gets the complete URL by the regex.
 * This is the compatibility mode, use the getCompleteUrlByUri wherever possible.
 */
private fun String.getCompleteUrlByRegex(matcher: MatchResult) = Uri.parse(this)
    .buildUpon()
    .apply {
        val firstPathSegment = matcher.groupValues[REGEX_PATH_INDEX_FIRST_PATH_SEGMENT]
        if (firstPathSegment.isNotEmpty()) {
            appendPath(firstPathSegment)
        }

        val otherPathSegments = matcher.groupValues[REGEX_PATH_INDEX_OTHER_PATH_SEGMENTS]
        if (otherPathSegments.isNotEmpty()) {
            otherPathSegments.split(*charArrayOf(), ignoreCase = false, limit = 0).forEach { pathSegment -> appendPath(pathSegment) }
        }

        val parameters = matcher.groupValues[REGEX_PATH_INDEX_PARAMETERS]
        if (parameters.isNotEmpty()) {
            parameters.split(*charArrayOf(), ignoreCase = false, limit = 0).forEach { nameValuePair ->
                regexQueryParameter.matchEntire(nameValuePair)?.let {
                    appendQueryParameter(it.groupValues[REGEX_QUERY_PARAMETER_INDEX_NAME], it.groupValues[REGEX_QUERY_PARAMETER_INDEX_VALUE])
                }
            }
        }

        val fragment = matcher.groupValues[REGEX_PATH_INDEX_FRAGMENT]
        if (fragment.isNotEmpty()) {
            encodedFragment(fragment)
        }
    }
    .build()
    .let {
        it.toString()
    }

/**
 * Gets the complete URL by manually constructing each part of the URI.
 */
private fun String.getCompleteUrlByUri(uri: Uri): String {
    return Uri.parse(this)
        .buildUpon()
        .apply {
            uri.pathSegments.forEach { appendPath(it) }
            uri.queryParameterNames.forEach { appendQueryParameter(it, uri.getQueryParameter(it)) }
            uri.fragment?.let { fragment(it) }
        }
        .build()
        .toString()
}
