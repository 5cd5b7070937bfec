/*
 * Lets several subscribers share one run of a source for each tag. The first call stores
 * source.cache() and later calls with that tag get the stored stream. If the stored stream fails,
 * the error is swapped for a fresh cached run of the current source, which replaces the entry.
 */
package com.pelratra.android.core.net.cache;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Not tied to a fragment; the client keeps the cache provider.
 */
public class CachedObservableProvider<T> {

    public static final String TAG = "com.pelratra.android.core.net.cache.CachedObservableProvider";
    private final CacheStore<T> cacheProvider;

    public static <T> ObservableTransformer<T, T> retain(CacheStore<T> cacheProvider, Object cacheTag) {
        final CachedObservableProvider<T> mgr = new CachedObservableProvider<>(cacheProvider);

        // Each retain call builds its own provider, and calls share state only through the store
        // they are given.
        return source -> mgr.getRetainedObservable(cacheTag, source);
    }

    public void clearAllCache() {
        cacheProvider.clear();
    }

    public void clearCache(Object cacheTag) {
        cacheProvider.clear(cacheTag);
    }

    public Observable<T> getRetainedObservable(Object cacheTag, Observable<T> observable) {
        return getRetainedObservable(cacheTag, observable, null);
    }

    private Observable<T> getRetainedObservable(Object cacheTag, Observable<T> observable, ObservableTransformer<T, T> transformer) {
        final Observable<T> retained = cacheProvider.get(cacheTag);
        if (retained == null) {
            // cache() subscribes upstream only on its first subscription, so storing it here
            // starts no work yet.
            final Observable<T> obs = observable.cache();
            cacheProvider.put(cacheTag, obs);
            return obs;
        } else {
            final Observable<T> resumed = retained.onErrorResumeNext((Throwable throwable) -> {
                final Observable<T> obs = observable.cache();
                cacheProvider.put(cacheTag, obs);
                return obs;
            });
            // The transformer is applied only on this hit path, and the public overload passes
            // null.
            return transformer != null ? resumed.compose(upstream -> transformer.apply(upstream)) : resumed;
        }

    }

    public CachedObservableProvider(CacheStore<T> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

}
