/*
 * Fetches a search-history list from the recent-search service and keeps the first five entries
 * that are valid and not expired. It passes the resulting Observable through
 * CachedObservableProvider.retain, keyed by the concrete subclass name. Subclasses supply only the
 * two service calls, getHistory and clearHistory, and the service is looked up from ServiceLocator
 * on every public call rather than held in a field.
 */
package com.pelratra.android.smarty.net;

import com.pelratra.android.account.history.model.SearchHistoryItem;
import com.pelratra.android.core.net.cache.CacheStore;
import com.pelratra.android.core.net.cache.CachedObservableProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import locator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple store object for Recent Search histories.
 *
 */
public abstract class SearchHistoryStore<HISTORY extends SearchHistoryItem> {

    /**
     * Fetches once, filters and caps the list, then converts the result to the Observable that
     * getSearchHistory wraps with the cache.
     */
    private Observable<List<HISTORY>> createOriginalObservable() {
        return getHistory(getSearchHistoryService())
            .map(this::removeInvalidOrExpired)
            .toObservable();
    }

    private RecentSearchHistoryService getSearchHistoryService() {
        return ServiceLocator.get(RecentSearchHistoryService.class);
    }

    abstract Single<List<HISTORY>> getHistory(RecentSearchHistoryService searchHistoryService);

    /**
     * Walks the items in service order and stops once five qualify; a null list gives an empty
     * one. For example, eight items with the second and fourth invalid keep items 1, 3, 5, 6 and
     * 7, and item 8 is never examined.
     */
    private List<HISTORY> removeInvalidOrExpired(List<HISTORY> items) {
        List<HISTORY> validHistory = new ArrayList<>();
        if (items != null) {
            for (HISTORY item : items) {
                if (item.isValid() && !item.isExpired()) {
                    validHistory.add(item);
                }
                if (validHistory.size() == 5) {
                    break;
                }
            }
        }
        return validHistory;
    }

    public Observable<List<HISTORY>> getSearchHistory(CacheStore<List<HISTORY>> historyCacheStore) {
        // Each subclass gets its own key, such as the fully qualified CarSearchHistoryStore name,
        // so stores that share one CacheStore keep separate entries.
        String historyCacheKey = getClass().getName();
        return createOriginalObservable().compose(CachedObservableProvider.retain(historyCacheStore, historyCacheKey));
    }

    abstract Completable clearHistory(RecentSearchHistoryService searchHistoryService);

    public Completable clearSearchHistory() {
        return clearHistory(getSearchHistoryService());
    }
}
