/*
 * Answers, with static calls and no state, whether the device can reach the internet: it takes the
 * active network from the system connectivity service and checks that network's capabilities for
 * internet access.
 */
package com.pelratra.android.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Whether the device has a network connection that reaches the internet.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when the active network has internet access.
     */
    public static boolean deviceIsOnline(Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network or absent capabilities each count as offline, so
        // callers get false rather than an exception or a null.
        if (connectivityManager == null) {
            return false;
        }
        final Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean deviceIsOffline(Context context) {
        return !deviceIsOnline(context);
    }
}
