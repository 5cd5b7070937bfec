package com.pelratra.android.elvavo

/**
 * Generic interface for managing persistence before a search.
 */
interface RequestPersister<T> {

    /**
     * Called with the request before a search of that type starts.
     */
    fun persisRequest(request: T)
}
