/*
 * Supplies the flight-specific calls to the shared history store: flight histories are read and
 * cleared through the recent-search service, and the base class does the filtering, the five-item
 * cap and the caching.
 */
package com.pelratra.android.smarty.net;

import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

/**
 * Simple store for Flight Search histories.
 *
 */
public class FlightSearchHistoryStore extends SearchHistoryStore<AccountHistoryFlightSearch> {

    @Override
    Single<List<AccountHistoryFlightSearch>> getHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.getFlightSearchHistories(null);
    }

    @Override
    Completable clearHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.clearFlightSearchHistories();
    }
}
