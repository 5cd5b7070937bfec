package com.pelratra.android.elvavo.service

/**
 * A screen showing search results that can expire. SearchExpiredDialog hands the user's answer to it.
 */
interface SearchExpirationHandler {
    /** Keeps the current results on screen a while longer. */
    fun postponeSearchExpiration()

    /** Runs the same search again. */
    fun restartSearch()

    fun trackRestartSearch()
}
