/*
 * Supplies the advertising ID from Google Play Services, read on the IO dispatcher, and remembers
 * the last value returned. When the read fails, the error is filtered before logging and the last
 * known ID is returned instead. A blocking variant wraps the suspend call for callers outside
 * coroutines.
 */
package com.pelratra.android.session

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.session.AdvertisingIdProvider
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeoutException

class AdvertisingIdHelperImpl(
    private val context: Context,
    private val buildConfigHelper: AppConfiguration,
    private val coroutineDispatchers: CoroutineDispatchers
) : AdvertisingIdProvider {
    companion object {
        private const val FALLBACK_ADVERTISING_ID = ""
    }

    /**
     * Returned when a fetch fails; overwritten after every getAdvertisingId call, whether it
     * succeeded or not.
     */
    private var lastKnownAdvertisingId: String = ""

    private suspend fun getAdvertisingIdFromClient(): String {
        return withContext(coroutineDispatchers.io) {
            // Fetch the advertising ID from Google Play Services.
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)

            // With limited ad tracking the block yields null, so FALLBACK_ADVERTISING_ID is
            // returned instead of the real ID.
            if (info.isLimitAdTrackingEnabled) null else info.id
        } ?: FALLBACK_ADVERTISING_ID
    }

    private fun report(throwable: Throwable) {
        // The cause is checked too, because a timeout can arrive wrapped in another exception.
        val isTimeout = throwable is TimeoutException || throwable.cause is TimeoutException
        val isDebuggable = buildConfigHelper.isDebugBuild
        val isPlayServices = throwable is GooglePlayServicesNotAvailableException

        // Timeouts are never logged; missing Play Services only in debug builds.
        if (!isTimeout && (isDebuggable || !isPlayServices)) {
            Logger.error(throwable = throwable)
        }
    }

    override suspend fun getAdvertisingId(): String {
        // Any failure from the fetch is caught, reported, and replaced by the last known ID.
        return suspendRunCatching { getAdvertisingIdFromClient() }.getOrElse {
            report(it)
            lastKnownAdvertisingId
        }.also {
            lastKnownAdvertisingId = it
        }
    }

    @Throws(InterruptedException::class)
    override fun getAdvertisingIdOrFallback(): String {
        // Blocks the calling thread until the suspend fetch completes.
        return runBlocking { getAdvertisingId() }
    }
}
