/*
 * A LiveData of Location that keeps a new value only when it beats the held one. While it has
 * active observers, it polls a pluggable generator. Activation starts an interval on a new-thread
 * scheduler that fires at once and then every POLL_INTERVAL seconds. Each tick is moved to the
 * main scheduler, subscribes to the generator, and passes every emitted location through setValue.
 * Deactivation disposes the poll. The generator field is read at every tick, so a generator set
 * later is used from the next tick on.
 */
package com.pelratra.android.core.location;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.util.RxErrorHandlers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

public class LocationLiveData extends MutableLiveData<Location> {

    /**
     * Decides how often (in seconds) we will get a location update while this LiveData is active
     */
    private static final long POLL_INTERVAL = 60;

    private Disposable locationPollDisposable = null;
    private ObservableOnSubscribe<Location> locationGenerator = null;

    @Override
    public void setValue(Location newLocation) {
        // chooseBetterLocation returns newLocation whenever nothing is held, so the first value is
        // always stored. The identity check then drops any location that loses to the held one,
        // including null once a value exists.
        Location betterLocation = LocationUtils.chooseBetterLocation(getValue(), newLocation);
        if (betterLocation == newLocation) {
            super.setValue(betterLocation);
        }
    }

    private void endLocationPoll() {
        if (locationPollDisposable != null) {
            locationPollDisposable.dispose();
            locationPollDisposable = null;
        }
    }

    /**
     * Any running poll is disposed first, so at most one interval subscription exists at a time.
     */
    private void startLocationPoll() {
        if (locationPollDisposable != null) {
            locationPollDisposable.dispose();
            locationPollDisposable = null;
        }
        SchedulersProvider provider = ServiceLocator.get(SchedulersProvider.class);
        locationPollDisposable = Observable.interval(0, POLL_INTERVAL, TimeUnit.SECONDS, provider.newThread())
                .observeOn(provider.main())
                .flatMap(l -> Observable.create(locationGenerator))
                .subscribe(this::setValue, RxErrorHandlers.rx3LogExceptions());
    }

    @Override
    protected void onActive() {
        startLocationPoll();
    }

    @Override
    protected void onInactive() {
        endLocationPoll();
    }

    /**
     * Restarts only while a poll is running, that is, while active. The restarted interval fires
     * immediately, so the generator is queried again without waiting up to POLL_INTERVAL seconds.
     */
    public void onLocationPermissionGranted() {
        if (locationPollDisposable != null) {
            startLocationPoll();
        }
    }

    public void setLocationGenerator(ObservableOnSubscribe<Location> locationGenerator) {
        this.locationGenerator = locationGenerator;
    }

}
