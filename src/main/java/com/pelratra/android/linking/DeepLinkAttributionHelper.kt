package com.pelratra.android.linking

import android.net.Uri
import com.pelratra.android.core.session.DeeplinkSessionDataExtractor
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Attributes a deep link URI to the current session, either asynchronously in the external
 * scope via [attributeAsync] or on the calling thread via [attributeBlocking]. Failures are
 * logged with the URI and otherwise ignored.
 */
class DeepLinkAttributionHelper(
    private val deeplinkSessionDataExtractor: DeeplinkSessionDataExtractor,
    private val sessionManager: SessionManager2,
    private val externalScope: CoroutineScope
) {

    private suspend fun processAttribution(uri: Uri) {
        // Extraction and the update share one catch, so a failure in either is logged and never
        // reaches the caller or scope.
        suspendRunCatching {
            val deeplinkSessionData = deeplinkSessionDataExtractor.extractDeeplinkSessionData(uri)
            sessionManager.updateSessionByDeeplink(deeplinkSessionData)
        }.onFailure { exception ->
            Logger.errorWithExtras(throwable = exception, message = "Failed to attribute deep link") {
                addExtra("uri", "$uri")
            }
        }
    }

    fun attributeAsync(uri: Uri): CoroutineJob {
        // The returned job lets the caller wait for or cancel this attribution.
        return externalScope.launch { processAttribution(uri) }
    }

    fun attributeBlocking(uri: Uri) {
        // Blocks the calling thread until extraction and the session update finish, so it should
        // not be called where stalling the thread matters.
        runBlocking { processAttribution(uri) }
    }
}
