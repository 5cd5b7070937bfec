package com.pelratra.android.core.user.login

/**
 * Represents different sign in methods.
 */
enum class LoginMethod2 {

    /**
     * Declaration order sets each constant's ordinal, so reordering changes ordinals.
     */
    EMAIL,

    GOOGLE,

    NAVER
}
