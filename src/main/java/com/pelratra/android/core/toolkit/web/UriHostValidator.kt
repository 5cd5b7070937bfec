package com.pelratra.android.core.toolkit.web

import kotlinx.coroutines.runBlocking

/**
 * Tells whether a host is one of the app's own sites, whose links the app may open itself.
 */
interface UriHostValidator {

    suspend fun isValidKayakHost(host: String): Boolean

    /**
     * [isValidKayakHost] for callers that cannot suspend; blocks the calling thread until known.
     */
    fun isValidKayakHostBlocking(host: String): Boolean = runBlocking { isValidKayakHost(host) }
}
