/*
 * Makes sure a session exists before callers go on. When no stored session id is available, it
 * logs in through the session manager, retrying with a fixed delay. If login fails because the
 * login type is disabled, it hands off to the recoverer and suspends until that stream ends.
 * Offline checks end an attempt early, and the dependencies come from Koin.
 */
package com.pelratra.android.core.session.interceptor

import com.pelratra.android.core.session.RecoveryFailedException
import com.pelratra.android.core.session.SessionException
import com.pelratra.android.core.session.SessionFailureReason
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.session.SessionRecoverer
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.ReadablePreferences
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await
import app.network2.NetworkInfoProvider
import network.isRetrofitError
import network.isTimeOutError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.CancellationException

internal class SessionCheckControllerImpl : SessionGuard, KoinComponent {

    private val coreSettings by inject<ReadablePreferences>()
    private val sessionSingles by inject<SessionManager>()
    private val networkStateManager by inject<NetworkInfoProvider>()
    private val loginTypeDisabledRecoveryMonitor by inject<SessionRecoverer>()

    override suspend fun makeSureWeHaveSession(isRetry: Boolean) {
        // On a retry the stored id is ignored, so the code below always attempts a fresh login.
        val sessionId = coreSettings.sessionId.takeIf { !isRetry }
        if (sessionId.isNullOrEmpty() && networkStateManager.isDeviceOffline) {
            // we dont have a session token, and the device is offline
            Logger.warn(RECOVERY_TAG, "We do not have a session and the device is offline")
            throw SessionException("Attempted to acquire a session while offline", SessionFailureReason.OTHER, null)
        }

        if (sessionId.isNullOrEmpty()) {
            try {
                doLogin()
            } catch (e: SessionException) {
                // Only this reason leads to recovery; any other session failure reaches the caller
                // unchanged.
                if (e.invalidSessionIssue == SessionFailureReason.LOGIN_TYPE_DISABLED) {
                    Logger.warn(
                        RECOVERY_TAG,
                        "Token login disabled. Recovering with authenticated login",
                        e,
                    )

                    recoverFromLoginTypeDisabled()
                } else {
                    throw e
                }
            }
        }
    }

    private suspend fun doLogin(retryCount: Int = 0) {
        try {
            sessionSingles.login(isThirdPartiesToBeNotified = true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleRetries(e, retryCount)
        }
    }

    private suspend fun handleRetries(
        e: Exception,
        retryCount: Int,
    ) {
        // With MAX_GET_SESSION_RETRIES = 2, failures at retryCount 0 and 1 retry, and the failure
        // at 2 is thrown. That allows at most three login calls with two one-second delays.
        val shouldNotRetry =
            retryCount >= MAX_GET_SESSION_RETRIES ||
                networkStateManager.isDeviceOffline ||
                e.isTimeOutError
        if (shouldNotRetry) {
            throw e
        }

        val shouldRetry =
            if (e.isRetrofitError) {
                Logger.errorWithExtras("SessionManager", "Retrofit error refreshing session", e) {
                    addExtra("retry", retryCount)
                }
                true
            } else {
                // Non-Retrofit errors are retried only when they are session failures other than
                // LOGIN_TYPE_DISABLED, so that reason escapes to makeSureWeHaveSession for
                // recovery.
                e is SessionException && e.invalidSessionIssue != SessionFailureReason.LOGIN_TYPE_DISABLED
            }

        if (shouldRetry) {
            // Suspends without blocking a thread, so cancellation during the wait also stops the
            // retries.
            delay(RETRY_DELAY_MS)
            doLogin(retryCount + 1)
        } else {
            throw e
        }
    }

    private suspend fun recoverFromLoginTypeDisabled() {
        // A missing token is passed to the recoverer as an empty string.
        val sessionToken = coreSettings.sessionToken ?: ""
        loginTypeDisabledRecoveryMonitor.recoverFromLoginTypeDisabled(sessionToken)
            .doOnNext { Logger.info(RECOVERY_TAG, "Login type disabled recovery: $it") }
            .onErrorResumeNext { throwable ->
                if (throwable is RecoveryFailedException) {
                    Logger.info(RECOVERY_TAG, "Login was dismissed")
                    Observable.empty()
                } else {
                    Observable.error(throwable)
                }
            }
            .ignoreElements()
            .await()
    }

    companion object {
        private const val RECOVERY_TAG = "recovery"

        // Session max retry
        private const val MAX_GET_SESSION_RETRIES = 2
        private const val RETRY_DELAY_MS = 1000L
    }
}
