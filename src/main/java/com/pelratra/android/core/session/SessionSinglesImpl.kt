/*
 * Opens a server session and keeps it up to date. It tries a token login when a usable token is
 * stored and an anonymous login otherwise. Both paths build a request map on the io dispatcher,
 * validate the HTTP response into a Session or a SessionException, save geo-IP, attestation,
 * WebAuthn and auth flags, and start background jobs that attach the advertising ID and Firebase
 * Analytics IDs through updateSession. When the caller asks for it, login also stores the session
 * ID and token, reconciles the user's email and UID, and notifies the listeners. On an invalid
 * token or a deleted user it logs the user out; on other session failures it clears the stored
 * session ID. Firebase IDs are compared with the last values stored in an AtomicReference, so a
 * repeated run only sends what changed.
 */
package com.pelratra.android.core.session

import android.os.Build
import androidx.annotation.VisibleForTesting
import app.network2.InternetCapability
import app.network2.NetworkInfoProvider
import app.user2.CurrentUser
import com.google.gson.Gson
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.error.ErrorResponse
import com.pelratra.android.core.session.work.SessionWork
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.util.getSecureHash
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.preferences.GeoIp
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements SessionManager. The listeners and remote logging are reached only through login's
 * third-party flag and the error paths.
 */
@Suppress("LongParameterList")
class SessionSinglesImpl(
    internal val coreSettings: ReadablePreferences,
    private val coreSettingsRepository: BasePreferences,
    private val networkStateManager: NetworkInfoProvider,
    internal val sessionService: SessionService,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val sessionWorkersManager: SessionWork,
    private val advertisingIdHelper: AdvertisingIdProvider,
    private val firebaseAnalyticsTracker: FirebaseAnalyticsTracker,
    private val dataCollectionHelper: DataCollectionHelper,
    private val loginController: LoginController,
    private val sessionGATrackingListener: SessionGATrackingListener,
    private val sessionUpdateListener: SessionInitializer,
) : SessionManager {

    /**
     * Last Firebase attribution snapshot, as session ID, instance ID and session ID. It starts all
     * null, so the first run counts as a new session whenever coreSettings.sessionId is non-null.
     */
    private val latestFASessionAttribution = AtomicReference(FirebaseSessionAttribution())

    /**
     * Returns the Session from whichever login path is chosen. Any failure is rethrown after
     * optional reporting, so no Session comes back on error.
     */
    override suspend fun login(isThirdPartiesToBeNotified: Boolean): Session {
        // A missing token becomes "", which isTokenValid rejects, so the anonymous path is taken.
        val storedToken = coreSettings.sessionToken ?: ""
        val session = try {
            // CancellationException is caught before the general Exception clause. Cancellation
            // therefore propagates unreported and does not trigger logout handling.
            if (isTokenValid(storedToken)) tokenLogin(storedToken) else anonymousLogin()
        } catch (e: CancellationException) {
            // we don't catch or handle cancellation, it's one of those rare instances where we need to propagate it
            throw e
        } catch (exception: SessionException) {
            // handleLoginErrors may log the user out or clear the session ID. The exception is
            // rethrown either way.
            if (isThirdPartiesToBeNotified) {
                handleLoginErrors(exception)
            }
            throw exception
        } catch (exception: Exception) {
            if (isThirdPartiesToBeNotified) {
                // `log` is tied to `SessionException`, for now we have to just log some other way
                sessionGATrackingListener.onSessionError(exception)
            }
            throw exception
        }
        // Reached only on success, so listeners never see a failed login.
        if (isThirdPartiesToBeNotified) {
            notifyThirdPartiesAfterLogin(session)
        }
        return session
    }

    /**
     * updateCookieStore runs first, so the token read below is the one just saved, or the earlier
     * one if the session carried none. Listeners fire only when updateCurrentUid reports that the
     * UIDs are consistent.
     */
    private fun notifyThirdPartiesAfterLogin(session: Session) {
        updateCookieStore(session)
        updateEmail(session)
        if (updateCurrentUid(session)) {
            Logger.remoteLogNavigation("ClusterId, " + coreSettings.cluster)
            if (dataCollectionHelper.isPersonIdentifiableInformationRemoteLoggingAllowed) {
                val sessionToken = coreSettings.sessionToken ?: ""
                Logger.remoteLogNavigation("SessionId, " + session.sessionId)
                // Logs only the length and hash of the token, never the token itself. For example,
                // the token "abc" logs "SessionTokenInfo, 3-96354".
                Logger.remoteLogNavigation("SessionTokenInfo, " + sessionToken.length + "-" + sessionToken.hashCode())
                Logger.setRemoteCustomKey(KEY_SESSION_ID, session.sessionId)
            }
            sessionUpdateListener.onSessionUpdated(session)
            sessionGATrackingListener.onSessionReceived()
        }
    }

    /**
     * Rejects the empty string and also a string made of just two double-quote characters.
     */
    private fun isTokenValid(token: String): Boolean {
        return token.isNotEmpty() && token != "\"\""
    }

    /**
     * The LinkedHashMap keeps the keys in the order they are added. putOpt drops null or empty
     * values, so the request carries only the fields that are known.
     */
    suspend fun tokenLogin(authToken: String): Session = withContext(coroutineDispatchers.io) {
        val params: MutableMap<String, String> = LinkedHashMap()
        putOpt(params, "udid", coreSettings.deviceId)
        putOpt(params, "authToken", authToken)
        putOpt(params, "model", Build.MODEL)
        putOpt(params, "appId", coreSettings.flavor)
        putOpt(params, "appDist", getAppDistribution())
        putOpt(params, "tz", TimeZone.getDefault().id)
        putOpt(params, "locale", Locale.getDefault().toString())
        putOpt(params, "carrierName", networkStateManager.networkOperatorName)
        putOpt(params, "connectionType", networkStateManager.connectionType)
        // Sent only for suppressed XP assignment or Espresso runs; see getAffiliate.
        putOpt(params, "a", getAffiliate())
        putOpt(params, "dataSharingOptOut", coreSettings.isDataSharingOptOut().toString())
        putOpt(params, "adjustDeviceId", coreSettings.getAdjustDeviceId())
        // On success the settings are saved before the background jobs start. On failure
        // handleOtherErrors throws, so getOrThrow only returns a successful Session.
        return@withContext suspendRunCatching {
            handleSessionError(sessionService.tokenLogin(params))
        }.onSuccess { session ->
            updateCoreSettingsUponNewSession(session)
            launchSessionAsyncWork()
        }.onFailure(::handleOtherErrors).getOrThrow()
    }

    /**
     * Unlike tokenLogin, this sends a secure hash of the device ID and a URL-encoded OS version
     * instead of an auth token.
     */
    suspend fun anonymousLogin(): Session = withContext(coroutineDispatchers.io) {
        // The hash is computed in a child coroutine but awaited while the map is built. If it
        // throws, the error escapes before suspendRunCatching and is not converted by
        // handleOtherErrors.
        val secureHashTask = async {
            getSecureHash(coreSettings.deviceId)
        }
        val params: MutableMap<String, String> = LinkedHashMap()
        putOpt(params, "udid", coreSettings.deviceId)
        putOpt(params, "secureHash", secureHashTask.await())
        putOpt(params, "model", Build.MODEL)
        putOpt(params, "osVersion", StringUtils.urlEncodeUtf8(Build.VERSION.RELEASE))
        putOpt(params, "appId", coreSettings.flavor)
        putOpt(params, "appDist", getAppDistribution())
        putOpt(params, "tz", TimeZone.getDefault().id)
        putOpt(params, "locale", Locale.getDefault().toString())
        putOpt(params, "carrierName", networkStateManager.networkOperatorName)
        putOpt(params, "connectionType", networkStateManager.connectionType)
        putOpt(params, "a", getAffiliate())
        putOpt(params, "dataSharingOptOut", coreSettings.isDataSharingOptOut().toString())
        putOpt(params, "adjustDeviceId", coreSettings.getAdjustDeviceId())

        return@withContext suspendRunCatching {
            handleSessionError(sessionService.anonymousLogin(params))
        }.onSuccess { session ->
            updateCoreSettingsUponNewSession(session)
            launchSessionAsyncWork()
        }.onFailure(::handleOtherErrors).getOrThrow()
    }

    /**
     * Starts two independent jobs, each with its own failure message, so one failing does not stop
     * the other from being launched.
     */
    private fun launchSessionAsyncWork() {
        sessionWorkersManager.launchSessionAsyncWork(::advertisingIdRefresh, "Failed to update advertising ID")
        sessionWorkersManager.launchSessionAsyncWork(::attributeFirebaseAnalytics, "Failed to initialize Firebase Analytics")
    }

    /**
     * A null or empty advertising ID sends nothing.
     */
    internal suspend fun advertisingIdRefresh() {
        advertisingIdHelper.getAdvertisingId()
            ?.takeIf { id -> id.isNotEmpty() }
            ?.let { id -> updateSession(DeeplinkSessionData(advertisingId = id)) }
    }

    private suspend fun attributeFirebaseAnalytics() {
        // Waits 1000 ms before reading the Firebase IDs.
        delay(FIREBASE_ANALYTICS_ID_FETCH_DELAY_MS)
        val sessionId = coreSettings.sessionId
        val faInstanceId = firebaseAnalyticsTracker.getFirebaseAnalyticsInstanceId()
        val faSessionId = firebaseAnalyticsTracker.getFirebaseAnalyticsSessionId()
        // Destructuring follows the declaration order of FirebaseSessionAttribution's properties,
        // so reordering them would mix up the comparisons.
        val (origSessionId, origFaInstanceId, origFaSessionId) = latestFASessionAttribution.get()
        // The snapshot is replaced before any update is sent, so a failed updateSession is not
        // retried on the next run with the same IDs.
        latestFASessionAttribution.set(FirebaseSessionAttribution(sessionId, faInstanceId, faSessionId))
        // For example, with a stored snapshot (S1, I1, F1) and current values (S1, I1, F2), this
        // is not a new session. The instance ID is unchanged and the session ID changed, so only
        // firebaseSessionId is sent. For a new session S2, both IDs count as attributable even
        // when they are unchanged.
        val isNewSession = origSessionId != sessionId
        val isAttributableInstanceId = isNewSession || isAttributableValueChange(faInstanceId, origFaInstanceId)
        val isAttributableSessionId = isNewSession || isAttributableValueChange(faSessionId, origFaSessionId)
        // A null or empty ID that counts as attributable because the session is new is still
        // dropped by putOpt. If both IDs are missing, updateSession sends no request.
        if (isAttributableInstanceId && isAttributableSessionId) {
            updateSession(
                DeeplinkSessionData(
                    firebaseAnalyticsInstanceId = faInstanceId,
                    firebaseAnalyticsSessionId = faSessionId,
                )
            )
        } else {
            if (isAttributableInstanceId) {
                updateSession(DeeplinkSessionData(firebaseAnalyticsInstanceId = faInstanceId))
            } else if (isAttributableSessionId) {
                updateSession(DeeplinkSessionData(firebaseAnalyticsSessionId = faSessionId))
            }
        }
    }

    /**
     * Null geo-IP settings are stored as GeoIp(null, null, false). The attestation challenge is
     * stored even when it is null.
     */
    private fun updateCoreSettingsUponNewSession(session: Session) {
        coreSettingsRepository.setGeoIp(toGeoIp(session.geoIPSettings))
        coreSettingsRepository.setAttestationChallenge(session.attestation?.challenge)
        coreSettingsRepository.setWebAuthnSettings(session.webAuthnSettings)
        coreSettingsRepository.setSessionAuthenticatedFlag(session.sessionId, session.loggedIn, session.authenticated)
    }

    /**
     * The token is written only when the session has one, so an earlier stored token survives a
     * tokenless response.
     */
    private fun updateCookieStore(session: Session) {
        coreSettingsRepository.setSessionId(session.sessionId)
        session.token?.let {
            coreSettingsRepository.setSessionToken(it)
        }
    }

    /**
     * Fills in a missing email only when the user is signed in, has no stored email, and the
     * session supplies one. Every other case returns without changes.
     */
    private fun updateEmail(session: Session) {
        val user = loginController.currentUser
        val existingEmail = user?.email
        val sessionEmail = session.emailAddress
        when {
            user?.isSignedIn != true -> Unit // Either not logged in at all or not logged in yet - no need to do anything here
            !existingEmail.isNullOrEmpty() -> Unit // The existing email address is valid - no need to do anything here
            sessionEmail.isNullOrEmpty() -> Unit // The session email address is not valid in any case - no need to do anything here
            else -> {
                Logger.error(null, "Logged in user email empty. Filling from session.")
                loginController.loginUsingDataFromSession(
                    sessionEmail,
                    user.userId,
                    true,
                    user.userInitial ?: CurrentUser.initialFromEmail(sessionEmail),
                    user.obfuscatedUserId,
                )
            }
        }
    }

    /**
     * Returns true when the current user's UID agrees with, or has just been set from, the
     * session. Returns false after a mismatch causes a logout, which stops
     * notifyThirdPartiesAfterLogin from calling the listeners.
     */
    private fun updateCurrentUid(session: Session): Boolean {
        val user = loginController.currentUser
        val existingUserId = user?.userId
        val sessionUserId = session.uid
       return when {
            existingUserId.isNullOrEmpty() -> {
                loginController.loginUsingDataFromSession(
                    user?.email,
                    sessionUserId,
                    user?.isSignedIn ?: false,
                    user?.userInitial ?: CurrentUser.initialFromEmail(user?.email),
                    session.analyticsContext?.obfuscatedUid ?: user?.obfuscatedUserId,
                )
                true
            }
            existingUserId != sessionUserId -> {
                // user is non-null here because existingUserId was non-empty.
                val isSignedIn = user.isSignedIn
                SessionEvent.UID_NOT_VALID.logEvent()
                Logger.errorWithExtras(null, "UID Mismatch") {
                    // The two user IDs are attached only when personally identifiable logging is
                    // allowed. The signed-in flag is always attached.
                    if (dataCollectionHelper.isPersonIdentifiableInformationRemoteLoggingAllowed) {
                        addExtra("EXISTING_USER_ID", existingUserId)
                        addExtra("USER_ID_FROM_SESSION", sessionUserId)
                    }
                    addExtra("USER_IS_SIGNED_IN", isSignedIn.toString())
                }
                loginController.logout(isSignedIn)
                false
            }
            else -> true
        }
    }

    /**
     * An invalid or expired token, or a deleted user, triggers the logout flow and waits for it to
     * complete. A deleted user passes true regardless of sign-in state. Any other reason only
     * clears the stored session ID.
     */
    private suspend fun handleLoginErrors(sessionInvalidException: SessionException) {
        log(sessionInvalidException)
        val invalidSessionIssue = sessionInvalidException.invalidSessionIssue
        val isDeletedUserError = invalidSessionIssue === SessionFailureReason.USER_DELETED
        if (invalidSessionIssue === SessionFailureReason.INVALID_TOKEN || isDeletedUserError) {
            loginController.logoutFlow(isDeletedUserError || loginController.isUserSignedIn).await()
        } else {
            coreSettingsRepository.setSessionId(null)
        }
    }

    /**
     * Rethrows a SessionException unchanged and wraps anything else as a SessionException with
     * reason OTHER, keeping the original message and no body. Failures inside the service call
     * therefore reach callers as SessionException.
     */
    private fun handleOtherErrors(throwable: Throwable) {
        when (throwable) {
            is SessionException -> throw throwable
            else -> {
                Logger.error(null, "Unexpected error handling sessions", throwable)
                throw SessionException(
                    throwable.message,
                    SessionFailureReason.OTHER,
                    null
                )
            }
        }
    }

    /**
     * Refreshes geo-IP and the authenticated flags from the session info, keyed by the stored
     * session ID rather than by an ID in the response.
     */
    override suspend fun getSessionInfo(): DeviceSessionInfoResponse {
        return withContext(coroutineDispatchers.io) {
            return@withContext sessionService.getSessionInfo()
                .also {
                    coreSettingsRepository.setGeoIp(toGeoIp(it.geoIPSettings))
                    coreSettingsRepository.setSessionAuthenticatedFlag(coreSettings.sessionId, it.isLoggedIn, it.isAuthenticated)
                }
        }
    }

    /**
     * A null input yields GeoIp(null, null, false).
     */
    private fun toGeoIp(geoIpSettings: GeoIpSettings?) =
        if (geoIpSettings == null) {
            GeoIp(null, null, false)
        } else GeoIp(
            geoIpSettings.locale,
            geoIpSettings.bestMatchLocale, geoIpSettings.isLocaleMatchingSupported
        )

    /**
     * Throws for any non-2xx status. For a 2xx status it returns the body only if it passes the
     * null-body and deleted-user checks.
     */
    @VisibleForTesting
    internal fun handleSessionError(response: Response<Session>): Session {
        val successResponse: Session = if (!response.isSuccessful) {
            throw parseErrorInErrorResponseBody(response)
        } else {
            // Successful response: check if we got a Session with actual content.
            checkSessionErrorInSuccessfulResponseBody(response)
        }
        return successResponse
    }

    /**
     * The first matching condition decides the message, checked in this order: blocked network,
     * offline device, unvalidated internet. Otherwise the message is generic.
     */
    private fun log(exception: SessionException) {
        val user = loginController.currentUser
        val internetCapability = networkStateManager.internetCapability

        val tag = "SessionManager"
        val message = when {
            networkStateManager.isNetworkBlocked -> {
                "Invalid session - blocked network"
            }
            networkStateManager.isDeviceOffline -> {
                "Invalid session - offline device"
            }
            InternetCapability.VALIDATED_INTERNET != internetCapability -> {
                "Invalid session - unvalidated internet"
            }
            else -> {
                "Session invalid exception"
            }
        }
        Logger.errorWithExtras(tag, message, exception) {
            addExtra("Logged in", (user?.isSignedIn ?: false).toString())
            // The user ID and session ID are attached only when personally identifiable logging is
            // allowed.
            if (dataCollectionHelper.isPersonIdentifiableInformationRemoteLoggingAllowed) {
                addExtra("User ID", user?.userId ?: "")
                addExtra("Session ID", coreSettings.sessionId)
            }
            addExtra("Internet Capability", internetCapability.key)
            addExtra("Connection Type", networkStateManager.connectionType)
            if (exception.response != null) {
                addExtra("Response", exception.response)
            }
        }
    }

    private fun sessionInvalidException(errorMessage: String?, issue: SessionFailureReason, errorBody: String?): SessionException {
        return SessionException(errorMessage, issue, errorBody)
    }

    /**
     * Reads the error body as a string, which consumes it, so it is read only once per response. A
     * read IOException is logged and yields null.
     */
    private fun extractErrorBody(response: Response<*>): String? {
        val responseErrorBody = response.errorBody()
        return try {
            if (responseErrorBody != null) responseErrorBody.string() else null
        } catch (e: IOException) {
            Logger.error(null, "Failed to parse error body", e)
            null
        }
    }

    /**
     * Maps only a 401 to specific reasons. For example, a 401 with errorCode EXPIRED_AUTH_TOKEN
     * becomes INVALID_TOKEN, exactly like INVALID_AUTH_TOKEN, so login logs the user out. A 500
     * with message "Internal Server Error" becomes "Error 500: Internal Server Error" with reason
     * NON_401_ERROR.
     */
    private fun parseErrorInErrorResponseBody(response: Response<Session>): SessionException {
        return when (response.code()) {
            HTTP_STATUS_UNAUTHORIZED -> {
                val extractedErrorBody = extractErrorBody(response)
                // A 401 without a readable body cannot be classified and becomes OTHER.
                if (extractedErrorBody == null) {
                    sessionInvalidException(null, SessionFailureReason.OTHER, null)
                } else {
                    val errorResponse = ErrorResponse.fromErrorBody(extractedErrorBody)
                    val errorMessage = errorResponse?.errorMessage
                    // If fromErrorBody returns null, the error code is null and falls to the else
                    // branch, which uses OTHER.
                    when (errorResponse?.errorCode) {
                        ERROR_CODE_INVALID_TOKEN -> {
                            SessionEvent.INVALID_TOKEN.logEvent()
                            sessionInvalidException(errorMessage, SessionFailureReason.INVALID_TOKEN, extractedErrorBody)
                        }
                        ERROR_CODE_LOGIN_TYPE_DISABLED -> {
                            SessionEvent.LOGIN_TYPE_DISABLED.logEvent()
                            sessionInvalidException(errorMessage, SessionFailureReason.LOGIN_TYPE_DISABLED, extractedErrorBody)
                        }
                        ERROR_CODE_EXPIRED_AUTH_TOKEN -> {
                            SessionEvent.INVALID_TOKEN.logEvent()
                            sessionInvalidException(errorMessage, SessionFailureReason.INVALID_TOKEN, extractedErrorBody)
                        }
                        else -> sessionInvalidException(errorMessage, SessionFailureReason.OTHER, extractedErrorBody)
                    }
                }
            }
            else -> sessionInvalidException(
                "Error " + response.code() + ": " + response.message(),
                SessionFailureReason.NON_401_ERROR,
                extractErrorBody(response)
            )
        }
    }

    /**
     * A 2xx response with no body becomes NULL_BODY.
     */
    private fun checkSessionErrorInSuccessfulResponseBody(response: Response<Session>): Session {
        val session = response.body()
            ?: throw sessionInvalidException(null, SessionFailureReason.NULL_BODY, null)
        val emailAddress = session.emailAddress
        // An email starting with "delete+" marks a deleted user. The whole session is serialized
        // to JSON as the error body, and login then logs the user out through handleLoginErrors.
        if (emailAddress != null && emailAddress.startsWith("delete+")) {
            throw sessionInvalidException(
                null,
                SessionFailureReason.USER_DELETED,
                Gson().toJson(session)
            )
        }
        return session
    }

    /**
     * Sends only the non-empty fields. When every field is null or empty, no request is made.
     */
    override suspend fun updateSession(sessionData: DeeplinkSessionData) {
        withContext(coroutineDispatchers.io) {
            val params: MutableMap<String, String> = mutableMapOf()
            putOpt(params, "a", sessionData.affiliate)
            putOpt(params, "p", sessionData.placement)
            putOpt(params, "gclid", sessionData.gclid)
            putOpt(params, "wbraid", sessionData.wbraid)
            putOpt(params, "gbraid", sessionData.gbraid)
            putOpt(params, "msclkid", sessionData.msclkid)
            putOpt(params, "yclid", sessionData.yclid)
            putOpt(params, "fbclid", sessionData.fbclid)
            putOpt(params, "vmcid", sessionData.vmcid)
            putOpt(params, "napm", sessionData.napm)
            putOpt(params, "deeplinkUrl", sessionData.deeplinkUrl)
            putOpt(params, "adjustTracker", sessionData.adjustTracker)
            putOpt(params, "adjustDeviceId", sessionData.adid)
            // A null opt-out flag becomes null through ?.toString() and is skipped.
            putOpt(params, "dataSharingOptOut", sessionData.dataSharingOptOut?.toString())
            putOpt(params, "hermesxp", sessionData.emailXP)
            putOpt(params, "advertisingId", sessionData.advertisingId)
            putOpt(params, "firebaseInstanceId", sessionData.firebaseAnalyticsInstanceId)
            putOpt(params, "firebaseSessionId", sessionData.firebaseAnalyticsSessionId)
            putOpt(params, "enc_cid", sessionData.encCid)
            putOpt(params, "enc_eid", sessionData.encEid)
            putOpt(params, "enc_lid", sessionData.encLid)
            putOpt(params, "enc_pid", sessionData.encPid)
            putOpt(params, "encoder", sessionData.encoder)
            if (params.isNotEmpty()) sessionService.updateSession(params)
        }
    }

    /**
     * Forwards the map as given, without the empty-value filtering that updateSession applies.
     */
    override suspend fun updateSessionForEncodedDeeplinkTrackingParams(trackingParams: Map<String, String>) {
        withContext(coroutineDispatchers.io) {
            sessionService.updateSession(trackingParams)
        }
    }

    /**
     * Skips both null and "", so callers never need to check values before adding them.
     */
    private fun putOpt(map: MutableMap<String, String>, key: String, value: String?) {
        if (value.isNullOrEmpty()) return
        map[key] = value
    }

    /**
     * Runs attribution again as a background job. Unchanged IDs are not resent because of the
     * stored snapshot.
     */
    override fun updateSessionForFirebaseAnalytics() {
        sessionWorkersManager.launchSessionAsyncWork(::attributeFirebaseAnalytics, "Failed to initialize Firebase Analytics")
    }

    /**
     * For example, ("F2", "F1") gives true, while ("F1", "F1"), (null, "F1") and ("", null) give
     * false.
     */
    private fun isAttributableValueChange(value: String?, previousValue: String?): Boolean {
        return !value.isNullOrEmpty() && value != previousValue
    }

    private fun getAffiliate(): String? {
        // Either flag is enough to send the fixed affiliate value.
        return if (coreSettings.isXpAssignmentSuppressed() || coreSettings.isEspressoTest) {
            "mobiletests"
        } else {
            null
        }
    }

    private fun getAppDistribution(): String {
        // The check is case-sensitive. "debug" gives "adhoc", but "stagingDebug" does not contain
        // "debug" and gives "store".
        return if (coreSettings.buildType.contains("debug")) "adhoc" else "store"
    }
    /**
     * All fields default to null so that the initial snapshot matches no real session.
     */
    private data class FirebaseSessionAttribution(
        val sessionId: String? = null,
        val firebaseAnalyticsInstanceId: String? = null,
        val firebaseAnalyticsSessionId: String? = null,
    )

    companion object {

        private const val HTTP_STATUS_UNAUTHORIZED = 401
        private const val ERROR_CODE_INVALID_TOKEN = "INVALID_AUTH_TOKEN"
        private const val ERROR_CODE_LOGIN_TYPE_DISABLED = "LOGIN_TYPE_DISABLED"
        private const val ERROR_CODE_EXPIRED_AUTH_TOKEN = "EXPIRED_AUTH_TOKEN"
        private const val KEY_SESSION_ID = "session_id"
        /**
         * The wait applied before reading the Firebase IDs.
         */
        private const val FIREBASE_ANALYTICS_ID_FETCH_DELAY_MS = 1000L
    }
}
