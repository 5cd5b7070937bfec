package com.pelratra.android.smarty.net;

import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;

import io.reactivex.rxjava3.core.C_2;
import io.reactivex.rxjava3.core.b_2;

import java.util.List;

/**
 * Simple store for Package Search histories.
 *
 */
public class PackageSearchHistoryStore extends SearchHistoryStore<ApiPackageSearchHistory> {

    @Override
    C_2<List<ApiPackageSearchHistory>> getHistory(RecentSearchHistoryService searchHistoryService) {
        // The null argument goes straight to the service; the base class filters out invalid or
        // expired entries and keeps five.
        return searchHistoryService.getPackageSearchHistories(null);
    }

    @Override
    b_2 clearHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.clearPackageSearchHistories();
    }
}
