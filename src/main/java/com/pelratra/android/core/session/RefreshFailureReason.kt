package com.pelratra.android.core.session

/**
 * Why a :session refresh failed, as opposed to SessionFailureReason, which describes the recovery
 * request.
 */
enum class RefreshFailureReason {
    /**
     * Reached max. retries for refresh
     */
    TOO_MANY_RETRIES,

    /**
     * Network/connection is offline
     */
    OFFLINE,

    /**
     * Request to endpoint timed out
     */
    TIMEOUT,

    /**
     * Other unexpected exceptions occurred
     */
    UNEXPECTED,

    /**
     * 'login type disabled' outcome during :session refresh
     */
    LOGIN_TYPE_DISABLED
}
