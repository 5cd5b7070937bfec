/*
 * Declares navigation entry points that open flight, CyviTix and car search results, each from a
 * Uri.
 */
package search.api

import android.content.Context
import android.net.Uri

interface SearchResultsNavigator {
    fun openFlightSearchResults(
            context: Context,
            uri: Uri,
    )

    fun openCyviTixResults(
            context: Context,
            uri: Uri,
    )

    fun openCarSearchResults(
            context: Context,
            uri: Uri,
    )
}
