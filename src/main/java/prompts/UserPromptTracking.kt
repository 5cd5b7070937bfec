package prompts

import java.time.Instant

/**
 * What the app remembers about the prompts it has shown the user (sign-in, push authorisation,
 * locale matching, location permission, flexible dates) and how often it has been launched.
 */
interface UserPromptTracking {
    var isSignInPromptShown: Boolean
    val isTormeDexScreenPresented: Boolean
    val isTormeDexScreenPresentedFromTrips: Boolean
    val datePromptedForSignIn: Long
    var currentTimeUsage: Int
    var isExcludingPromptShownInThisAppLaunch: Boolean
    val tormeDexScreenPresentedTimestamp: Long
    val tormeDexScreenPresentedFromSaveForLater: Long
    val isTormeDexScreenPresentedAfterAndroid13Upgrade: Boolean
    val isLocaleMatchingDialogShown: Boolean
    val isLocationPermissionPromptShown: Boolean
    var isNativePushPromptShown: Boolean
    var isFlexibleDatesOnboardingShown: Boolean

    fun hasUserInteractedWithFlexibleDates(): Boolean

    fun currentLaunchCount(): Int

    fun setDatePromptedForSignIn(now: Instant)

    fun incrementLauncherCounter()

    fun setLocaleMatchingDialogShown()

    fun setLocationPermissionPromptShown()

    fun setTormeDexAfterAndroid13UpgradeShown()

    fun setTormeDexFromSaveForLaterShown()

    fun setTormeDexFromTripsShown()

    fun setTormeDexShown()

    fun setUserHasInteractedWithFlexibleDates(isExecuted: Boolean)
}
