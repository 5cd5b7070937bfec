package com.pelratra.android.appbase.session

import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.appstate.ForegroundState
import com.pelratra.android.core.cookie.model.CookieName
import com.pelratra.android.core.session.RecoveryFailedException
import com.pelratra.android.core.session.RecoveryOutcome
import com.pelratra.android.core.session.NoPersonalDataException
import com.pelratra.android.core.session.SessionRecoverer
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginSession
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import app.cookie.CookieRepository
import server2.ServerSelector
import schedulers.SchedulersProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * monitor for recovery of sessions related to the mid-session disabling of login methods.
 *
 * This monitor will use the [LoginChallengeLauncher] to prompt for the user to re-login to the app.
 */
internal class LoginTypeDisabledRecoveryMonitorImpl(
    private val appConfig: AppFeatureConfig,
    private val appForegroundStateMonitor: AppForegroundStateMonitor,
    private val loginChallengeLauncher: LoginChallengeLauncher,
    private val schedulersProvider: SchedulersProvider,
    private val cookieRepository: CookieRepository,
    private val loginController: LoginController,
    private val serverRepository: ServerSelector,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val userStorage: LoginSession
) : SessionRecoverer {

    companion object {
        /**
         * Time to wait before launching the login challenge.
         */
        private const val DELAY_MILLISECONDS: Long = 1000
    }

    /**
     * Job collecting foreground state while waiting to prompt. Null when no wait is pending.
     */
    private var foregroundStateMonitoringJob: Job? = null

    private fun clearForegroundWaitCycle() {
        foregroundStateMonitoringJob?.cancel()
        foregroundStateMonitoringJob = null
    }

    /**
     * Allows user to attempt to login.
     * @param emitter emitter to propagate success failure of the recovery attempt
     */
    private fun showLogin(emitter: ObservableEmitter<RecoveryOutcome>) {
        // Stops the foreground collector so a later FOREGROUND emission cannot launch the login
        // again. The challenge below runs in coroutineScope, not in that job, so cancelling the
        // job leaves it running.
        clearForegroundWaitCycle()

        // Emitted before the challenge actually appears, which happens DELAY_MILLISECONDS (1000
        // ms) later.
        emitter.onNext(RecoveryOutcome.LOGIN_LAUNCHED)

        coroutineScope.launch {
            suspendRunCatching {
                delay(DELAY_MILLISECONDS)
                loginChallengeLauncher.launchLoginChallengeForLoginTypeDisabled()
            }.onFailure { e ->
                // don't need to propagate the error here, just log it and continue.
                Logger.error(null, "Failure waiting for login", e)
            }
        }

        //the recovery completes once a new token is seen, so wipe out the token before we start listening for a new one.
        cookieRepository.setKayakCookie(CookieName.TOKEN, null)

        waitForLogin(emitter)
    }

    /**
     * Starts waiting for a new token or for login screens to close when a valid token is found the session will recover.
     * @param emitter emitter to propagate the error or success of the recovery operation
     */
    private fun waitForLogin(emitter: ObservableEmitter<RecoveryOutcome>) {
        // Whichever source emits first wins and the other is disposed: a new token means success,
        // and closing the login screens first means failure. The recovery-active flag is cleared
        // in both cases.
        emitter.setDisposable(Single.amb(
            listOf(
                waitForNewToken(),
                waitForLoginScreensClosed()
            )
        )
            .subscribeOn(schedulersProvider.io())
            .flatMap { isLoginSuccessful ->
                userStorage.isLoginTypeDisabledRecoveryActive = false

                // On success the server mode is left unchanged. Only the failure path switches
                // back to personal mode before reporting.
                if (isLoginSuccessful) {
                    Single.just(true)
                } else {
                    // switch back to personal mode before reporting the failed login
                    serverRepository.switchToPersonalModeForRelogin()
                        .andThen(Single.just(false))
                }
            }
            .subscribe(LoginResultObserver(emitter), RxErrorHandlers.rx3LogExceptions { e ->
                if (!emitter.tryOnError(e)) {
                    Logger.error(null, "Throwable could not be emitted recovering from login type disabled", e)
                }
            }))
    }

    /**
     * Wait for the login screens to get dismissed
     * @return [Single] that emits false if the login screens are dismissed
     */
    private fun waitForLoginScreensClosed(): Single<Boolean> {
        // Any first close event counts as a failed login unless a new token arrived before it.
        return loginController.loginScreensClosedObservable
            .observeOn(schedulersProvider.io())
            .firstOrError()
            .map { false }
    }

    /**
     * wait to see a new token get set in storage.
     * @return [Single] that emits true if a new token has been received.
     */
    private fun waitForNewToken(): Single<Boolean> {
        // Only a true availability value counts. False emissions are skipped until the token is
        // set again.
        return cookieRepository.getCookieAvailableObservable(CookieName.TOKEN.cookieName)
            .subscribeOn(schedulersProvider.io())
            .filter { it }
            .firstOrError()
            .map { true }
    }

    /**
     * Waits for the app to come to the foreground and then shows the login screens.
     * @param emitter emitter to propagate success failure out
     */
    private fun waitForeground(emitter: ObservableEmitter<RecoveryOutcome>) {
        emitter.onNext(RecoveryOutcome.WAITING_FOREGROUND)

        // Cancels any earlier wait so at most one foreground collector exists per monitor.
        foregroundStateMonitoringJob?.cancel()
        val job = coroutineScope.launch(coroutineDispatchers.io) {
            suspendRunCatching {
                // The collect never ends by itself. It stops only when the job is cancelled or the
                // flow fails.
                appForegroundStateMonitor.foregroundState.collect {
                    if (it == ForegroundState.FOREGROUND) {
                        //the app is in the foreground now, show the login screens
                        showLogin(emitter)
                    }
                }
            }.onFailure { e ->
                clearForegroundWaitCycle()
                emitter.onError(e)
            }
        }
        foregroundStateMonitoringJob = job
        emitter.setCancellable { job.cancel() }
    }

    override fun recoverFromLoginTypeDisabled(failedToken: String): Observable<RecoveryOutcome> {
        // Each subscription starts its own recovery run.
        return Observable.create { emitter ->
            try {
                // With personal data disabled there is no login to recover into, so this fails at
                // once without prompting.
                if (appConfig.Feature_Server_NoPersonalData()) {
                    //personal mode has been disabled. lets just bail
                    emitter.onError(NoPersonalDataException())
                } else {
                    if (appForegroundStateMonitor.currentState == ForegroundState.FOREGROUND) {
                        //App is already in the foreground, show the login screens right away
                        showLogin(emitter)
                    } else {
                        //App is in the background, lets prompt them when the app gets foregrounded
                        waitForeground(emitter)
                    }
                }
            } catch (e: Exception) {
                // tryOnError returns false when the downstream is already disposed or terminated,
                // so the error is logged here instead.
                if (!emitter.tryOnError(e)) {
                    Logger.error(null, "Exception could not be emitted recovering from login type disabled", e)
                }
            }
        }
    }

    /**
     * Observer to propagate result of login to downstream listeners.
     * @param emitter [ObservableEmitter] to push results to
     */
    private class LoginResultObserver(
        private val emitter: ObservableEmitter<RecoveryOutcome>
    ) : Consumer<Boolean> {
        /**
         * Success completes the stream with no further value. Failure ends it with
         * RecoveryFailedException.
         */
        override fun accept(isLoginSuccessful: Boolean) {
            if (isLoginSuccessful) {
                emitter.onComplete()
            } else {
                emitter.tryOnError(RecoveryFailedException())
            }
        }
    }
}
