/*
 * Coordinates the app's location sources around a shared MutableLiveData. getFastLocation
 * subscribes the quick generator and stores any result in the LiveData on the main scheduler. When
 * that Maybe ends, it triggers a full refresh if the LiveData is empty or its fix is at least two
 * minutes old. refreshLocation subscribes the complete generator, writes every emission into the
 * LiveData, and re-reads the enabled delegate into a cached flag. refreshLocationIfJustEnabled
 * compares against that flag so it refreshes only on a change from disabled to enabled.
 */
package com.pelratra.android.core.location;

import kotlin.Pair;

import app.functions.Func0;

import android.annotation.SuppressLint;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import schedulers.SchedulersProvider;

public class LocationRepository implements LocationProvider {

    private final MutableLiveData<Location> locationLiveData;
    private final MaybeOnSubscribe<Location> fastLocationGenerator;
    private final ObservableOnSubscribe<Location> completeLocationGenerator;
    private final SchedulersProvider schedulersProvider;
    private final Func0<Boolean> locationEnabledDelegate;

    /**
     * Cached delegate result. It starts false, so the first refreshLocationIfJustEnabled call that
     * sees the delegate return true counts as a change and refreshes.
     */
    private boolean isLocationEnabled = false;

    public LocationRepository(MutableLiveData<Location> locationLiveData, MaybeOnSubscribe<Location> fastLocationGenerator, ObservableOnSubscribe<Location> completeLocationGenerator, SchedulersProvider schedulersProvider, Func0<Boolean> locationEnabledDelegate) {
        this.locationLiveData = locationLiveData;
        this.fastLocationGenerator = fastLocationGenerator;
        this.completeLocationGenerator = completeLocationGenerator;
        this.schedulersProvider = schedulersProvider;
        this.locationEnabledDelegate = locationEnabledDelegate;
    }

    private void refreshAfterFastLocation() {
        Location fastLocation = locationLiveData.getValue();
        if (fastLocation == null) {
            refreshLocation();
        } else {
            Instant now = Instant.now();
            Instant fastLocationTime = Instant.ofEpochMilli(fastLocation.getTime());
            // MINUTES.between truncates. A fix 119 seconds old gives 1 and skips the refresh,
            // while 120 seconds gives 2 and refreshes. A fix timestamped in the future gives a
            // negative value and also skips it.
            long difference = ChronoUnit.MINUTES.between(fastLocationTime, now);
            if (difference >= 2) {
                refreshLocation();
            }
        }
    }

    @Override
    public Maybe<Location> getFastLocation() {
        return Maybe.create(fastLocationGenerator)
                .observeOn(schedulersProvider.main())
                .doOnSuccess(locationLiveData::setValue)
                .doFinally(this::refreshAfterFastLocation);
    }

    @Override
    public Maybe<Pair<Double, Double>> getFastLocationCoordinates() {
        return getFastLocation()
                .map(location -> new Pair<>(location.getLatitude(), location.getLongitude()))
                .onErrorResumeNext(e -> {
                    Logger.crashlytics(e);
                    return Maybe.empty();
                });
    }

    @Override
    public Single<Pair<Double, Double>> getFastLocationCoordinatesSingle() {
        // An empty result becomes a Pair of two nulls, so callers must null-check both components
        // rather than expect an error or an empty Single.
        return getFastLocationCoordinates().defaultIfEmpty(new Pair<>(null, null));
    }

    @Override
    public boolean isLocationEnabled() {
        return isLocationEnabled;
    }

    @SuppressLint("CheckResult")
    @Override
    public void refreshLocation() {
        // The returned Disposable is not kept, so this refresh runs until the complete generator
        // terminates and cannot be cancelled from here.
        Observable.create(completeLocationGenerator)
                .subscribeOn(schedulersProvider.main())
                .subscribe(locationLiveData::setValue, RxErrorHandlers.rx3LogExceptions());
        // The flag is read when the refresh is requested, not when the generator finishes.
        isLocationEnabled = locationEnabledDelegate.call();
    }

    @Override
    public void refreshLocationIfJustEnabled() {
        boolean newIsLocationEnabled = locationEnabledDelegate.call();
        boolean isLocationEnabledChanged = isLocationEnabled != newIsLocationEnabled;
        // With the cached flag false and the delegate true, this refreshes. With both true, or
        // with the delegate false, it only updates the cache.
        if (newIsLocationEnabled && isLocationEnabledChanged) {
            refreshLocation();
        }
        isLocationEnabled = newIsLocationEnabled;
    }
}
