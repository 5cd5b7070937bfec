/*
 * Declares read access to the app's configuration and stored preferences. This covers server
 * addresses, build and test-environment flags, logging and analytics switches, dark mode, session
 * identity, login challenge state and account-locked support data. BasePreferences extends it with
 * setters, and many values here are the ones those setters store, such as the session id and
 * token, geo-IP, login method and external auth challenge.
 */
package com.pelratra.android.preferences

import android.content.Context
import app.logging.LogLevel
import com.pelratra.android.core.session.WebAuthnSettings
import com.pelratra.android.core.user.login.ExternalAuthChallenge
import com.pelratra.android.core.user.login.LoginMethod2
import java.io.File
import java.time.LocalDateTime

interface ReadablePreferences {
    fun getServerUrl(path: String): String

    val serverUrl: String

    fun getServerImageUrl(path: String): String

    val isRobolectricUnitTest: Boolean

    val isEspressoTest: Boolean

    val isDebugBuild: Boolean

    val isAuthDisabled: Boolean

    val isRemoteLoggingDebug: Boolean

    val isDebugNonFatalsToAnalytics: Boolean

    val flavor: String

    val buildType: String

    val versionName: @JvmSuppressWildcards String

    val versionCode: Int

    val authority: String

    val domain: String

    val cluster: String

    val userAgent: String

    val deviceId: String

    fun isLocationServicesAllowed(): Boolean

    val isDebugMode: Boolean

    val isLannenexTrackingEnabled: Boolean

    val isLannenexDebuggingEnabled: Boolean

    val isLannenexNoBatch: Boolean

    val isSentryRemoteLoggingEnabled: Boolean

    val isSentryPerfEnabled: Boolean

    val isSentryAvailable: Boolean

    val isFirebaseAnalyticsEventsEnabled: Boolean

    val isLogAnswersEnabled: Boolean

    val isCrashlyticsEnabled: Boolean

    fun isDataSharingOptOut(): Boolean

    val isCrashlyticsAvailable: Boolean

    /**
     * Both logging thresholds are nullable, so callers must handle the case where no level is set.
     */
    val loggingThreshold: LogLevel?

    val remoteLoggingThreshold: LogLevel?

    val isBusinessModeSupported: Boolean

    val isBusinessTripMode: Boolean

    val darkModeStatus: DarkModeStatus

    /**
     * This needs an activity context while darkModeStatus does not, because with SYSTEM_AUTO the
     * stored status alone does not say whether dark mode is on.
     */
    fun isDarkMode(activityContext: Context): Boolean

    val isNaverMapsEnabled: Boolean

    val isTracegraphEnabled: Boolean

    val cacheDir: File

    /**
     * The property is non-null even though setSessionId accepts null, so a cleared id still reads
     * back as some String.
     */
    val sessionId: String

    val sessionAuthenticatedFlag: Pair<Boolean, Boolean>

    val sessionToken: String

    val applicationId: String?

    fun getWebAuthnSettings(): WebAuthnSettings?

    fun clearWebAuthnSettings()

    fun getAdjustDeviceId(): String?

    fun isMockedInvalidSessionEnabled(): Boolean

    fun isForcedGeoIpServerPickDone(): Boolean

    fun getLastServerConfigRefreshTime(): LocalDateTime?

    val serverConfigLoadWaitTimeMs: Long

    fun getGeoIp(): GeoIp?

    fun isGeoIpUsedDuringInitialServerPick(): Boolean

    fun isPushNotificationEnabled(): Boolean

    fun getLoginMethodForReLogin(): LoginMethod2?

    fun getAttestationChallenge(): String?

    fun getLoginChallengeLannenexVertical(): String?

    fun getLoginChallengeLannenexPageType(): String?

    fun getLoginChallengeLannenexPageSubType(): String?

    fun getLoginChallengeLannenexUri(): String?

    fun getExternalAuthChallenge(): ExternalAuthChallenge?

    fun isXpAssignmentSuppressed(): Boolean

    /**
     * This email and the next getter's time are written together by
     * setAccountLockedSupportRequestSuccessful.
     */
    fun getAccountLockedSupportPreviousRequestEmail(): String

    fun getAccountLockedSupportPreviousRequestAt(): Long

    val isTormeDexGranted: Boolean

    fun getSentryUuid(): String
}
