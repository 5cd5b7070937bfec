package app.network2

import android.net.NetworkCapabilities

/**
 * Map the [android.net.NetworkCapabilities] of the network to an [InternetCapability] value.
 * @return the [InternetCapability] for the network
 */
fun NetworkCapabilities.toNetworkInternetCapability(): InternetCapability {
    // Order matters: a network reporting both capabilities maps to VALIDATED_INTERNET only because
    // VALIDATED is tested first.
    return when {
        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> InternetCapability.VALIDATED_INTERNET
        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> InternetCapability.UNVALIDATED_INTERNET
        else -> InternetCapability.NONE
    }
}
