/*
 * Contract for completing an external login from stored challenge data and the values carried by
 * the sign-in link.
 */
package com.pelratra.android.login

import com.pelratra.android.web.ExternalAuthLoginInfo

interface ExternalAuthenticationResponseHandler {
    suspend fun handleResponse(
        email: String,
        eventInvoker: String?,
        codeVerifier: String,
        externalAuthLoginInfo: ExternalAuthLoginInfo
    )
}
