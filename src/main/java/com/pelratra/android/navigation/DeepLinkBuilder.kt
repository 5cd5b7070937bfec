package com.pelratra.android.navigation

import android.app.Application
import android.net.Uri
import androidx.annotation.StringRes

/**
 * Helper class responsible for generating deep links from fragment & activity resources ids and
 * parameters
 */
class DeepLinkBuilder(val appContext: Application) {

    /**
     * Build a deep-link, suitable for passing to a [NavDeepLinkRequest], taking the deeplink URL base
     * from a resources [deeplinkRes], adding the path segments from [paths] and setting the query
     * parameters from [parameters]
     */
    fun buildDeepLink(
        @StringRes deeplinkRes: Int,
        paths: Collection<String> = emptyList(),
        parameters: Collection<Any?> = emptyList()
    ): Uri {
        val baseString = appContext.getString(deeplinkRes)
        val baseUri = Uri.parse(baseString)
        // Only the scheme and authority of the base are kept. Its query parameter names become the
        // names for [parameters], in order, and its path and query values are dropped.
        val queryParamNames = baseUri.queryParameterNames
        // Example: paths ["hotels", "123"] give the path "hotels/123".
        val path = paths.joinToString(PATH_SEPARATOR)
        val builder = Uri.Builder()
            .scheme(baseUri.scheme)
            .authority(baseUri.authority)
            .path(path)
        parameters.appendQueryParameters(builder, queryParamNames.toList())
        return builder.build()
    }

    /**
     * Appends the values from this collection to a URI builder, assigning sequentially the query parameters
     * names provided in the [queryParameterNames] collection
     */
    private fun Collection<Any?>.appendQueryParameters(
        builder: Uri.Builder,
        queryParameterNames: List<String>
    ) {
        forEachIndexed { index, value ->
            val param = queryParameterNames.getOrNull(index)
            if (!param.isNullOrEmpty() && value != null) {
                builder.appendQueryParameter(param, value.toString())
            }
        }
    }

    companion object {
        const val PATH_SEPARATOR = "/"
    }
}
