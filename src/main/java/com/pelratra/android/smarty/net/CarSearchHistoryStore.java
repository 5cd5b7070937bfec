/*
 * Binds the shared history store to car searches: fetching reads car histories from the
 * recent-search service, passing null as the only argument, and clearing calls the matching car
 * clear method.
 */
package com.pelratra.android.smarty.net;

import com.pelratra.android.account.history.model.AccountHistoryCarSearch;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

/**
 * Simple store for Car Search histories.
 *
 */
public class CarSearchHistoryStore extends SearchHistoryStore<AccountHistoryCarSearch> {

    @Override
    Single<List<AccountHistoryCarSearch>> getHistory(RecentSearchHistoryService searchHistoryService) {
        // The returned list still goes through the base class filter, which keeps at most five
        // valid, unexpired entries.
        return searchHistoryService.getCarSearchHistories(null);
    }

    @Override
    Completable clearHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.clearCarSearchHistories();
    }
}
