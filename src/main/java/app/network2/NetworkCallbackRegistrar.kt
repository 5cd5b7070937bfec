package app.network2

import android.net.ConnectivityManager

/**
 * Handles the registration and unregistration of network callbacks.
 */
interface NetworkCallbackRegistrar {

    /**
     * Register the given [callback].
     */
    fun registerCallback(callback: ConnectivityManager.NetworkCallback)

    /**
     * Unregister the given [callback].
     */
    fun unregisterCallback(callback: ConnectivityManager.NetworkCallback)

}
