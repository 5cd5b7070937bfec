// Stands in for the device starting Firebase Analytics' measurement service (Robolectric starts no service the app
// binds, so the measurement client, which asks its service for the app instance and session ids, would wait for
// good): a Robolectric shadow of Play services' connection tracker that starts the app's AppMeasurementService when
// the client binds it, as a phone without Play services does, and connects the client to it; other binds go on as
// before. Play services' classes are not Android's: a test or run installing it instruments their package
// (@Config instrumentedPackages = "com.google.android.gms.common.stats"). Test scope (stubs/device is a test source root).
package com.pelratra.android.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.stats.ConnectionTracker;
import com.google.android.gms.measurement.AppMeasurementService;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(ConnectionTracker.class)
public class DeviceMeasurementService {

    @RealObject
    private ConnectionTracker realTracker;

    @Implementation
    public boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        if (intent.getComponent() == null || !AppMeasurementService.class.getName().equals(intent.getComponent().getClassName())) {
            return reflector(TrackerReflector.class, realTracker).bindService(context, intent, connection, flags);
        }
        new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(intent.getComponent(),
                Robolectric.buildService(AppMeasurementService.class, intent).create().get().onBind(intent)));
        return true;
    }

    @ForType(ConnectionTracker.class)
    interface TrackerReflector {
        @Direct
        boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags);
    }
}
