/*
 * Checks the stored external-auth challenge and, if it exists and has not timed out, passes the
 * email, event invoker, code verifier, token and server to the response handler on the IO
 * dispatcher. The challenge is read and then cleared before any check, so it is used up whether
 * this attempt succeeds or fails. Results reach the UI only through the two one-shot events below:
 * error when the challenge is missing or expired or handling fails, close on success.
 */
package com.pelratra.android.web

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.server.ExternalAuthServerInfo
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.login.ExternalAuthenticationResponseHandler
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExternalLoginWebViewModel(
    app: Application,
    private val applicationSettings: ApplicationSettings,
    private val applicationSettingsRepository: MutablePreferences,
    val externalAuthenticationResponseHandler: ExternalAuthenticationResponseHandler,
    val dispatchers: CoroutineDispatchers,
) : BaseViewModel(app) {

    val closeCommand = SingleLiveEvent<Unit>()

    val showErrorCommand = SingleLiveEvent<Unit>()

    fun handleExternalAuthentication(token: String, server: ExternalAuthServerInfo) {
        val challenge = applicationSettings.getExternalAuthChallenge()
        applicationSettingsRepository.setExternalAuthChallenge(null) // clear regardless of result
        // An expired challenge counts the same as a missing one; for example, a timeout of 10:00
        // checked at 10:01 takes the error branch.
        if (challenge == null || challenge.timeout.isBefore(LocalDateTime.now())) {
            Logger.errorWithExtras(message = "External authentication without challenge or expired challenge") {
                addExtra("challenge", challenge)
            }
            showErrorCommand.call()
        } else {
            viewModelScope.launch {
                // The Result returned here drives the onFailure and onSuccess branches, so an
                // exception from the handler becomes an error event.
                suspendRunCatching {
                    withContext(dispatchers.io) {
                        externalAuthenticationResponseHandler.handleResponse(
                            challenge.email,
                            challenge.eventInvoker,
                            challenge.codeVerifier,
                            ExternalAuthLoginInfo(token, server),
                        )
                    }
                }.onFailure {
                    // The challenge is added to the log extras to help diagnose the failure.
                    Logger.errorWithExtras(message = "Failed to handle external authentication response", throwable = it) {
                        addExtra("challenge", challenge)
                    }
                    showErrorCommand.call()
                }.onSuccess {
                    closeCommand.call()
                }
            }
        }
    }
}
