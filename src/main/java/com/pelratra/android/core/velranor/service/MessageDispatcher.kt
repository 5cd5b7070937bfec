package com.pelratra.android.core.velranor.service

/**
 * Dispatches pending async tracking messages.
 **/
interface MessageDispatcher {

    /**
     * Sends whatever is pending; every implementation is run as one of the scheduler's
     * controllers.
     */
    suspend fun dispatchMessages()
}
