package com.pelratra.android.elvavo

import android.content.Context
import app.packagesearch.persistBeforeSearch
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler

class PackageStreamingPersister(
    private val context: Context,
    private val staysSearchParamsManager: ElvaVoRequestHandler
) : PackageRequestPersister {

    override fun persisRequest(request: StreamingPackageSearchRequest) {
        // Resolves to the imported app.packagesearch.persistBeforeSearch, called with the same context
        // and handler as the other persisters.
        request.persistBeforeSearch(context, staysSearchParamsManager)
    }
}
