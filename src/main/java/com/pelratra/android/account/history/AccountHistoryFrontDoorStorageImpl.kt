/*
 * Adapts the search-params storage contract for account history: it flags the front door feed for
 * a forced refresh and clears persisted search params through the aliased persistence object.
 */
package com.pelratra.android.account.history

import android.content.Context
import com.pelratra.android.elvavo.params.SearchParamsStorage as SearchParamsPersistence
import com.pelratra.core.coroutines.CoroutineDispatchers
import frontdoor.FrontDoorStorage
import kotlinx.coroutines.withContext
import search.storage.SearchParamsStorage

class AccountHistoryFrontDoorStorageImpl(
    private val frontDoorStorage: FrontDoorStorage,
    private val dispatchers: CoroutineDispatchers,
) : SearchParamsStorage {

    override suspend fun tagForceFrontDoorFeedRequest() {
        // The flag is written on the IO dispatcher, so callers suspend until the field is set.
        withContext(dispatchers.io) {
            frontDoorStorage.shouldForceRefresh = true
        }
    }

    override fun clearSearchParamsStorage(context: Context) {
        SearchParamsPersistence.clear(context)
    }
}
