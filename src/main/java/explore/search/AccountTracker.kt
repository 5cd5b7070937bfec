package explore.search

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.user.login.LoginMethod

/**
 * The sign-in, sign-up, onboarding and sign-out events of the account screens, as the app reports
 * them (see AccountTrackerImpl).
 */
interface AccountTracker {
    fun trackContinueWithEmail()
    fun trackContinueWithOneTap()
    fun trackCreateAccountShow()
    fun trackOnboardingEmailSignInClick()
    fun trackOnboardingGoogleSignInClick()
    fun trackOnboardingNaverSignInClick()
    fun trackOnboardingPageView()
    fun trackOnboardingSignInDismiss()
    fun trackSignInClose()
    fun trackSignInContinueGoogle()
    fun trackSignInContinueNaver()
    fun trackSignInShow(eventInvoker: String?)
    fun trackSignInSucceeded(loginMethod: LoginMethod, eventInvoker: String?)
    fun trackSignOutSucceeded(activityInfo: LannenexActivityInfo)
    fun trackSniperLinkCreateAccount()
    fun trackSniperLinkSignIn()
}
