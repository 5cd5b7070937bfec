/*
 * Supplies the cities near a coordinate as an Observable, fetched from NearbyCitiesService through
 * ServiceLocator and routed through the CachedObservableProvider base. That base's cache provider
 * comes from the FragmentManager given to the constructor. createOriginalSingle issues the lookup
 * with the request's latitude and longitude, and getCacheKey builds a key from the same two
 * values. getObservable converts the Single and passes both to getRetainedObservable.
 */
package com.pelratra.android.smarty;

import androidx.fragment.app.FragmentManager;

import com.pelratra.android.core.net.cache.CacheFragment;
import com.pelratra.android.core.net.cache.CachedObservableProvider;
import com.pelratra.android.smarty.model.NearbyCity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import com.pelratra.android.smarty.net.NearbyCitiesService;
import locator.ServiceLocator;

public class FindNearbyCityObservableProvider extends CachedObservableProvider<List<NearbyCity>> {
    private NearbyRequest request;

    public FindNearbyCityObservableProvider(FragmentManager fragmentManager, NearbyRequest request) {
        super(CacheFragment.asCacheProvider(fragmentManager));
        this.request = request;
    }

    private Single<List<NearbyCity>> createOriginalSingle() {
        NearbyCitiesService service = (NearbyCitiesService) ServiceLocator.get(NearbyCitiesService.class);
        return service.getNearbyCities(request.getLatitude(), request.getLongitude());
    }

    private String getCacheKey() {
        // For example, latitude 40.5 and longitude -73.8 give
        // "FindNearbyCityObservableProvider:40.5,-73.8", and the class-name prefix makes it differ
        // from the airports provider's key for the same point.
        return "FindNearbyCityObservableProvider:" + request.getLatitude() + "," + request.getLongitude();
    }

    @Override
    public Observable<List<NearbyCity>> getObservable() {
        Single<List<NearbyCity>> source = createOriginalSingle();
        return getRetainedObservable(getCacheKey(), source.toObservable());
    }
}
