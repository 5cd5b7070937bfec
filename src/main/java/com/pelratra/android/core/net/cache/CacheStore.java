/*
 * Stores Observables by tag, and callers treat a null from get as meaning nothing usable is
 * stored.
 */
package com.pelratra.android.core.net.cache;

import io.reactivex.rxjava3.core.Observable;

public interface CacheStore<T> {

    Observable<T> get(Object cacheTag);

    void put(Object cacheTag, Observable<T> observable);

    void clear();

    void clear(Object cacheTag);

}
