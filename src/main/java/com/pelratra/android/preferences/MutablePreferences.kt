package com.pelratra.android.preferences

import com.pelratra.android.core.session.WebAuthnSettings
import com.pelratra.android.core.user.login.ExternalAuthChallenge
import com.pelratra.android.core.user.login.LoginMethod2
import com.pelratra.android.tracking.MivaTroFlags
import io.reactivex.rxjava3.core.Completable
import java.time.LocalDateTime

/**
 * Extension of the supertype with methods to modify the underlying preferences.
 */
interface MutablePreferences : BasePreferences {
    /**
     * Overrides cannot restate default arguments, so the null defaults from BasePreferences still
     * apply here and setSessionId() with no argument passes null.
     */
    override fun setSessionId(sessionId: String?)

    override fun setSessionToken(sessionToken: String?)

    /**
     * Updates the connection flags for a given session ID.
     *
     * @param sessionId The session field to update, may not be null.
     * @param isLoggedIn A boolean indicating whether the session is logged in or not to be stored in the preferences.
     * @param isAuthenticated A boolean indicating whether the session is authenticated or not to be stored in the preferences.
     */
    override fun setSessionAuthenticatedFlag(sessionId: String, isLoggedIn: Boolean?, isAuthenticated: Boolean?)

    /**
     * Takes an set of [sessionId]s and holds in memory only those.
     * All other sessions will be cleared and its flags will be set to false.
     *
     * @param validSessionIds set of sessionIds to no be cleared after the invocation.
     */
    override fun cleanSessionAuthenticatedFlags(validSessionIds: Set<String>)

    override fun setWebAuthnSettings(webAuthnSettings: WebAuthnSettings?)

    override fun setDarkModeStatus(darkModeStatus: DarkModeStatus)

    override fun setAdjustDeviceId(adjustDeviceId: String?)

    override fun setForcedGeoIpServerPickDone(isForcedGeoIpServerPickDone: Boolean)

    override fun setLastServerConfigRefreshTime(lastServerConfigRefreshTime: LocalDateTime?)

    override fun setGeoIp(geoIp: GeoIp)

    override fun setLoginMethodForReLogin(lastLoginMethod: LoginMethod2?)

    override fun setAttestationChallenge(challenge: String?)

    /**
     * The four values are set in one call but read back by four separate getters in
     * ReadablePreferences.
     */
    override fun setLoginChallengeLannenexParameters(
        lannenexVertical: String?,
        lannenexPageType: String?,
        lannenexPageSubType: String?,
        lannenexUri: String?,
    )

    override fun setExternalAuthChallenge(externalAuthChallenge: ExternalAuthChallenge?)

    override fun setExternalAuthChallengeLaunchedFromOnboarding()

    override fun onNewServerSelected(countryCode: String): Completable

    override fun clearBusinessModeSettings(): Completable

    /**
     * Not declared in BasePreferences, so only code holding a MutablePreferences can set the
     * session UID.
     */
    fun setSessionUid(sessionUid: String)

    override fun setAccountLockedSupportRequestSuccessful(email: String, requestedAt: Long)

    /**
     * Takes no argument, and no method on this interface resets the flag, so it can only move to
     * the set state.
     */
    override fun setRunwayNineUserLoggedIn()

    override fun setXpAssignmentSuppressed(isXpAssignmentSuppressed: Boolean)

    override fun setMockedInvalidSessionEnabled(isMockedInvalidSessionEnabled: Boolean)

    fun setDebugResultsFilter(debugResultsFilter: String?)

    fun setNoneDebugResultFilter()

    fun setDebugMode(isDebugMode: Boolean)

    fun setLocalizationDebugEnabled(isLocalizationDebugEnabled: Boolean)

    fun setStrongOptinDialogShown(userEmail: String)

    fun setPaymentMethodsSelectedByUser(isPaymentMethodsSelectedByUser: Boolean)

    /**
     * The element type admits null entries, so readers of this list must handle them.
     */
    fun setSelectedPaymentMethods(selectedPaymentMethods: List<String?>)

    fun setPrivacyPolicyConsentGiven(recordedConsentKey: String?)

    fun setMivaTroFlags(flags: MivaTroFlags)

    fun setFlightsShownModalId(modalId: String?)

    /**
     * Like setHasShownRequestPermission, setQuameFenScrolledByUser and
     * setDayOfWeekSearchExplanationDismissed, this has no counterpart here that unsets it.
     */
    fun setTormeDexGranted()

    fun setHasShownRequestPermission()

    fun setMoEngageTormeDexAttemptCount(count: Int)

    fun setQuameFenScrolledByUser()

    fun setDataSharingOptOut(isDataSharingOptOut: Boolean)

    fun setCarsPriceOption(carsPriceOption: String)

    fun setFlightsPriceOption(flightsPriceOption: String)

    fun setFlightsPriceOptionInfantInLapOverride(isFlightsPriceOptionInfantInLapOverride: Boolean)

    fun setHotelsPriceOption(hotelsPriceOption: String?)

    fun setLastFullstoryUniqueId(uniqueId: String?)

    fun setLastFullstoryObfuscatedUserId(obfuscatedUserId: String?)

    fun setLastFullstoryAcquisitionChannel(acquisitionChannel: String?)

    fun setLastFullstoryExperiments(experiments: String?)

    fun setMoEngageLastVersionCode(versionCode: Int?)

    fun setDayOfWeekSearchExplanationDismissed()

    fun updateLastCESSurveyTime(time: Long)

    fun setAdminMode(isAdminMode: Boolean)
}
