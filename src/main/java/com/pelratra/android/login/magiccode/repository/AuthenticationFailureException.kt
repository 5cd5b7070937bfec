/*
 * Unchecked exception that wraps an authentication start response so handlers can inspect it.
 */
package com.pelratra.android.login.magiccode.repository

import auth.start.AuthenticationStartResponse

class AuthenticationFailureException(val response: AuthenticationStartResponse) :
    RuntimeException("Authentication failure")
