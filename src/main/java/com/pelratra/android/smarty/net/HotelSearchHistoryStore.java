package com.pelratra.android.smarty.net;

import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;

import io.reactivex.rxjava3.core.C_2;
import io.reactivex.rxjava3.core.b_2;

import java.util.List;

/**
 * Simple store for Hotel Search histories.
 *
 */
public class HotelSearchHistoryStore extends SearchHistoryStore<AccountHistoryHotelSearch> {

    @Override
    C_2<List<AccountHistoryHotelSearch>> getHistory(RecentSearchHistoryService searchHistoryService) {
        // The null argument goes straight to the service; invalid and expired entries are removed
        // later, keeping at most five.
        return searchHistoryService.getHotelSearchHistories(null);
    }

    @Override
    b_2 clearHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.clearHotelSearchHistories();
    }
}
