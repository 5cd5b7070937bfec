// Stands in for the Engage SDK's travel publish requests (no registry here serves the SDK), under
// the names the app imports: the continue-search cluster, kept as given, and the reservation cluster.
package feedsearch

import app.bundle.ConfigRequest

class ContinueSearchFeedData private constructor(val request: ConfigRequest?) {

    class Builder {
        private var request: ConfigRequest? = null

        fun setRequest(request: ConfigRequest): Builder = apply { this.request = request }

        fun build(): ContinueSearchFeedData = ContinueSearchFeedData(request)
    }
}

/** The reservation cluster's request; the app builds none (its data source gives null). */
class ContinueSearchRequestResponse
