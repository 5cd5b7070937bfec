/*
 * Implements the write side of the mutable preferences and passes every read on to the
 * ReadablePreferences given to the constructor, so a value read back comes from that object. Most
 * setters hand their value straight to AppPreferences. The session id and token are stored as
 * cookies through CookieRepository instead. Display options that arrive as strings are parsed into
 * their enums, and an unknown name is dropped without a write. Some setters also act beyond
 * storage: dark mode applies AppCompat's night mode, server selection chains a preference reset
 * with a currency choice, and admin mode is guarded by an availability check.
 */
package com.pelratra.android.common.settings

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.cookie.CookieRepository
import app.settings.ApplicationSettings
import server.ServerLifecycle
import kotlinx.coroutines.rx3.rxCompletable
import schedulers.SchedulersProvider
import androidx.appcompat.app.AppCompatDelegate
import io.reactivex.rxjava3.core.Completable
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.core.cookie.model.CookieName
import com.pelratra.android.core.session.WebAuthnSettings
import com.pelratra.android.core.user.login.ExternalAuthChallenge
import com.pelratra.android.core.user.login.LoginMethod2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.AppPreferences
import com.pelratra.android.preferences.DarkModeStatus
import com.pelratra.android.preferences.GeoIp
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.preferences.ResultsFilterMode
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.hotels.model.PriceDisplayMode as HotelPriceDisplayMode
import com.pelratra.android.tracking.MivaTroFlags
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * A repository that writes application settings into the preferences client and related repositories.
 *
 * The dependencies are looked up from Koin each time they are accessed; the settings it reads are
 * the given read side's.
 */
