package com.pelratra.android.elvavo

import android.content.Context
import packagesearch.persistBeforeSearch
import packagerequest.PackageRequestPersister
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler

class PackageStreamingPersister(
    private val context: Context,
    private val staysSearchParamsManager: ElvaVoRequestHandler
) : PackageRequestPersister {

    override fun persisRequest(request: StreamingPackageSearchRequest) {
        // Resolves to the imported packagesearch.persistBeforeSearch, called with the same context
        // and handler as the other persisters.
        persistBeforeSearch(request, context, staysSearchParamsManager)
    }
}
