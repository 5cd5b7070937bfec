package com.pelratra.android.core.user.login

/**
 * What the login screens must do next after a login that did not finish.
 */
enum class RedirectAction {
    NONE,
    CONFIRM_PASSWORD,
    LINK_EXISTING_ACCOUNT,
    USER_ACCOUNT_LOCKED
}
