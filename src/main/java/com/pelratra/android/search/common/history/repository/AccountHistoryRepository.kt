package com.pelratra.android.search.common.history.repository

import com.pelratra.android.search.common.history.model.AccountHistoryClickBase
import com.pelratra.android.search.common.history.model.AccountHistorySearchBase

/**
 * Provides an API for fetching and deleting sections of a user's search history. This is represented by the
 * higher level grouping of "Searches" which contain any number of "Clicks".
 */
interface AccountHistoryRepository {

    /**
     * Returns the latest search history available for the current account. If an error occurs then a
     * [Result.failure] will be returned.
     */
    suspend fun getSearchHistory(): Result<List<AccountHistorySearchBase>>

    /**
     * Deletes the full search history from an account. Returns a [Result] indicating if the call was successful.
     */
    suspend fun clearSearchHistory(): Result<Unit>


    /**
     * Deletes a specific search from the account's history. Returns a [Result] indicating if the call was successful.
     */
    suspend fun deleteSearchHistory(search: AccountHistorySearchBase): Result<Unit>

    /**
     * Deletes a specific click from the account's search history. Returns a [Result] indicating if the call was
     * successful.
     */
    suspend fun deleteSearchClick(click: AccountHistoryClickBase): Result<Unit>
}
