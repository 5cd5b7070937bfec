package com.pelratra.android.core.session

import com.pelratra.android.core.util.Logger

/**
 * Session faults worth a line in the logs: the server saying the user is not logged in, a user id
 * that does not match, a login token it refused, or a login type it has turned off.
 */
enum class SessionEvent {
    NOT_LOGGED_IN,
    UID_NOT_VALID,
    INVALID_TOKEN,
    LOGIN_TYPE_DISABLED;

    fun logEvent() {
        Logger.warn(TAG, "Session event: $name")
    }

    private companion object {
        const val TAG = "SessionEvent"
    }
}
