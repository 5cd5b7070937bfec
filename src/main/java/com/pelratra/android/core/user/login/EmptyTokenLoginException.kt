/*
 * Login failure for an empty token, marked as not an expected error.
 */
package com.pelratra.android.core.user.login

class EmptyTokenLoginException(loginResponse: LoginResponse) : LoginException("empty token on login", loginResponse, false)
