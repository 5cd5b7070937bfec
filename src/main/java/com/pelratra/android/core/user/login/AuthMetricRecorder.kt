package com.pelratra.android.core.user.login

/**
 * Records login errors that are expected (a wrong password, a locked account) as metrics rather
 * than as logged errors.
 */
interface AuthMetricRecorder {

    /**
     * Returns true when the error was recorded, so the caller need not log it too.
     */
    fun recordExpectedLoginError(
        errorCode: String?,
        invoker: String?,
        loginMethod: LoginMethod? = null,
        loginState: LoginState.State? = null,
    ): Boolean
}
