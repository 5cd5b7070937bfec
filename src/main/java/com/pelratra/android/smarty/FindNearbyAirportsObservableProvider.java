/*
 * Supplies the airports near a coordinate as an RxJava Observable, fetched from the
 * NearbyAirportsService found through ServiceLocator. The constructor turns the given
 * FragmentManager into the cache provider handed to the CachedObservableProvider base. It also
 * keeps the NearbyRequest whose latitude, longitude and ignore-metro-code flag drive the service
 * call. getObservable converts the service's result to an Observable and passes it, with a key
 * built from the coordinates, to the inherited getRetainedObservable.
 */
package com.pelratra.android.smarty;

import androidx.fragment.app.FragmentManager;

import com.pelratra.android.core.net.cache.CacheFragment;
import com.pelratra.android.core.net.cache.CachedObservableProvider;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import com.pelratra.android.smarty.model.Airport;
import com.pelratra.android.smarty.net.NearbyAirportsService;
import locator.ServiceLocator;

public class FindNearbyAirportsObservableProvider extends CachedObservableProvider<List<Airport>> {
    private NearbyRequest request;

    public FindNearbyAirportsObservableProvider(FragmentManager fragmentManager, NearbyRequest request) {
        super(CacheFragment.asCacheProvider(fragmentManager));
        this.request = request;
    }

    private String createCacheKey() {
        // Built from latitude and longitude only, e.g. 40.5 and -73.8 give
        // "FindNearbyAirportsObservableProvider:40.5,-73.8".
        return "FindNearbyAirportsObservableProvider:" + request.getLatitude() + "," + request.getLongitude();
    }

    @Override
    public Observable<List<Airport>> getObservable() {
        // A new service call is built on every getObservable call, before the source and key are
        // handed together to getRetainedObservable.
        Observable<List<Airport>> observable = ((NearbyAirportsService) ServiceLocator.get(NearbyAirportsService.class))
                .getNearbyAirports(request.getLatitude(), request.getLongitude(), request.shouldIgnoreMetroCode())
                .toObservable();
        return getRetainedObservable(createCacheKey(), observable);
    }
}
