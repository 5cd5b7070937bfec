/*
 * Keeps one cache store alive across configuration changes by attaching it to a retained,
 * view-less fragment registered under TAG. asCacheProvider finds that fragment or creates it, then
 * returns its store, so callers using the same FragmentManager share entries.
 */
package com.pelratra.android.core.net.cache;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class CacheFragment<T> extends Fragment {

    public static final String TAG = "com.pelratra.android.core.net.cache.CacheFragment.TAG";
    private final CacheStore<T> cacheProvider = new InMemoryCacheStore<>();

    public static <T> CacheStore<T> asCacheProvider(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(CacheFragment.TAG);
        CacheFragment<T> cachedFragment;
        if (fragment == null) {
            cachedFragment = new CacheFragment<>();
            cachedFragment.setRetainInstance(true);
            // commitNow attaches the fragment at once, so the next lookup by TAG finds it instead
            // of adding a second one.
            fragmentManager.beginTransaction().add(cachedFragment, CacheFragment.TAG).commitNow();
        } else {
            cachedFragment = (CacheFragment<T>) fragment;
        }
        return cachedFragment.getCacheProvider();
    }

    private CacheStore<T> getCacheProvider() {
        return cacheProvider;
    }
}
