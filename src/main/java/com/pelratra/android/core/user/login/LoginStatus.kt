package com.pelratra.android.core.user.login

/**
 * The outcome a login response reports in its status code.
 */
enum class LoginStatus(val statusCode: Int) {
    ERROR(0),
    SUCCESS(1),
    REDIRECT(2),

    /**
     * A status code this app does not know.
     */
    UNKNOWN(-1);

    companion object {
        @JvmStatic
        fun fromStatusCode(statusCode: Int): LoginStatus =
            entries.firstOrNull { it != UNKNOWN && it.statusCode == statusCode } ?: UNKNOWN
    }
}
