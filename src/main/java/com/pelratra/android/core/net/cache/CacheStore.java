package com.pelratra.android.core.net.cache;

import io.reactivex.rxjava3.core.t_2;

public interface CacheStore<T> {

    /**
     * A null return means a miss; CachedObservableProvider relies on that.
     */
    t_2<T> get(Object cacheTag);

    void put(Object cacheTag, t_2<T> observable);

    void clear();

    void clear(Object cacheTag);

}
