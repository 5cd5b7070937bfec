/*
 * Supplies at most one Location to a Maybe subscriber. subscribe completes empty when the
 * preferences disallow location services. If the shared LiveData already holds a value, it emits
 * that value. Otherwise it asks every enabled provider for its last known fix and keeps the best
 * one according to LocationUtils.chooseBetterLocation. That fallback runs as an inner Maybe on the
 * main scheduler, and its success, error and completion are all forwarded to the outer emitter.
 */
package com.pelratra.android.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.lifecycle.LiveData;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.preferences.ReadablePreferences;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;

import java.util.List;

import schedulers.SchedulersProvider;

public class LastLocationMaybe implements MaybeOnSubscribe<Location> {

    private final Context applicationContext;
    private final LiveData<Location> locationLiveData;
    private final ReadablePreferences coreSettings;
    private final SchedulersProvider schedulersProvider;

    public LastLocationMaybe(Context applicationContext, LiveData<Location> locationLiveData, ReadablePreferences coreSettings, SchedulersProvider schedulersProvider) {
        this.applicationContext = applicationContext;
        this.locationLiveData = locationLiveData;
        this.coreSettings = coreSettings;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Returns null when there is no LocationManager or no enabled provider. Otherwise it folds
     * each provider's last fix through chooseBetterLocation, starting from null, so the first
     * non-null fix is taken and a provider returning null leaves the current best unchanged.
     */
    private Location getLastKnownLocation() throws SecurityException {
        LocationManager locationManager = LocationUtils.getLocationManager(applicationContext);
        if (locationManager == null) {
            return null;
        }
        List<String> providerNames = locationManager.getProviders(true);
        if (providerNames == null || providerNames.isEmpty()) {
            // no location available
            return null;
        }

        Location bestLocation = null;
        for (String provider : providerNames) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            bestLocation = LocationUtils.chooseBetterLocation(bestLocation, lastKnownLocation);
        }
        return bestLocation;
    }

    @Override
    public void subscribe(MaybeEmitter<Location> emitter) throws SecurityException {
        if (!coreSettings.isLocationServicesAllowed()) {
            emitter.onComplete();
            return;
        }
        // A value the LiveData already holds wins without querying the LocationManager at all.
        Location location = locationLiveData.getValue();
        if (location != null) {
            emitter.onSuccess(location);
            return;
        }
        // Maybe.fromCallable completes empty when the callable returns null, so finding no fix
        // ends in onComplete rather than onSuccess.
        Maybe.fromCallable(this::getLastKnownLocation)
                .subscribeOn(schedulersProvider.main())
                .subscribe(emitter::onSuccess,
                        e -> {
                            // tryOnError returns false once the outer emitter is disposed or
                            // terminated; in that case the error is logged here instead of
                            // reaching the global RxJava error handler.
                            if (!emitter.tryOnError(e)) {
                                Logger.error(null, "Could not emit error", e);
                            }
                        }, emitter::onComplete);
    }

}
