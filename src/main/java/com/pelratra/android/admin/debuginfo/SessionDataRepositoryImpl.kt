package com.pelratra.android.admin.debuginfo

import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the session data on the io dispatcher; a failed call comes back as a failed Result.
 */
class SessionDataRepositoryImpl(
    private val dispatchers: CoroutineDispatchers,
    private val sessionDataService: SessionDataService,
) : SessionDataProvider {

    override suspend fun getSessionData(): Result<String> = withContext(dispatchers.io) {
        runCatching { sessionDataService.getSessionData().use { it.string() } }
    }
}
