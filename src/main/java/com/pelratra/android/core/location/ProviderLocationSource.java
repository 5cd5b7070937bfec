/*
 * Emits location fixes from every enabled provider as an Observable. It completes empty when
 * location services are disallowed, no LocationManager exists, or no provider is enabled. For each
 * provider it emits the last known fix through a shared listener and registers a single-update
 * request on the current thread's Looper. After the loop it removes the listener from the
 * LocationManager and completes the emitter.
 */
package com.pelratra.android.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.pelratra.android.core.util.LocationListenerAdapter;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.preferences.ReadablePreferences;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

public class ProviderLocationSource implements ObservableOnSubscribe<Location> {

    private final Context applicationContext;
    private final ReadablePreferences coreSettings;

    public ProviderLocationSource(Context applicationContext, ReadablePreferences coreSettings) {
        this.applicationContext = applicationContext;
        this.coreSettings = coreSettings;
    }

    @Override
    public void subscribe(ObservableEmitter<Location> emitter) {
        if (!coreSettings.isLocationServicesAllowed()) {
            emitter.onComplete();
            return;
        }

        LocationManager locationManager = LocationUtils.getLocationManager(applicationContext);
        if (locationManager == null) {
            emitter.onComplete();
            return;
        }

        List<String> providerNames = locationManager.getProviders(true);
        if (providerNames == null || providerNames.isEmpty()) {
            // no location available
            emitter.onComplete();
            return;
        }

        // requestSingleUpdate is passed Looper.myLooper(), which is null on a thread without a
        // Looper, so one is prepared first.
        if (Looper.myLooper() == null) {
            // requestSingleUpdate needs a Looper on the current thread
            Looper.prepare();
        }

        // One listener is shared across all providers, so the single removeUpdates call below
        // unregisters every request together.
        EmitterLocationListener locationListener = new EmitterLocationListener(emitter);
        for (String provider : providerNames) {
            // The catch sits inside the loop, so a SecurityException on one provider is reported
            // and the remaining providers are still tried.
            try {
                // Immediately emit last known (if available)
                locationListener.onLocationChanged(locationManager.getLastKnownLocation(provider));
                // Request a single update
                locationManager.requestSingleUpdate(provider, locationListener, Looper.myLooper());
            } catch (SecurityException e) {
                Logger.crashlytics(e);
            }
        }
        // Removing the listener before onComplete stops further location callbacks from reaching
        // the emitter after it has completed.
        locationManager.removeUpdates(locationListener);
        emitter.onComplete();
    }

    /**
     * Bridges LocationManager callbacks and direct calls into the emitter. It is also fed
     * getLastKnownLocation results, whose nulls it filters out.
     */
    private static class EmitterLocationListener extends LocationListenerAdapter {

        private final ObservableEmitter<Location> emitter;

        private EmitterLocationListener(ObservableEmitter<Location> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onLocationChanged(Location location) {
            // getLastKnownLocation returns null for a provider without a fix, and RxJava emitters
            // treat a null onNext as an error, so nulls are skipped.
            if (location != null) {
                emitter.onNext(location);
            }
        }

    }
}
