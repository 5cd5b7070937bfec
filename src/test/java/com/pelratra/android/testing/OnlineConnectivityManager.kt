package com.pelratra.android.testing

import android.net.ConnectivityManager
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * Robolectric's connectivity manager, telling a new default-network callback of the connected network at once, as a
 * phone does (Robolectric's own tells it nothing, so the app's network monitor would take the device for offline).
 */
@Implements(ConnectivityManager::class)
class OnlineConnectivityManager : ShadowConnectivityManager() {

    @Implementation
    override fun registerDefaultNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(networkCallback, handler)
        activeNetwork?.let { networkCallback.onAvailable(it) }
    }
}
