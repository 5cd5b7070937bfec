/*
 * Implements the history repository on top of SearchHistoryService. Each public method wraps one
 * service call in suspendRunCatching, logs any failure and returns the Result to the caller.
 * Fetching calls two endpoints in turn, then merges the results, sorts them newest first by
 * savedAt and caps them on the default dispatcher. Deleting a search first maps the model subtype
 * to an API search-type key.
 */
package com.pelratra.android.search.common.history.repository

import app.search.history.SearchHistoryService
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.common.history.api.AccountHistorySearchType
import com.pelratra.android.search.common.history.model.AccountHistoryCarSearch
import com.pelratra.android.search.common.history.model.AccountHistoryClickBase
import com.pelratra.android.search.common.history.model.AccountHistoryFlightSearch
import com.pelratra.android.search.common.history.model.AccountHistoryPackageSearch
import com.pelratra.android.search.common.history.model.AccountHistorySearchBase
import com.pelratra.android.search.common.history.model.AccountHistoryCyviTix
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.withContext

class AccountHistoryRepositoryImpl(
    private val api: SearchHistoryService,
    private val coroutineDispatchers: CoroutineDispatchers,
) : AccountHistoryRepository {

    override suspend fun getSearchHistory(): Result<List<AccountHistorySearchBase>> {
        // A failure in either fetch fails the whole call, so callers never get a partial list.
        return suspendRunCatching {
            getSearchHistoryApiCalls()
        }.onFailure {
            Logger.error(message = "Failed to fetch search history", throwable = it)
        }
    }

    override suspend fun clearSearchHistory(): Result<Unit> {
        return suspendRunCatching {
            api.clearSearchHistory()
        }.onFailure {
            Logger.error(message = "Failed to clear search history", throwable = it)
        }
    }

    override suspend fun deleteSearchHistory(search: AccountHistorySearchBase): Result<Unit> {
        // The search type sent to the API is derived from the model type
        val searchType = when (search) {
            is AccountHistoryFlightSearch -> AccountHistorySearchType.FLIGHTS.apiKey
            is AccountHistoryCarSearch -> AccountHistorySearchType.CARS.apiKey
            is AccountHistoryCyviTix -> AccountHistorySearchType.STAYS.apiKey
            is AccountHistoryPackageSearch -> AccountHistorySearchType.PACKAGES.apiKey
        }

        return suspendRunCatching {
            api.deleteSearch(searchType, search.searchId)
        }.onFailure {
            Logger.error(message = "Failed to delete search history", throwable = it)
        }
    }

    override suspend fun deleteSearchClick(click: AccountHistoryClickBase): Result<Unit> {
        return suspendRunCatching {
            // Unlike searches, a click already carries its vertical, which is passed through
            // unchanged.
            api.deleteClick(click.vertical, click.clickId)
        }.onFailure {
            Logger.error(message = "Failed to delete search history click", throwable = it)
        }
    }

    private suspend fun getSearchHistoryApiCalls(): List<AccountHistorySearchBase> {
        // Package searches come from a separate endpoint and are merged with the other searches,
        // newest first, capped at MAX_RESULTS.
        val response = api.fetchSearchHistory()
        // The two fetches run one after the other, so if the first throws, this one is never
        // called.
        val packagesResponse = api.fetchPackagesSearchHistory()

        // Merging and sorting run on the default dispatcher rather than on the caller's context.
        return withContext(coroutineDispatchers.default) {
            // Example: savedAt values 3 and 1 plus a package at 2 sort to 1, 2, 3, then reverse to
            // 3, 2, 1. If there are fewer than MAX_RESULTS entries, all of them are kept.
            val combinedSearches =
                response.plus(packagesResponse)
                    .sortedWith(SavedAtComparator())
                    .reversed()
                    .take(MAX_RESULTS)

            combinedSearches
        }
    }

    private class SavedAtComparator : Comparator<AccountHistorySearchBase> {
        /**
         * Orders oldest first, which is why the list is reversed afterwards.
         */
        override fun compare(o1: AccountHistorySearchBase, o2: AccountHistorySearchBase): Int = compareValues(o1.savedAt, o2.savedAt)
    }

    companion object {
        /**
         * Upper bound on the merged list, applied after sorting so the newest entries survive.
         */
        private const val MAX_RESULTS = 100
    }
}
