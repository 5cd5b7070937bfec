package com.pelratra.android.core.server.business.impl

/**
 * Starts the background work that reloads the server configuration.
 */
interface ServerConfigRefreshWorkerManager {

    /**
     * Queues one reload, run once the device is online; a reload already queued is kept instead.
     */
    fun launchOneTimeRefreshWork()
}
