package com.pelratra.android.elvavo.results

/**
 * The user's session change that a results screen reacts to: signing in or signing out.
 */
enum class SessionState {
    SIGNED_IN,
    SIGNED_OUT,
}
