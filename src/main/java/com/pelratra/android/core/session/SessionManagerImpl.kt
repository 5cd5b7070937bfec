/*
 * Provides a session ID: it returns the one stored in preferences or creates one through a login
 * that all concurrent callers share. Each login runs as one cached Single, kept in
 * sessionCreateObservable under sessionUpdateLock. Failed attempts pass through handleLoginErrors
 * and logging, and then RetryHandler decides whether to retry after a delay or to fail. On
 * success, sessionUpdated stores the session ID and token, reconciles the signed-in user's email
 * and user ID, and only then notifies listeners. Session info refresh swallows its errors, and the
 * deeplink and tracking updates are forwarded to sessionSingles as lazy calls.
 */
package com.pelratra.android.core.session

import app.network2.InternetCapability
import app.network2.NetworkErrors
import app.network2.NetworkInfoProvider
import app.user2.CurrentUser
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.preferences.ReadablePreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

class SessionManagerImpl(
    private val coreSettings: ReadablePreferences,
    private val coreSettingsRepository: BasePreferences,
    private val sessionUpdateListener: SessionInitializer?,
    private val sessionGATrackingListener: SessionGATrackingListener?,
    private val networkStateManager: NetworkInfoProvider,
    private val loginController: LoginController,
    private val sessionSingles: SessionManager,
    private val dataCollectionHelper: DataCollectionHelper
) : SessionManager2 {
    /**
     * Monitor for the synchronized blocks that check the stored session ID and read or write
     * sessionCreateObservable, so the check and the start of a login happen together.
     */
    private val sessionUpdateLock = Unit

    /**
     * The in-flight login shared by every caller; non-null from when a login chain is built until
     * it succeeds or finally fails, when the chain itself sets it back to null so the next call
     * starts a new login.
     */
    private var sessionCreateObservable: Single<String>? = null

    private fun getUnwrappedOriginalError(error: Throwable): Throwable {
        return if (error is SessionRefreshException) {
            Logger.warn(TAG, "Session error wrapped", error)
            // Relies on the wrapper carrying the underlying error as its cause; a null cause would
            // throw here instead of passing the error on.
            error.cause!!
        } else error
    }

    /**
     * Runs the cleanup for a failed login attempt, then re-emits the same error so the logging and
     * retryWhen below still see it. For example, USER_DELETED with a signed-out user calls
     * logoutFlow(true), INVALID_TOKEN with a signed-out user calls logoutFlow(false), and any
     * other SessionException reason only clears the stored session ID.
     */
    private fun handleLoginErrors(throwable: Throwable): Single<Session> {
        val errorTransform = if (throwable is SessionException) {
            val failureReason = throwable.invalidSessionIssue
            // token is invalid or user has been deleted; clear out user data
            val forceDeleteData = failureReason == SessionFailureReason.USER_DELETED
            if (failureReason == SessionFailureReason.INVALID_TOKEN || forceDeleteData) {
                loginController.logoutFlow(forceDeleteData || loginController.isUserSignedIn)
            } else {
                Completable.fromAction { coreSettingsRepository.setSessionId(null) }
            }
        } else {
            Completable.complete()
        }
        return errorTransform.andThen(Single.error(throwable))
    }

    private fun loginAndHandleErrors(): Single<String> {
        // receivers of this single expect the new session ID, after the session is created
        val observable = sessionCreateObservable ?: rxSingle { sessionSingles.login() }
            .onErrorResumeNext { throwable -> handleLoginErrors(throwable) }
            .doOnError { logInvalidSessionErrorsDuringLogin(it) }
            .retryWhen(RetryHandler(networkStateManager))
            .doOnSuccess { sessionUpdated(it) }
            .map {
                synchronized(sessionUpdateLock) {
                    sessionCreateObservable = null
                    // An absent session ID becomes an empty string; the shared slot is cleared
                    // before subscribers receive the result.
                    it.sessionId ?: ""
                }
            }
            .doOnError {
                synchronized(sessionUpdateLock) {
                    sessionGATrackingListener?.onSessionError(it)
                    sessionCreateObservable = null
                }
            }
            .onErrorResumeNext { error: Throwable -> Single.error(getUnwrappedOriginalError(error)) }
            .cache()
        // Both callers hold sessionUpdateLock here, so the reuse check above and this assignment
        // cannot interleave with another caller.
        sessionCreateObservable = observable
        return observable
    }

    private fun loginInternal(): Single<String> {
        // Rechecks the stored ID under the lock, since another caller may have finished a login
        // after the unlocked check in getSessionSingle.
        synchronized(sessionUpdateLock) {
            val existingSessionId = coreSettings.sessionId
            return if (existingSessionId.isNullOrEmpty()) {
                loginAndHandleErrors()
            } else Single.just(existingSessionId)
        }
    }

    /**
     * Fetches session info and passes it to the listener; any failure is logged and dropped by
     * LoadSessionErrorHandler, so the returned Completable completes either way.
     */
    private fun refreshSessionInfoForExistingSession(): Completable {
        return rxSingle { sessionSingles.getSessionInfo() }
            .doOnSuccess { sessionUpdateListener?.onSessionInfoUpdated(it) }
            .ignoreElement()
            .onErrorResumeNext(LoadSessionErrorHandler)
    }

    private fun logInvalidSessionErrorsDuringLogin(throwable: Throwable) {
        // Only SessionException is logged here; other errors pass on to the retry logic without a
        // log entry.
        when (throwable) {
            is SessionException -> {
                val currentUser = loginController.currentUser
                val internetCapability = networkStateManager.internetCapability
                // The first matching state wins: blocked network, then offline, then unvalidated
                // internet.
                val key = when {
                    networkStateManager.isNetworkBlocked -> "Invalid session - blocked network"
                    networkStateManager.isDeviceOffline -> "Invalid session - offline device"
                    // For example, a device that is neither blocked nor offline but whose
                    // capability is anything other than VALIDATED_INTERNET is logged under the
                    // unvalidated internet key.
                    InternetCapability.VALIDATED_INTERNET != internetCapability -> "Invalid session - unvalidated internet"
                    else -> "Session invalid exception"
                }
                Logger.errorWithExtras(
                    TAG,
                    key,
                    throwable
                ) {
                    addExtra("Logged in", (currentUser?.isSignedIn == true).toString())
                    // User and session IDs are attached only when remote logging of identifying
                    // data is allowed; the signed-in flag, capability and connection type are sent
                    // in every case.
                    if (dataCollectionHelper.isPersonIdentifiableInformationRemoteLoggingAllowed) {
                        addExtra("User ID", currentUser?.userId ?: "")
                        addExtra("Session ID", coreSettings.sessionId)
                    }
                    addExtra("Internet Capability", internetCapability.key)
                    addExtra("Connection Type", networkStateManager.connectionType)
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    private fun sessionUpdated(session: Session) {
        // The session ID and token are stored before any user checks, so they stay stored even
        // when the UID check fails and the user is logged out.
        updateCookieStore(session)
        updateEmailFromSession(session)
        val verified = updateCurrentUidFromSession(session)
        // Listeners and the identifying logs are reached only when the session's UID matches the
        // current one or was newly adopted.
        if (verified) {
            Logger.remoteLogNavigation("ClusterId, ${coreSettings.cluster}")
            if (dataCollectionHelper.isPersonIdentifiableInformationRemoteLoggingAllowed) {
                val sessionToken = coreSettings.sessionToken ?: ""
                Logger.remoteLogNavigation("SessionId, ${session.sessionId}")
                // Only the token's length and hash code are logged, never its value.
                Logger.remoteLogNavigation("SessionTokenInfo, ${sessionToken.length}-${sessionToken.hashCode()}")
                Logger.setRemoteCustomKey(KEY_SESSION_ID, session.sessionId)
            }
            sessionUpdateListener?.onSessionUpdated(session)
            sessionGATrackingListener?.onSessionReceived()
        }
    }

    private fun updateCookieStore(newSession: Session) {
        coreSettingsRepository.setSessionId(newSession.sessionId)
        val newToken = newSession.token
        // A session without a token keeps the previously stored token.
        if (newToken != null) {
            coreSettingsRepository.setSessionToken(newToken)
        }
    }

    private fun updateCurrentUidFromSession(newSession: Session): Boolean {
        val currentUser = loginController.currentUser
        val currentUID = currentUser?.userId
        val newUID = newSession.uid
        // A known user ID must match the session's UID; when no user ID is known, the session's
        // UID is adopted.
        return if (!currentUID.isNullOrEmpty()) {
            if (currentUID != newUID) {
                val wasSignedInBeforeUidMismatch = currentUser.isSignedIn
                SessionEvent.UID_NOT_VALID.logEvent()
                Logger.errorWithExtras(null, "UID Mismatch", null) {
                    if (dataCollectionHelper.isPersonIdentifiableInformationRemoteLoggingAllowed) {
                        addExtra("EXISTING_USER_ID", currentUID)
                        addExtra("USER_ID_FROM_SESSION", newUID)
                    }
                    addExtra("USER_IS_SIGNED_IN", wasSignedInBeforeUidMismatch.toString())
                }
                // Logs the user out, passing whether they were signed in, and returns false so
                // sessionUpdated skips its listeners.
                loginController.logout(wasSignedInBeforeUidMismatch)
                false
            } else {
                true
            }
        } else {
            val currentEmail = currentUser?.email
            val wasSignedInBeforeUpdate = currentUser?.isSignedIn == true
            // Only a null user ID falls back to an initial derived from the email; an empty user
            // ID is passed on as an empty string.
            val currentUserInitial = currentUser?.userId ?: CurrentUser.initialFromEmail(currentEmail)
            val newObfuscatedUid = newSession.analyticsContext?.obfuscatedUid
            val existingObfuscatedUid = currentUser?.obfuscatedUserId
            loginController.loginUsingDataFromSession(
                currentEmail,
                newUID,
                wasSignedInBeforeUpdate,
                currentUserInitial,
                newObfuscatedUid ?: existingObfuscatedUid
            )
            true
        }
    }

    private fun updateEmailFromSession(newSession: Session) {
        val currentUser = loginController.currentUser
        val currentEmail = currentUser?.email
        val newEmail = newSession.emailAddress
        // Only a signed-in user with an empty email, given a session that carries an email, is
        // updated; every other case returns without changes.
        if (currentUser?.isSignedIn == true) {
            if (!currentEmail.isNullOrEmpty()) {
                // we are already logged in, and have an email, no further update needed
                return
            }
            // if we have an empty logged-in email, get the new value from the session
            if (!newEmail.isNullOrEmpty()) {
                Logger.error(null, "Logged in user email empty. Filling from session.", null)
                val sessionUID = currentUser.userId
                val currentUserInitial = currentUser.userInitial
                loginController.loginUsingDataFromSession(
                    newEmail,
                    sessionUID,
                    true,
                    currentUserInitial ?: CurrentUser.initialFromEmail(newEmail),
                    currentUser.obfuscatedUserId,
                )
            }
        }
    }

    override fun attachSessionIdToLogContext() {
        if (dataCollectionHelper.isPersonIdentifiableInformationRemoteLoggingAllowed) {
            val sessionId = coreSettings.sessionId
            // A missing session ID is set as an empty string.
            Logger.setRemoteCustomKey(KEY_SESSION_ID, sessionId ?: "")
        }
    }

    override fun forceRefreshSession(): Completable {
        return if (networkStateManager.isDeviceOnline) {
            // Ignores any stored session ID and starts a new login, or joins one already in
            // flight; the Completable finishes when that login does and carries its error.
            synchronized(sessionUpdateLock) { loginAndHandleErrors() }.ignoreElement()
        } else {
            // Offline, the refresh is skipped and reported as complete rather than as an error.
            sessionGATrackingListener?.onSessionOffline()
            return Completable.complete()
        }
    }

    /**
     * Gets the session asynchronously. If a session already exists then it will be returned, otherwise a session will be created.
     * Should only call this when the Session is required
     *
     * @return A [Single] with the session Id
     */
    override fun getSessionSingle(): Single<String> {
        // defer reads the stored ID at subscription, not when the Single is built; this unlocked
        // check is a fast path, and loginInternal repeats it under the lock.
        return Single.defer {
            val existingSessionID = coreSettings.sessionId
            if (existingSessionID.isNullOrEmpty()) {
                loginInternal()
            } else {
                Single.just(existingSessionID)
            }
        }
    }

    override fun refreshSessionInfo(): Completable {
        // defer makes the offline check happen at subscription time rather than when the
        // Completable is built.
        return Completable.defer {
            if (networkStateManager.isDeviceOffline) {
                // can't load info offline
                Completable.complete()
            } else {
                refreshSessionInfoForExistingSession()
            }
        }
    }

    override suspend fun updateAdjustAdid(adid: String) {
        // Each of these updates sends DeeplinkSessionData with only the one field given here set.
        sessionSingles.updateSession(DeeplinkSessionData(adid = adid))
    }

    override suspend fun updateSessionByDeeplink(data: DeeplinkSessionData) {
        sessionSingles.updateSession(data)
    }

    override suspend fun updateSessionForAdjustTracker(adjustTracker: String) {
        sessionSingles.updateSession(DeeplinkSessionData(adjustTracker = adjustTracker))
    }

    override fun updateSessionForAffiliate(affiliate: String): Completable {
        // rxCompletable runs the suspend update only on subscription and turns its failure into
        // the Completable's error.
        return rxCompletable { sessionSingles.updateSession(DeeplinkSessionData(affiliate = affiliate)) }
    }

    override fun updateSessionForAffiliateAndPlacement(affiliate: String?, placement: String?): Completable {
        return rxCompletable { sessionSingles.updateSession(DeeplinkSessionData(affiliate = affiliate, placement = placement)) }
    }

    override fun updateSessionForDataSharingOptOut(optOut: Boolean): Completable {
        return rxCompletable { sessionSingles.updateSession(DeeplinkSessionData(dataSharingOptOut = optOut)) }
    }

    override fun updateSessionForDeeplinkAffiliateParams(passthroughParams: Map<String, String>): Completable {
        // Unlike the other updates, the parameter map is passed straight through instead of being
        // wrapped in DeeplinkSessionData.
        return rxCompletable { sessionSingles.updateSessionForEncodedDeeplinkTrackingParams(passthroughParams) }
    }

    override fun updateSessionForEmailXp(emailXP: String): Completable {
        return rxCompletable { sessionSingles.updateSession(DeeplinkSessionData(emailXP = emailXP)) }
    }

    /**
     * Returns what sessionSingles returns, with no wrapping or error handling.
     */
    override fun updateSessionForFirebaseAnalytics() = sessionSingles.updateSessionForFirebaseAnalytics()

    /**
     * Decides after each failed login attempt whether to retry: a timer emission resubscribes the
     * login after RETRY_DELAY_MS, and an error emission ends the chain with a
     * SessionRefreshException wrapping the failure.
     */
    private class RetryHandler(private val networkStateManager: NetworkInfoProvider) :
        Function<Flowable<Throwable>, Publisher<Long>> {
        // Counts retries across all attempts of one login chain and is never reset.
        private var retryCount = 0

        override fun apply(throwableFlowable: Flowable<Throwable>): Publisher<Long> {
            return throwableFlowable.flatMap { throwable: Throwable -> handleException(throwable) }
        }

        private fun handleException(throwable: Throwable): Publisher<Long> {
            // Checks run in order and the first match wins. With MAX_GET_SESSION_RETRIES of 2, two
            // retryable failures raise retryCount to 1 and then 2, and a third fails with
            // TOO_MANY_RETRIES, so a login makes at most three attempts.
            return when {
                retryCount >= MAX_GET_SESSION_RETRIES ->
                    Flowable.error(SessionRefreshException(retryCount, RefreshFailureReason.TOO_MANY_RETRIES, throwable))

                networkStateManager.isDeviceOffline ->
                    Flowable.error(SessionRefreshException(retryCount, RefreshFailureReason.OFFLINE, throwable))

                // Timeouts fail at once; they are checked before the retrofit case, so they never
                // reach its retry.
                NetworkErrors.isTimeOutError(throwable) ->
                    Flowable.error(SessionRefreshException(retryCount, RefreshFailureReason.TIMEOUT, throwable))

                NetworkErrors.isRetrofitError(throwable) -> {
                    Logger.errorWithExtras(TAG, "Retrofit error refreshing session", throwable) {
                        addExtra("retryCount", retryCount.toString())
                    }
                    ++retryCount
                    Flowable.timer(RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
                }

                else -> when {
                    // if login type is disabled, fail immediately;
                    // do not retry
                    // if we receive other session errors, fall through to retry logic
                    throwable is SessionException && throwable.invalidSessionIssue == SessionFailureReason.LOGIN_TYPE_DISABLED ->
                        Flowable.error(SessionRefreshException(retryCount, RefreshFailureReason.LOGIN_TYPE_DISABLED, throwable))
                    // Other session errors are retried like retrofit errors, using the same
                    // counter and the same delay.
                    throwable is SessionException -> {
                        ++retryCount
                        Flowable.timer(RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
                    }
                    else -> {
                        Flowable.error(SessionRefreshException(retryCount, RefreshFailureReason.UNEXPECTED, throwable))
                    }
                }
            }
        }

        companion object {
            private const val MAX_GET_SESSION_RETRIES = 2
            private const val RETRY_DELAY_MS: Long = 1000
        }
    }

    companion object {
        private const val KEY_SESSION_ID = "session_id"
        private const val TAG = "SessionManager"
    }
}
