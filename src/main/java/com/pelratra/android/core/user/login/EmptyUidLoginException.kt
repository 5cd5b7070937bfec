/*
 * Login failure for an empty uid, marked as not an expected error.
 */
package com.pelratra.android.core.user.login

class EmptyUidLoginException(loginResponse: LoginResponse) : LoginException("empty uid in login response", loginResponse, false)