class KayakApplicationSettingsRepository(readablePreferences: ReadablePreferences) :
    MutablePreferences, ReadablePreferences by readablePreferences, KoinComponent {

    /**
     * Each of these getters calls Koin's get() on every access rather than once, so each call uses
     * whatever instance Koin provides at that moment. A missing definition only fails when a
     * method first touches that dependency.
     */
    private val appStateServerController: ServerLifecycle
        get() = get()
    private val applicationSettings: ApplicationSettings
        get() = get()
    private val cookieRepository: CookieRepository
        get() = get()
    private val currencyRepository: CurrencyRepository
        get() = get()
    private val preferencesClient: AppPreferences
        get() = get()
    private val schedulersProvider: SchedulersProvider
        get() = get()

    /**
     * The predicate returns true for every error, so an onLogout failure is logged and turned into
     * normal completion; subscribers never see the error.
     */
    override fun clearBusinessModeSettings(): Completable {
        return appStateServerController.onLogout()
            .onErrorComplete {
                Logger.error(throwable = it)
                true
            }
    }

    /**
     * Nothing runs until the Completable is subscribed. The preference reset runs on the io
     * scheduler, and the currency lookup for countryCode starts only after that reset completes;
     * if the reset fails, the currency step is skipped and the error reaches the subscriber.
     */
    override fun onNewServerSelected(countryCode: String): Completable {
        return Completable.fromAction { preferencesClient.onNewServerSelected() }
            .subscribeOn(schedulersProvider.io())
            .andThen(rxCompletable { currencyRepository.selectCurrencyFromCountryCode(countryCode) })
    }

    override fun setAccountLockedSupportRequestSuccessful(
        email: String,
        requestedAt: Long
    ) {
        preferencesClient.setAccountLockedSupportRequestSuccessful(email, requestedAt)
    }

    override fun setAdjustDeviceId(adjustDeviceId: String?) {
        preferencesClient.setAdjustDeviceId(adjustDeviceId)
    }

    override fun setAdminMode(isAdminMode: Boolean) {
        // Work happens only when the requested value differs from the current one, so setting the
        // same value again never triggers the check or a write.
        if (applicationSettings.isAdminMode != isAdminMode) {
            // Only enabling is guarded; disabling is always written. For example, a request for
            // true while isAdminAvailable() is false logs an error and returns, and admin mode
            // stays off.
            if (isAdminMode && !applicationSettings.isAdminAvailable()) {
                Logger.error(message = "Unauthorized attempt to enter admin mode")
                return
            }
            preferencesClient.setAdminMode(isAdminMode)
        }
    }

    override fun setAttestationChallenge(challenge: String?) {
        preferencesClient.setAttestationChallenge(challenge)
    }

    override fun setCarsPriceOption(carsPriceOption: String) {
        // valueOf needs the exact, case-sensitive constant name. Any other string yields null, and
        // the stored option is then left unchanged instead of being cleared.
        val carPriceDisplayMode: CarPriceDisplayMode? = try {
            CarPriceDisplayMode.valueOf(carsPriceOption)
        } catch (ignored: IllegalArgumentException) {
            null
        }

        carPriceDisplayMode?.let {
            preferencesClient.setCarsPriceOption(carPriceDisplayMode)
        }
    }

    override fun setDarkModeStatus(darkModeStatus: DarkModeStatus) {
        preferencesClient.setDarkModeStatus(darkModeStatus)
        // The status is persisted first and then applied as the process-wide default night mode.
        // The when covers all three statuses with no else branch, so adding a status to
        // DarkModeStatus forces this mapping to be updated.
        val nightMode = when(darkModeStatus) {
            DarkModeStatus.MANUAL_OFF -> AppCompatDelegate.MODE_NIGHT_NO
            DarkModeStatus.MANUAL_ON -> AppCompatDelegate.MODE_NIGHT_YES
            DarkModeStatus.SYSTEM_AUTO -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    override fun setDataSharingOptOut(isDataSharingOptOut: Boolean) {
        preferencesClient.setDataSharingOptOut(isDataSharingOptOut)
    }

    override fun setDayOfWeekSearchExplanationDismissed() {
        preferencesClient.setDayOfWeekSearchExplanationDismissed()
    }

    override fun setDebugMode(isDebugMode: Boolean) {
        preferencesClient.setDebugMode(isDebugMode)
    }

    override fun setDebugResultsFilter(debugResultsFilter: String?) {
        // A null filter becomes an empty name, which matches no constant, so null writes nothing
        // and leaves the previous filter in place.
        val resultsFilterMode: ResultsFilterMode? = try {
            ResultsFilterMode.valueOf(debugResultsFilter.orEmpty())
        } catch (ignored: IllegalArgumentException) {
            null
        }
        resultsFilterMode?.let {
            preferencesClient.setDebugResultsFilter(resultsFilterMode)
        }
    }

    override fun setExternalAuthChallenge(externalAuthChallenge: ExternalAuthChallenge?) {
        preferencesClient.setExternalAuthChallenge(externalAuthChallenge)
    }

    override fun setExternalAuthChallengeLaunchedFromOnboarding() {
        preferencesClient.setExternalAuthChallengeLaunchedFromOnboarding()
    }

    override fun setFlightsPriceOption(flightsPriceOption: String) {
        // As with cars, an unrecognised name writes nothing, so the previously stored flights
        // option stays in effect.
        val priceDisplayMode: PriceDisplayMode? = try {
            PriceDisplayMode.valueOf(flightsPriceOption)
        } catch (ignored: IllegalArgumentException) {
            null
        }

        priceDisplayMode?.let {
            preferencesClient.setFlightsPriceOption(priceDisplayMode)
        }
    }

    override fun setFlightsPriceOptionInfantInLapOverride(isFlightsPriceOptionInfantInLapOverride: Boolean) {
        preferencesClient.setFlightsPriceOptionInfantInLapOverride(isFlightsPriceOptionInfantInLapOverride)
    }

    override fun setFlightsShownModalId(modalId: String?) {
        // A non-null id is passed to addFlightShownModalId rather than to a setter, and null is
        // ignored.
        modalId?.let { preferencesClient.addFlightShownModalId(it) }
    }

    override fun setForcedGeoIpServerPickDone(isForcedGeoIpServerPickDone: Boolean) {
        preferencesClient.setForcedGeoIpServerPickDone(isForcedGeoIpServerPickDone)
    }

    override fun setGeoIp(geoIp: GeoIp) {
        preferencesClient.setGeoIp(geoIp)
    }

    override fun setHasShownRequestPermission() {
        preferencesClient.setHasShownRequestPermission()
    }

    override fun setHotelsPriceOption(hotelsPriceOption: String?) {
        // The hotel enum comes in through an import alias to avoid a clash with the flights
        // PriceDisplayMode. Null or unknown names are dropped, just as in setDebugResultsFilter.
        val hotelPriceDisplayMode: HotelPriceDisplayMode? = try {
            HotelPriceDisplayMode.valueOf(hotelsPriceOption.orEmpty())
        } catch (ignored: IllegalArgumentException) {
                null
        }
        hotelPriceDisplayMode?.let {
            preferencesClient.setHotelsPriceOption(it)
        }
    }

    override fun setLastFullstoryAcquisitionChannel(acquisitionChannel: String?) {
        preferencesClient.setLastFullstoryAcquisitionChannel(acquisitionChannel)
    }

    override fun setLastFullstoryExperiments(experiments: String?) {
        preferencesClient.setLastFullstoryExperiments(experiments)
    }

    override fun setLastFullstoryObfuscatedUserId(obfuscatedUserId: String?) {
        preferencesClient.setLastFullstoryObfuscatedUserId(obfuscatedUserId)
    }

    override fun setLastFullstoryUniqueId(uniqueId: String?) {
        preferencesClient.setLastFullstoryUniqueId(uniqueId)
    }

    override fun setLastServerConfigRefreshTime(lastServerConfigRefreshTime: LocalDateTime?) {
        preferencesClient.setLastServerConfigRefreshTime(lastServerConfigRefreshTime)
    }

    override fun setMivaTroFlags(flags: MivaTroFlags) {
        preferencesClient.setMivaTroFlags(flags)
    }

    override fun setLocalizationDebugEnabled(isLocalizationDebugEnabled: Boolean) {
        preferencesClient.setLocalizationDebugEnabled(isLocalizationDebugEnabled)
    }

    override fun setLoginChallengeLannenexParameters(
        lannenexVertical: String?,
        lannenexPageType: String?,
        lannenexPageSubType: String?,
        lannenexUri: String?
    ) {
        preferencesClient.setLoginChallengeLannenexParameters(lannenexVertical, lannenexPageType, lannenexPageSubType, lannenexUri)
    }

    override fun setLoginMethodForReLogin(lastLoginMethod: LoginMethod2?) {
        preferencesClient.setLoginMethodForReLogin(lastLoginMethod)
    }

    override fun setMoEngageLastVersionCode(versionCode: Int?) {
        preferencesClient.setMoEngageLastVersionCode(versionCode)
    }

    override fun setMoEngageTormeDexAttemptCount(count: Int) {
        preferencesClient.setMoEngageTormeDexAttemptCount(count)
    }

    override fun setMockedInvalidSessionEnabled(isMockedInvalidSessionEnabled: Boolean) {
        preferencesClient.setMockedInvalidSessionEnabled(isMockedInvalidSessionEnabled)
    }

    override fun setNoneDebugResultFilter() {
        // Goes through the same parsing as other filter names, so "NONE" is only stored if
        // ResultsFilterMode has a constant with exactly that name; otherwise the call writes
        // nothing.
        setDebugResultsFilter("NONE")
    }

    override fun setPaymentMethodsSelectedByUser(isPaymentMethodsSelectedByUser: Boolean) {
        // The interface method and the AppPreferences method have different names; the value is
        // passed through unchanged.
        preferencesClient.setHasUserSelectedPaymentMethods(isPaymentMethodsSelectedByUser)
    }

    override fun setPrivacyPolicyConsentGiven(recordedConsentKey: String?) {
        // A null key is ignored, so a consent key that was recorded earlier is never cleared here.
        recordedConsentKey?.let { preferencesClient.setPrivacyPolicyConsentKey(it) }
    }

    override fun setTormeDexGranted() {
        preferencesClient.setTormeDexGranted()
    }

    override fun setRunwayNineUserLoggedIn() {
        val nextMidnightEpochSecond = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        preferencesClient.setRunwayNineUserExpirationEpochSecs(nextMidnightEpochSecond)
    }

    override fun setSelectedPaymentMethods(selectedPaymentMethods: List<String?>) {
        preferencesClient.setSelectedPaymentMethods(selectedPaymentMethods)
    }

    override fun setSessionAuthenticatedFlag(sessionId: String, isLoggedIn: Boolean?, isAuthenticated: Boolean?) {
        preferencesClient.setSessionAuthenticatedFlag(sessionId, isLoggedIn, isAuthenticated)
    }

    override fun setSessionId(sessionId: String?) {
        // The session id and token are written as cookies through CookieRepository and not into
        // AppPreferences. A null value is passed on as it is, so its effect depends on
        // setKayakCookie.
        cookieRepository.setKayakCookie(CookieName.SESSION, sessionId)
    }

    override fun setSessionToken(sessionToken: String?) {
        cookieRepository.setKayakCookie(CookieName.TOKEN, sessionToken)
    }

    override fun setSessionUid(sessionUid: String) {
        preferencesClient.setSessionUid(sessionUid)
    }

    override fun setStrongOptinDialogShown(userEmail: String) {
        preferencesClient.setStrongOptinDialogShown(userEmail)
    }

    override fun setQuameFenScrolledByUser() {
        preferencesClient.setUserHasScrolledQuameFen()
    }

    override fun setWebAuthnSettings(webAuthnSettings: WebAuthnSettings?) {
        preferencesClient.setWebAuthnSettings(webAuthnSettings)
    }

    override fun setXpAssignmentSuppressed(isXpAssignmentSuppressed: Boolean) {
        preferencesClient.setXpAssignmentSuppressed(isXpAssignmentSuppressed)
    }

    override fun updateLastCESSurveyTime(time: Long) {
        preferencesClient.setLastCESSurveyTime(time)
    }

    override fun cleanSessionAuthenticatedFlags(validSessionIds: Set<String>) {
        preferencesClient.cleanSessionAuthenticatedFlags(validSessionIds)
    }
}
