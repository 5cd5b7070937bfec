package com.pelratra.android.preferences.initializers

import android.content.Context
import android.content.Intent
import com.pelratra.android.core.communication.DeviceConnectivity
import com.pelratra.android.initialization.AppInitializer
import com.pelratra.android.linking.DeepLinkHandler
import kotlinx.coroutines.rx3.await

/**
 * Enables the feature requested by a deep link, if the device is online and the link is handled.
 */
class FeatureDeepLinkInitializer(private val context: Context, private val networkStateManager: DeviceConnectivity) : AppInitializer {
    override suspend fun execute(intent: Intent?) {
        // Without an intent or a link URI there is nothing to enable, so this returns early.
        val data = intent?.data ?: return
        if (networkStateManager.isDeviceOnline()) {
            // Unhandled links are skipped; the call is awaited, so execute completes only after
            // the feature is enabled.
            DeepLinkHandler(context).takeIf { it.handles(data) }?.enableFeature(data)?.await()
        }
    }
}
