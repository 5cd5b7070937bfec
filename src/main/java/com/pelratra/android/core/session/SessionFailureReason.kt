package com.pelratra.android.core.session

/**
 * Reasons a :session recovery attempt failed; anything not covered by a specific entry is reported
 * as OTHER.
 */
enum class SessionFailureReason {
    /**
     * If the recovery :session endpoint returns an empty body, which is not valid from our perspective
     */
    NULL_BODY,

    /**
     * If the recovery :session endpoint returns a session id that's identical or equal to the currently
     * used invalid session id.
     */
    INVALID_TOKEN,

    /**
     * If the user was deleted
     */
    USER_DELETED,

    /**
     * If the recovery :session request fails with an error code other than 401
     */
    NON_401_ERROR,

    /**
     * If the recovery request received a Deny error header of 'login type disabled'
     */
    LOGIN_TYPE_DISABLED,

    /**
     * All other reasons are grouped as 'Other'
     */
    OTHER
}
