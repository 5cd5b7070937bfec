/*
 * Exposes a factory method that builds the ShareRedirectApi service through ApiServicesFactory.
 */
package com.pelratra.android.share

import hermes.api.ShareRedirectApi
import com.pelratra.android.core.net.client.ApiServicesFactory

class ShareModule {

    fun providesShareUrlRetrofitService(apiServicesFactory: ApiServicesFactory): ShareRedirectApi =
        apiServicesFactory.newService(ShareRedirectApi::class)
}
