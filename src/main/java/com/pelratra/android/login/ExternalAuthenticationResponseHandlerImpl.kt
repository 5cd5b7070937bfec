/*
 * Completes an external login by encoding the code verifier, exchanging it with the link token
 * through the magic code API, and handing a successful response to the login controller. The
 * controller's callback switches the app to the server named in the link. That switch runs in a
 * coroutine launched on the injected scope with the default dispatcher, so handleResponse returns
 * without waiting for it. Any non-success status throws instead.
 */
package com.pelratra.android.login

import android.util.Base64
import app.login.magiccode.MagicCodeApi
import com.pelratra.android.core.server.ExternalAuthServerInfo
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginStatus
import com.pelratra.android.web.ExternalAuthLoginInfo
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import server.ServerLifecycle

class ExternalAuthenticationResponseHandlerImpl(
    private val appStateServerController: ServerLifecycle,
    private val loginController: LoginController,
    private val authenticationService: MagicCodeApi,
    private val unconfinedScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) : ExternalAuthenticationResponseHandler {

    private fun getEncoded(codeVerifier: String): String {
        // Base64 of the string's UTF-8 bytes with URL-safe characters, no padding and no line
        // breaks, e.g. "abc" becomes "YWJj".
        return Base64.encodeToString(codeVerifier.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    private fun switchHost(server: ExternalAuthServerInfo) {
        unconfinedScope.launch(dispatchers.default) {
            appStateServerController.onLogin(
                enterpriseBusinessHost = server.host,
                countryCode = server.countryCode,
                name = server.countryName,
            ).await()
        }
    }

    override suspend fun handleResponse(
        email: String,
        eventInvoker: String?,
        codeVerifier: String,
        externalAuthLoginInfo: ExternalAuthLoginInfo
    ) {
        val externalAuthLoginToken = externalAuthLoginInfo.token
        // Despite its name, this value holds the encoded code verifier; the plain email is passed
        // separately to the login controller.
        val encodedEmail = getEncoded(codeVerifier)

        val response = authenticationService.startExternalLogin(
            externalAuthLoginToken,
            encodedEmail,
        )

        if (response.status == LoginStatus.SUCCESS) {
            loginController.loginFromMagicLink(
                false,
                email,
                eventInvoker,
                response,
            ) {
                // Runs only after the controller invokes the callback, so the host switch follows
                // the magic-link login.
                switchHost(externalAuthLoginInfo.server)
            }
        } else {
            // Throws IllegalStateException to the caller, and no login or host switch takes place.
            error("External login response with status ${response.status}")
        }
    }
}
