package com.pelratra.android.common.linking

import android.net.Uri

/**
 * getDeferredDeepLink suspends up to its timeout, 5,000 ms by default, waiting for a link to be
 * set.
 */
interface DeferredDeepLinkManager {

    /**
     * Sets the deferred deep link to be returned by [getDeferredDeepLink].
     */
    fun setDeferredDeepLink(uri: Uri)

    /**
     * Gets the deferred deep link set with [setDeferredDeepLink] with timeout.
     */
    suspend fun getDeferredDeepLink(timeoutInMillis: Long = 5_000L): Uri?

    /**
     * Resolves the deferred deep link with the Adjust SDK.
     */
    suspend fun resolveDeepLinkWithAdjust(uri: Uri?)
}
