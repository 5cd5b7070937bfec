package com.pelratra.android.core.session.work

/**
 * Runs the work that follows a new session (advertising id refresh, analytics attribution) in the
 * background, so the login that starts it does not wait for it.
 */
interface SessionWork {
    /**
     * Starts [action] in the background and returns at once. A failure of [action] is logged with
     * [failureMessage] and goes no further.
     */
    fun launchSessionAsyncWork(action: suspend () -> Unit, failureMessage: String)
}
