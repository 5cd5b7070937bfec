/*
 * Carries one step of logging in or out: the method, the State reached and whatever details that
 * step needs, such as an error message and code or a redirect's name, email, form token and
 * RedirectAction.
 */
package com.pelratra.android.core.user.login

/**
 * A step of logging in or out, as the login screens observe it.
 */
data class LoginState(
    val loginMethod: LoginMethod,
    val state: State,
    val errorMessage: String? = null,
    val firstName: String? = null,
    val email: String? = null,
    val formToken: String? = null,
    val redirectAction: RedirectAction? = null,
    val errorCode: String? = null,
    val eventInvoker: String? = null,
) {

    /**
     * A bare step: errorMessage and every detail but eventInvoker stay null.
     */
    constructor(loginMethod: LoginMethod, state: State, eventInvoker: String?) :
        this(loginMethod, state, errorMessage = null, eventInvoker = eventInvoker)

    /**
     * A login that needs another step, such as confirming the password.
     */
    constructor(
        loginMethod: LoginMethod,
        firstName: String?,
        email: String?,
        formToken: String?,
        redirectAction: RedirectAction?,
        eventInvoker: String?,
    ) : this(
        loginMethod,
        State.REDIRECT,
        firstName = firstName,
        email = email,
        formToken = formToken,
        redirectAction = redirectAction,
        eventInvoker = eventInvoker,
    )

    /**
     * Has more values than LoginStatus, naming signup, logout and link outcomes too; REDIRECT is
     * what the second constructor always sets.
     */
    enum class State {
        NOT_LOGGED_IN,
        LOGGED_IN,
        LOGIN_SUCCESS,
        LOGIN_ERROR,
        SIGNUP_SUCCESS,
        SIGNUP_ERROR,
        LOGOUT_SUCCESS,
        LINK_ERROR,
        REDIRECT
    }
}
