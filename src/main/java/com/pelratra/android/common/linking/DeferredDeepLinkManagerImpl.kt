package com.pelratra.android.common.linking

import android.net.Uri
import com.pelratra.android.core.util.Logger
import com.pelratra.android.tracking.attribution.AdjustAdapter
import com.pelratra.core.coroutines.CoroutineDispatchers
import app.network2.NetworkInfoProvider
import server2.ServerSelector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Implementation for [DeferredDeepLinkManager].
 *
 * This implementation uses a conflated [Channel] where the [setDeferredDeepLink] function
 * keeps the latest deep link, and then the [getDeferredDeepLink] function can be called with a
 * timeout in order to consume the saved deep link (closing the channel in the process).
 */
class DeferredDeepLinkManagerImpl(
    private val adjustAdapter: AdjustAdapter,
    private val serverRepository: ServerSelector,
    private val networkStateManager: NetworkInfoProvider,
    private val coroutineDispatchers: CoroutineDispatchers,
) : DeferredDeepLinkManager {

    /**
     * Conflated, so only the newest unread link is kept; a second set before any read replaces the
     * first.
     */
    private val deepLinkChannel = Channel<Uri>(Channel.CONFLATED)

    override suspend fun getDeferredDeepLink(timeoutInMillis: Long): Uri? {
        val uri = try {
            withTimeout(timeoutInMillis) {
                deepLinkChannel.receive()
            }
        } catch (e: ClosedReceiveChannelException) {
            // This means the Channel called close
            null
        } catch (e: TimeoutCancellationException) {
            // This means the withTimeout function expired
            null
        } catch (e: CancellationException) {
            // This means the coroutine scope has been cancelled
            throw e
        } catch (e: Exception) {
            // Unexpected error occurred
            Logger.error(message = "Failed to get deferred deep link", throwable = e)
            null
        }

        // Close the channel after having read from it once
        deepLinkChannel.close()
        return uri
    }

    override suspend fun resolveDeepLinkWithAdjust(uri: Uri?) {
        // When offline or given null, nothing is sent and a waiting get ends at its timeout.
        if (!networkStateManager.isDeviceOffline && uri != null) {
            withContext(coroutineDispatchers.io) {
                val domains = serverRepository.listProductionDomains(false).await().toTypedArray()
                val adjustResolvedUri = adjustAdapter.resolveLink(uri.toString(), domains)
                // The resolved link is used only if it carries a deep_link query parameter, which
                // is decoded and parsed before sending.
                adjustResolvedUri.getQueryParameter(DEEP_LINK_PARAMETER)?.let {
                    Uri.decode(it)
                }?.let {
                    Uri.parse(it)
                }?.also {
                    deepLinkChannel.trySend(it)
                }
            }
        }
    }

    override fun setDeferredDeepLink(uri: Uri) {
        deepLinkChannel.trySend(uri)
    }

    companion object {
        const val DEEP_LINK_PARAMETER = "deep_link"
    }
}
