/*
 * Plugs hotel searches into the shared history store, which looks up the recent-search service on
 * each call and sends fetching to its hotel history read and clearing to its hotel clear call.
 */
package com.pelratra.android.smarty.net;

import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

/**
 * Simple store for Hotel Search histories.
 *
 */
public class HotelSearchHistoryStore extends SearchHistoryStore<AccountHistoryHotelSearch> {

    @Override
    Single<List<AccountHistoryHotelSearch>> getHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.getHotelSearchHistories(null);
    }

    @Override
    Completable clearHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.clearHotelSearchHistories();
    }
}
