/*
 * Login failure, not an expected error, whose message holds the response's login status and
 * HTML-stripped message.
 */
package com.pelratra.android.core.user.login

class MissingUserInfoException(loginResponse: LoginResponse) : LoginException(
    "User info or email missing in login response: ${loginResponse.status} ${loginResponse.formattedMessage}", loginResponse, false)
