package com.pelratra.android.smarty.net;

import com.pelratra.android.account.history.model.AccountHistoryCarSearch;

import io.reactivex.rxjava3.core.C_2;
import io.reactivex.rxjava3.core.b_2;

import java.util.List;

/**
 * Simple store for Car Search histories.
 *
 */
public class CarSearchHistoryStore extends SearchHistoryStore<AccountHistoryCarSearch> {

    @Override
    C_2<List<AccountHistoryCarSearch>> getHistory(RecentSearchHistoryService searchHistoryService) {
        // The null argument goes straight to the service; the base class then drops invalid or
        // expired entries and keeps five.
        return searchHistoryService.getCarSearchHistories(null);
    }

    @Override
    b_2 clearHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.clearCarSearchHistories();
    }
}
