/*
 * Suspending contract that resolves a share URL and tracking parameters to a redirect IrisUrl.
 */
package com.pelratra.android.share.repository

import com.pelratra.android.core.iris.IrisUrl

interface ShareRepository {

    suspend fun getShareRedirectUrl(shareUrl: String, trackingParameters: Map<String, String>): IrisUrl
}
