package com.pelratra.android.core.user.login

/**
 * Who last logged in on this device, and how: offered again on the login screen.
 */
data class LastLoginInfo(
    val email: String,
    val method: LoginMethod,
)
