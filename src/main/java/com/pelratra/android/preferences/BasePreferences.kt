/*
 * Declares the write side of the app preferences on top of ReadablePreferences: session identity
 * and authentication flags, server and geo-IP selection, login challenge state, account-locked
 * support data and a few debug toggles. Most values set here are read back through the matching
 * getters in ReadablePreferences. onNewServerSelected and clearBusinessModeSettings return an
 * RxJava Completable, so callers can wait for or chain on their completion, while every other
 * method returns nothing.
 */
package com.pelratra.android.preferences

import com.pelratra.android.core.session.WebAuthnSettings
import com.pelratra.android.core.user.login.ExternalAuthChallenge
import com.pelratra.android.core.user.login.LoginMethod2
import io.reactivex.rxjava3.core.Completable
import java.time.LocalDateTime

/**
 * Methods that modify the preferences read through [ReadablePreferences].
 */
interface BasePreferences : ReadablePreferences {
    fun setDarkModeStatus(darkModeStatus: DarkModeStatus)

    /**
     * The null defaults on setSessionId, setSessionToken and setWebAuthnSettings mean a call with
     * no argument passes null; implementers inherit these defaults.
     */
    fun setSessionId(sessionId: String? = null)

    fun setSessionToken(sessionToken: String? = null)

    fun setWebAuthnSettings(webAuthnSettings: WebAuthnSettings? = null)

    /**
     * Flags are stored per session id, and cleanSessionAuthenticatedFlags later takes the set of
     * ids whose flags should be kept.
     */
    fun setSessionAuthenticatedFlag(sessionId: String, isLoggedIn: Boolean?, isAuthenticated: Boolean?)

    fun cleanSessionAuthenticatedFlags(validSessionIds: Set<String>)

    fun setRunwayNineUserLoggedIn()

    fun setForcedGeoIpServerPickDone(isForcedGeoIpServerPickDone: Boolean)

    fun setLastServerConfigRefreshTime(lastServerConfigRefreshTime: LocalDateTime?)

    fun setGeoIp(geoIp: GeoIp)

    fun onNewServerSelected(countryCode: String): Completable

    fun clearBusinessModeSettings(): Completable

    fun setAdjustDeviceId(adjustDeviceId: String?)

    fun setXpAssignmentSuppressed(isXpAssignmentSuppressed: Boolean)

    fun setLoginMethodForReLogin(lastLoginMethod: LoginMethod2?)

    fun setAttestationChallenge(challenge: String?)

    fun setLoginChallengeLannenexParameters(
        lannenexVertical: String?,
        lannenexPageType: String?,
        lannenexPageSubType: String?,
        lannenexUri: String?,
    )

    fun setExternalAuthChallenge(externalAuthChallenge: ExternalAuthChallenge?)

    /**
     * The email and the request time are always written together here, and are read back
     * separately through the two account-locked getters.
     */
    fun setAccountLockedSupportRequestSuccessful(email: String, requestedAt: Long)

    fun setExternalAuthChallengeLaunchedFromOnboarding()

    fun setMockedInvalidSessionEnabled(isMockedInvalidSessionEnabled: Boolean)
}
