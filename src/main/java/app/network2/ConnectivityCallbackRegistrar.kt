/*
 * Forwards callback registration to the connectivity service; if that service lookup returns null,
 * registering and unregistering both do nothing.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager

/**
 * An implementation of [NetworkCallbackRegistrar] that uses the [ConnectivityManager].
 */
class ConnectivityCallbackRegistrar(private val applicationContext: Context) : NetworkCallbackRegistrar {

    override fun registerCallback(callback: ConnectivityManager.NetworkCallback) {
        // Callbacks follow only the system default network, not every network.
        applicationContext.getConnectivityManager()?.registerDefaultNetworkCallback(callback)
    }

    override fun unregisterCallback(callback: ConnectivityManager.NetworkCallback) {
        applicationContext.getConnectivityManager()?.unregisterNetworkCallback(callback)
    }

}
