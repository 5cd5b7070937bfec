/*
 * Declares the two intents the packages deep-link handler launches: a search for a complete
 * request, and a search form optionally prefilled with a request and a validation message.
 */
package deeplink.packages

import android.content.Context
import android.content.Intent
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest

/**
 * Used to instantiate the Packages Deep-link intents (Factory-Pattern).
 */
interface PackageDeepLinkIntentsFactory {
    fun newIntentToPackagesSearch(context: Context, request: StreamingPackageSearchRequest): Intent
    fun newIntentToPackagesSearchForm(
        context: Context,
        request: StreamingPackageSearchRequest?,
        validationError: String?
    ): Intent
}
