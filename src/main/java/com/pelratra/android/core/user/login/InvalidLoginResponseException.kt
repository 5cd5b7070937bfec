package com.pelratra.android.core.user.login

/**
 * Exception thrown when the login response contains an invalid status.
 */
class InvalidLoginResponseException(loginResponse: LoginResponse) :
    LoginException("Invalid login response status: ${loginResponse.status}", loginResponse, false)
