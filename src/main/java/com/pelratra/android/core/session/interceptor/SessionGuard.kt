package com.pelratra.android.core.session.interceptor

/**
 * Interface meant as an entry point in the session flow, making sure that SessionInterceptor has a valid session
 * before making the next request to the network.
 */
interface SessionGuard {

    /**
     * Check the state of the session with the intention to make sure a request will be able to be made after execution.
     *
     * @param isRetry true if this check is a retry.
     */
    suspend fun makeSureWeHaveSession(isRetry: Boolean)
}
