/*
 * Fits package searches into the shared history store; its items are ApiPackageSearchHistory
 * objects from this module, which work out their own expiry from the start date.
 */
package com.pelratra.android.smarty.net;

import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

/**
 * Simple store for Package Search histories.
 *
 */
public class PackageSearchHistoryStore extends SearchHistoryStore<ApiPackageSearchHistory> {

    @Override
    Single<List<ApiPackageSearchHistory>> getHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.getPackageSearchHistories(null);
    }

    @Override
    Completable clearHistory(RecentSearchHistoryService searchHistoryService) {
        return searchHistoryService.clearPackageSearchHistories();
    }
}
