package search.storage

import android.content.Context

/**
 * Clearing needs a Context, while tagging the front-door feed request suspends.
 */
interface SearchParamsStorage {
    fun clearSearchParamsStorage(context: Context)
    suspend fun tagForceFrontDoorFeedRequest()
}
