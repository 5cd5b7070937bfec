/*
 * Resolves a raw tags string into filter tags through the API, turning blank input and any call
 * failure into an empty list.
 */
package com.pelratra.android.common.linking.sem

import com.pelratra.android.common.linking.sem.model.SemFilterTag
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.suspendRunCatching

class SemFilterTagsHelper(private val semApi: SemFilterApi) {

    suspend fun resolveSemFilterTags(filterTags: String?): List<SemFilterTag> {
        // Null or blank input returns early and makes no network call.
        if (filterTags.isNullOrBlank()) return emptyList()
        return suspendRunCatching {
            semApi.resolveFilterTags(filterTags)
        }.onFailure { e ->
            Logger.errorWithExtras(message = "Unable to resolve sem filter tags", throwable = e) {
                // The raw tags string is attached to the logged error.
                addExtra("tags", filterTags)
            }
        }.getOrDefault(emptyList())
    }
}
