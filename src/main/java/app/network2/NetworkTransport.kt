/*
 * Maps a network's capabilities to a single transport value with a stable string key. The checks
 * run in a fixed priority order, so a network reporting several transports, such as Wi-Fi plus
 * VPN, resolves to the first match, here WIFI. USB is checked last and only on API 31 or newer,
 * with NONE as the final fallback.
 */
package app.network2

import android.net.NetworkCapabilities
import android.os.Build

/**
 * A concrete representation of network transports available via [NetworkCapabilities].
 */
enum class NetworkTransport(val key: String) {
    NONE("none"),
    WIFI("wifi"),
    CELLULAR("cellular"),
    BLUETOOTH("bluetooth"),
    ETHERNET("ethernet"),
    LOWPAN("lowpan"),
    USB("usb"),
    VPN("vpn"),
    WIFI_AWARE("wifiaware");

    companion object {

        /**
         * Resolve the newer USB transport that was introduced in API 31.
         *
         * @param capabilities the [NetworkCapabilities] to inspect
         * @return the matching [NetworkTransport]
         */
        private fun resolveForApi31(capabilities: NetworkCapabilities): NetworkTransport {
            // The SDK guard keeps the USB check from running on older platforms, where any
            // otherwise unmatched network maps to NONE.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB)) {
                USB
            } else {
                NONE
            }
        }

        /**
         * Parse the [android.net.NetworkCapabilities.hasTransport] methods to determine the transport type.
         */
        fun fromNetworkCapabilities(capabilities: NetworkCapabilities): NetworkTransport {
            // Order matters: moving VPN above WIFI or CELLULAR would change the result for VPN
            // networks that also report an underlying transport.
            return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                WIFI
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                CELLULAR
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                BLUETOOTH
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                ETHERNET
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                VPN
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                WIFI_AWARE
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                LOWPAN
            } else {
                resolveForApi31(capabilities)
            }
        }

    }
}
