package com.pelratra.android.smarty.net;

import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;

import io.reactivex.rxjava3.core.C_2;
import io.reactivex.rxjava3.core.b_2;

import java.util.List;

/**
 * Simple store for Flight Search histories.
 *
 */
public class FlightSearchHistoryStore extends SearchHistoryStore<AccountHistoryFlightSearch> {

    @Override
    C_2<List<AccountHistoryFlightSearch>> getHistory(RecentSearchHistoryService searchHistoryService) {
        // The null argument goes straight to the service; the base class filters the result and
        // caps it at five entries.
        return searchHistoryService.getFlightSearchHistories(null);
    }

    @Override
    b_2 clearHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.clearFlightSearchHistories();
    }
}
