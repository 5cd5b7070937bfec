/*
 * Wraps the share URL and tracking parameters in a ShareRedirectRequest, sends it through the
 * injected ShareRedirectApi and returns the reply's redirectUrl.
 */
package com.pelratra.android.share.repository

import com.pelratra.android.core.iris.IrisUrl
import hermes.api.ShareRedirectApi
import sharemodel.ShareRedirectRequest
import sharemodel.ShareRedirectSource

class ShareRepositoryImpl(private val shareUrlRetrofitService: ShareRedirectApi) : ShareRepository {

    override suspend fun getShareRedirectUrl(shareUrl: String, trackingParameters: Map<String, String>): IrisUrl {
        // Arguments are positional, so their order must match ShareRedirectRequest's constructor;
        // the source is always SHARE here.
        val body = ShareRedirectRequest(trackingParameters, true, shareUrl, ShareRedirectSource.SHARE)
        return shareUrlRetrofitService.getShareRedirectUrl(body).redirectUrl
    }
}
