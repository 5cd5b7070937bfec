package com.pelratra.android.core.session

/**
 * Outcome of :session recovery with a fallback token
 */
enum class RecoveryOutcome {
    /**
     * :session request didn't contain information resulting in the positive recovery,
     * but instead the recovery of the session is waiting for a foreground login flow
     */
    WAITING_FOREGROUND,

    /**
     * :session request didn't contain information resulting in the positive recovery,
     * a new login flow was launched
     */
    LOGIN_LAUNCHED
}
