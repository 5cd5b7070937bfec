package com.pelratra.android.login

/**
 * Enumerates the sign-in screen operating modes.
 */
enum class LoginScreenMode {

    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values and
     * comparisons.
     */
    SKIP_FROM_ACTIVITY,

    CLOSE_FROM_ACTIVITY,

    FRAGMENT_CONTROLLED,

    HIDDEN
}
