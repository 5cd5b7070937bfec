/*
 * Supplies ground-transfer search history to SearchHistoryStore through
 * RecentSearchHistoryService. Clearing is subscribed on the io scheduler, while fetching passes a
 * null maxAgeInDays and leaves scheduling to the caller.
 */
package com.pelratra.android.smarty.net

import com.pelratra.android.account.history.model.AccountHistorySymeTorSearch
import io.reactivex.rxjava3.core.Completable
import schedulers.SchedulersProvider

class SymeTorSearchHistoryRepository(
    private val schedulersProvider: SchedulersProvider
) : SearchHistoryStore<AccountHistorySymeTorSearch>() {

    override fun clearHistory(service: RecentSearchHistoryService): Completable {
        return service.clearSymeTorSearchHistories().subscribeOn(schedulersProvider.io())
    }

    override fun getHistory(service: RecentSearchHistoryService) = service.getSymeTorSearchHistories(null)

}
