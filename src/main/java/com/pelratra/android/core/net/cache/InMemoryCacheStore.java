/*
 * Keeps each Observable with the System.nanoTime of its put in a ConcurrentHashMap. get treats
 * entries older than the lifetime as absent by returning null, but they stay in the map until they
 * are overwritten or cleared.
 */
package com.pelratra.android.core.net.cache;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class InMemoryCacheStore<T> implements CacheStore<T> {

    /**
     * The default lifetime is 20 minutes, which is 1,200,000,000,000 ns.
     */
    private static final long CACHE_TIMEOUT = TimeUnit.MINUTES.toNanos(20);
    private Map<Object, CacheEntry<T>> wrappedCacheMap = new ConcurrentHashMap<>();
    private long cacheLifeTime = CACHE_TIMEOUT;

    @Override
    public void clear() {
        wrappedCacheMap.clear();
    }

    @Override
    public void clear(Object cacheTag) {
        wrappedCacheMap.remove(cacheTag);
    }

    @Override
    public Observable<T> get(Object cacheTag) {
        final CacheEntry<T> cacheEntry = wrappedCacheMap.get(cacheTag);
        if (cacheEntry != null && !isExpired(cacheEntry)) {
            return cacheEntry.observable;
        }
        return null;
    }

    @Override
    public void put(Object cacheTag, Observable<T> observable) {
       wrappedCacheMap.put(cacheTag, new CacheEntry<>(observable));
    }

    private boolean isExpired(CacheEntry<T> cacheEntry) {
        // Subtracting nanoTime values gives elapsed time even across wraparound. Because of >=, an
        // entry at exactly the lifetime counts as expired, and a lifetime of 0 expires everything.
        return (System.nanoTime() - cacheEntry.timestamp) >= cacheLifeTime;
    }

    /**
     * The value is in nanoseconds, and it also applies to entries already stored, since age is
     * checked at get time.
     */
    public void setCacheLifeTimeInNano(long cacheLifeTime) {
        this.cacheLifeTime = cacheLifeTime;
    }

    private static class CacheEntry<T> {

        final Observable<T> observable;
        final long timestamp;

        CacheEntry(Observable<T> observable) {
            this.observable = observable;
            this.timestamp = System.nanoTime();
        }
    }
}
