package com.pelratra.android.core.user.login

/**
 * How a login was made: with email and password, a social account, a login page of the
 * company's own, a stored user, or a session token.
 */
enum class LoginMethod {
    KAYAK,
    GOOGLE,
    NAVER,
    EXTERNAL,
    STORED,
    TOKEN;

    /** The label the sign-in events carry for this method, e.g. "google". */
    val trackingLabel: String get() = name.lowercase()
}
