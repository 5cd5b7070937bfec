// Stands in for the device's network (Robolectric's connectivity manager tells a new default-network callback nothing,
// so the app's network monitor would take the device for offline): a Robolectric shadow that tells it of the connected
// network at once, as a phone does. Test scope (stubs/device is a test source root).
package com.pelratra.android.testing;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

@Implements(ConnectivityManager.class)
public class OnlineConnectivityManager extends ShadowConnectivityManager {

    @Implementation
    @Override
    protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback networkCallback, Handler handler) {
        super.registerDefaultNetworkCallback(networkCallback, handler);
        Network network = getActiveNetwork();
        if (network != null) {
            networkCallback.onAvailable(network);
        }
    }
}
