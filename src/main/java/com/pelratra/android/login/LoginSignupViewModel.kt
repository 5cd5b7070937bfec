/*
 * Backs the login and signup screen: it turns the incoming type name into a LoginSignupType, works
 * out whether this is an email re-login, and builds the button models for the email, Google, Naver
 * and re-login options. Visibility, enabled and loading flags live in MutableLiveData fields, and
 * mediators rebuild a fresh button model whenever any of their flags change. Clicks and async
 * results reach the view as single-shot commands or as Actions in standardAction. The init block
 * builds the two re-login buttons, stores the event invoker in the login session and requests a
 * Play Services check; the Google getters later query that controller again on each read.
 */
package com.pelratra.android.login

import action.Action
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.DialogButton
import app.dialog.ShowMaterialDialogAction
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.appbase.ui.component.LinkSpan
import com.pelratra.android.appbase.ui.component.LoginTypeOptionButtonViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.LoginChallengeAction
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginException
import com.pelratra.android.core.user.login.LoginMethod2 as LoginMethod
import com.pelratra.android.core.user.login.LoginSession
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.coroutines.handleException
import explore.search.AccountTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import playservices.PlayServicesAvailability
import user.UserResources

/**
 * loginSignupTypeString is matched against enum names, and eventInvoker is written into
 * userStorage during init, where lastEventInvoker reads it back.
 */
class LoginSignupViewModel constructor(
    app: Application,
    private val legalConfig: LegalSettings,
    private val appConfig: AppFeatureConfig,
    private val lannenexLoginTracker: AccountTracker,
    private val loginController: LoginController,
    private val coreSettingsRepository: BasePreferences,
    private val coreSettings: ReadablePreferences,
    userResources: UserResources,
    private val userStorage: LoginSession,
    private val googlePlayServicesAvailabilityServiceController: PlayServicesAvailability,
    loginSignupTypeString: String?,
    eventInvoker: String?,
) : BaseViewModel(app) {

    /**
     * This is the current LoginSignupType for this ViewModel, falling back to LOG_IN when the given name is unknown.
     */
    val loginSignupType: LoginSignupType = loginSignupTypeString
        ?.let { typeString -> LoginSignupType.entries.find { it.name == typeString } } ?: LoginSignupType.LOG_IN
    /**
     * Most of the re-login state below derives from this flag: when it is false, reLoginMethod is
     * null, so every comparison with LoginMethod.EMAIL fails.
     */
    val isChallengeWhenAlreadyLoggedInAllowed = loginSignupType.isChallengeWhenAlreadyLoggedInAllowed()
    val reLoginMethod = if (isChallengeWhenAlreadyLoggedInAllowed) coreSettings.getLoginMethodForReLogin() else null
    /**
     * Uses the signed-in user's email only when the challenge is allowed; otherwise, or when there
     * is no current user or email, it falls back to the last login info, and may still end up
     * null.
     */
    private val reLoginEmail = (if (isChallengeWhenAlreadyLoggedInAllowed) {
        loginController.currentUser?.email
    } else {
        null
    }) ?: userStorage.lastLoginInfo?.email

    /**
     * Carries the launcher for the email flow, prefilled with reLoginEmail by both the email
     * button and the re-login button.
     */
    val emailOptionCommand = SingleLiveEvent<EmailLoginLauncher>()
    val naverOptionCommand = SingleLiveEvent<Unit>()
    val googleOptionCommand = SingleLiveEvent<Unit>()
    val skipCommand = SingleLiveEvent<Unit>()
    /**
     * Receives the re-login confirmation dialog and the LoginChallengeAction sent after it is
     * confirmed.
     */
    val standardAction = SingleLiveEvent<Action>()
    val generalErrorCommand = SingleLiveEvent<Unit>()
    val forgotPasswordInstructionsSentCommand = SingleLiveEvent<Unit>()
    val forgotPasswordNoEmailMatchingCommand = SingleLiveEvent<Unit>()

    /**
     * Fired only by the auto-login switch-account button.
     */
    val logoutToFrontDoorCommand = SingleLiveEvent<Unit>()

    /**
     * True only for LOGIN_TYPE_DISABLED; it blocks back navigation and selects the
     * REAUTHENTICATION invoker.
     */
    val isReLogin: Boolean = loginSignupType == LoginSignupType.LOGIN_TYPE_DISABLED
    /**
     * False exactly when reLoginViewModel is visible (challenge allowed and method EMAIL), so the
     * generic email button and the re-login email button never show together.
     */
    internal val emailVisible: Boolean = !isChallengeWhenAlreadyLoggedInAllowed || reLoginMethod != LoginMethod.EMAIL
    /**
     * Both start hidden; later changes to these flags reach the email model and the matching
     * provider model through the mediators below.
     */
    val naverVisible = MutableLiveData(false)
    val googleVisible = MutableLiveData(false)
    val emailEnabled = MutableLiveData(!isChallengeWhenAlreadyLoggedInAllowed || reLoginMethod != LoginMethod.EMAIL)
    val naverEnabled = MutableLiveData(true)
    val googleEnabled = MutableLiveData(true)
    val naverLoading = MutableLiveData(false)
    val googleLoading = MutableLiveData(false)
    val reLoginViewModel: LoginTypeOptionButtonViewModel
    val reloginSecondaryViewModel: LoginTypeOptionButtonViewModel
    /**
     * Each source change calls onEmailViewModelUpdated with only the changed flag passed and the
     * others read from their current values. As with any MediatorLiveData, sources are only
     * observed while this LiveData has an active observer.
     */
    val emailViewModel: MutableLiveData<LoginTypeOptionButtonViewModel> = MediatorLiveData<LoginTypeOptionButtonViewModel>().apply {
        addSource(emailEnabled) { onEmailViewModelUpdated(emailEnabled = it) }
        addSource(googleVisible) { onEmailViewModelUpdated(googleVisible = it) }
        addSource(naverVisible) { onEmailViewModelUpdated(naverVisible = it) }
    }
    /**
     * Exposed as LiveData, but onGoogleViewModelUpdated casts it back to MutableLiveData to set
     * its value; naverViewModel works the same way.
     */
    val googleViewModel: LiveData<LoginTypeOptionButtonViewModel> = MediatorLiveData<LoginTypeOptionButtonViewModel>().apply {
        addSource(googleVisible) { onGoogleViewModelUpdated(googleVisible = it) }
        addSource(googleEnabled) { onGoogleViewModelUpdated(googleEnabled = it) }
        addSource(googleLoading) { onGoogleViewModelUpdated(googleLoading = it) }
    }
    val naverViewModel: LiveData<LoginTypeOptionButtonViewModel> = MediatorLiveData<LoginTypeOptionButtonViewModel>().apply {
        addSource(naverVisible) { onNaverViewModelUpdated(naverVisible = it) }
        addSource(naverEnabled) { onNaverViewModelUpdated(naverEnabled = it) }
        addSource(naverLoading) { onNaverViewModelUpdated(naverLoading = it) }
    }

    /**
     * Only the SKIP_FROM_ACTIVITY dismissal behavior shows the skip button, and only
     * CLOSE_FROM_ACTIVITY shows the close button.
     */
    val activitySkipButtonVisible = loginSignupType.dismissalBehavior == LoginScreenMode.SKIP_FROM_ACTIVITY
    val activityCloseButtonVisible = when {
        loginSignupType.dismissalBehavior == LoginScreenMode.CLOSE_FROM_ACTIVITY -> true
        else -> false
    }

    /**
     * During a re-login for a disabled login type, back navigation is refused.
     */
    val isBackNavigationAllowed = !isReLogin

    // Tracking
    val trackingLabel: String = loginSignupType.trackingLabel

    // Dismissal
    val isSkipOnStartSide = loginSignupType.isSkipOnStartSide

    /**
     * Every failure is logged: a LoginException is shown as "no account matches this email", and
     * any other error as a general error.
     */
    private val forgotPasswordInstructionsErrorHandler = handleException { throwable ->
        Logger.error(message = "Failed to send instructions", throwable = throwable)
        when (throwable) {
            is LoginException -> forgotPasswordNoEmailMatchingCommand.call()
            else -> generalErrorCommand.call()
        }
    }

    init {
        // Shown only for email re-login. The text names the user's company when it is non-empty;
        // for example, a company "Acme" gives the LOGIN_TYPE_DISABLED_CONTINUE_WITH_EMAIL string
        // formatted with "Acme", while no company gives CONTINUE_WITH_EMAIL.
        reLoginViewModel = if (isChallengeWhenAlreadyLoggedInAllowed && reLoginMethod == LoginMethod.EMAIL) {
            val user = userResources.currentUserProfile
            val continueSuffix = user?.company?.name?.takeUnless { it.isNullOrEmpty() }
            val text = continueSuffix?.let { context.getString(R.string.LOGIN_TYPE_DISABLED_CONTINUE_WITH_EMAIL, it) }
                ?: context.getString(R.string.CONTINUE_WITH_EMAIL)
            LoginTypeOptionButtonViewModel(
                visible = true,
                loading = false,
                enabled = true,
                text = text,
                onClicked = {
                    viewModelScope.launch {
                        // The preparation step is awaited before the email flow is launched, so it
                        // has finished before the command fires.
                        onReLoginScreenDismiss()
                        val invoker = if (isReLogin) LannenexLoginPayloadEventInvoker.REAUTHENTICATION else LannenexLoginPayloadEventInvoker.AUTO_LOGIN
                        emailOptionCommand.value = EmailLoginLauncher(true, reLoginEmail, invoker)
                    }
                }
            )
        } else {
            // Hidden no-op model, so the view always has a non-null button to bind.
            LoginTypeOptionButtonViewModel(visible = false, onClicked = {})
        }

        // reLoginMethod is non-null only when the challenge is allowed, so this branch needs that
        // flag as well as isReLogin.
        reloginSecondaryViewModel = if (isReLogin && reLoginMethod == LoginMethod.EMAIL) {
            LoginTypeOptionButtonViewModel(
                visible = true,
                loading = false,
                enabled = true,
                textId = R.string.LOGIN_TYPE_DISABLED_VIEW_MORE,
                onClicked = {
                    standardAction.value = ShowMaterialDialogAction(
                        context.getString(R.string.LOGIN_TYPE_DISABLED_VIEW_MORE),
                        context.getString(R.string.BUSINESS_AUTH_RESELECT_CONFIRMATION_DIALOG_BODY),
                        DialogButton(
                            text = context.getString(R.string.BUSINESS_AUTH_RESELECT_CONFIRMATION_DIALOG_CONFIRM),
                            clickListener = DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                // Dismisses the dialog first, then awaits the re-login
                                // preparation, sends a log-in challenge with the REAUTHENTICATION
                                // invoker, and finally skips this screen.
                                viewModelScope.launch {
                                    onReLoginScreenDismiss()
                                    standardAction.value = LoginChallengeAction(
                                        challengeType = LoginChallengeType.LOG_IN,
                                        eventInvoker = LannenexLoginPayloadEventInvoker.REAUTHENTICATION
                                    )
                                    skipCommand.call()
                                }
                            }
                        ),
                        DialogButton(
                            text = context.getString(R.string.BUSINESS_AUTH_RESELECT_CONFIRMATION_DIALOG_CANCEL),
                            clickListener = DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            }
                        )
                    )
                }
            )
        } else if (loginSignupType == LoginSignupType.AUTO_LOGIN) {
            // "switch account" button for auto-login
            LoginTypeOptionButtonViewModel(
                visible = true,
                textId = R.string.AUTO_LOGIN_SWITCH_ACCOUNT_ACTION,
                onClicked = { logoutToFrontDoorCommand.call() }
            )
        } else {
            // Every other type gets a hidden button that does nothing.
            LoginTypeOptionButtonViewModel(visible = false, onClicked = {}) // none-of-the-above
        }

        // Overwrites any earlier value, including with null.
        userStorage.eventInvoker = eventInvoker
        googlePlayServicesAvailabilityServiceController.checkAvailability()
    }

    private fun onEmailViewModelUpdated(
        emailEnabled: Boolean? = this.emailEnabled.value,
        googleVisible: Boolean? = this.googleVisible.value,
        naverVisible: Boolean? = this.naverVisible.value
    ) {
        // Visibility is decided in order. For example, with the challenge allowed, a non-email
        // re-login method and googleVisible true, the first two cases fail and the third hides the
        // email button.
        val emailVisible = when {
            !this.emailVisible -> false // do not show when it's explicitly turned off
            !isChallengeWhenAlreadyLoggedInAllowed -> true
            googleVisible == true || naverVisible == true -> false // hidden while another login button is visible
            else -> true
        }
        // A new model is built on every update, and a null enabled flag counts as disabled.
        emailViewModel.value = LoginTypeOptionButtonViewModel(
            visible = emailVisible,
            loading = false,
            enabled = emailEnabled == true,
            textId = R.string.CONTINUE_WITH_EMAIL,
            hasLogo = true,
            icon = R.drawable.ic_brivelio_email,
            onClicked = {
                if (loginSignupType == LoginSignupType.ONBOARDING) {
                    // Only onboarding tracks the click and records that the external auth
                    // challenge was launched from onboarding; this happens before the command
                    // fires.
                    lannenexLoginTracker.trackOnboardingEmailSignInClick()
                    coreSettingsRepository.setExternalAuthChallengeLaunchedFromOnboarding()
                }
                emailOptionCommand.value = EmailLoginLauncher(reLoginEmail = reLoginEmail)
            }
        )
    }

    /**
     * Null flags count as false, so the Google button stays hidden and disabled until its flags
     * hold true.
     */
    private fun onGoogleViewModelUpdated(
        googleVisible: Boolean? = this.googleVisible.value,
        googleEnabled: Boolean? = this.googleEnabled.value,
        googleLoading: Boolean? = this.googleLoading.value
    ) {
        (googleViewModel as MutableLiveData<LoginTypeOptionButtonViewModel>).value = LoginTypeOptionButtonViewModel(
            visible = googleVisible == true,
            loading = googleLoading == true,
            enabled = googleEnabled == true,
            textId = R.string.GOOGLE_BUTTON_LONG,
            hasLogo = true,
            icon = R.drawable.ic_login_type_google,
            onClicked = {
                if (loginSignupType == LoginSignupType.ONBOARDING) {
                    lannenexLoginTracker.trackOnboardingGoogleSignInClick()
                }
                googleOptionCommand.call()
            }
        )
    }

    /**
     * Uses positional arguments, which must follow the constructor's parameter order; the named
     * onClicked comes last.
     */
    private fun onNaverViewModelUpdated(
        naverVisible: Boolean? = this.naverVisible.value,
        naverEnabled: Boolean? = this.naverEnabled.value,
        naverLoading: Boolean? = this.naverLoading.value
    ) {
        (naverViewModel as MutableLiveData<LoginTypeOptionButtonViewModel>).value = LoginTypeOptionButtonViewModel(
            naverVisible == true,
            naverLoading == true,
            naverEnabled == true,
            R.string.NAVER_BUTTON_LONG,
            null,
            true,
            R.drawable.ic_naver_login_button,
            null,
            onClicked = {
                if (loginSignupType == LoginSignupType.ONBOARDING) {
                    lannenexLoginTracker.trackOnboardingNaverSignInClick()
                }
                naverOptionCommand.call()
            }
        )
    }

    /**
     * Does nothing unless isReLogin; otherwise it suspends until the controller's preparation
     * completes.
     */
    private suspend fun onReLoginScreenDismiss() {
        if (isReLogin) {
            loginController.prepareForLoginTypeDisabledRelogin().await()
        }
    }

    fun doLogout() {
        loginController.logout(false)
    }

    fun getHeadingText(context: Context): CharSequence {
        return loginSignupType.getTitleString(context, appConfig)
    }

    fun getSubtitleText(context: Context): CharSequence {
        // The subtitle can include reLoginEmail, which may be null.
        return loginSignupType.getSubtitleString(context, appConfig, reLoginEmail)
    }

    val isSubtitleVisible: Boolean
        get() = loginSignupType.isSubtitleAvailable(appConfig)

    fun notifyLoginScreensClosed() {
        loginController.loginScreensClosed()
    }

    /**
     * Google login parameters are reset by reporting the login as aborted to the controller.
     */
    fun resetGoogleLoginParams() {
        loginController.loginAborted()
    }

    val googleLoginServerClientId: String
        get() = context.getString(R.string.google_login_server_client_id)

    /**
     * Dismissal is tracked only for onboarding; skip then fires skipCommand, while close fires the
     * inherited finishActivityCommand.
     */
    fun onSkipButtonClicked() {
        if (loginSignupType == LoginSignupType.ONBOARDING) {
            lannenexLoginTracker.trackOnboardingSignInDismiss()
        }
        skipCommand.call()
    }

    fun onCloseButtonClicked() {
        if (loginSignupType == LoginSignupType.ONBOARDING) {
            lannenexLoginTracker.trackOnboardingSignInDismiss()
        }
        finishActivityCommand.call()
    }

    /**
     * Reads the first value of the session-authenticated flag pair.
     */
    val isAuthenticatedInThisSession: Boolean
        get() = coreSettings.sessionAuthenticatedFlag.first

    /**
     * True when a signed-in user needs no challenge and has not authenticated in this session, or
     * whenever the no-personal-data server feature is on; for example, signed in, challenge not
     * allowed and not yet authenticated gives true.
     */
    val isDialogDismissedOnStart: Boolean
        get() = (loginController.isUserSignedIn && !isChallengeWhenAlreadyLoggedInAllowed && !isAuthenticatedInThisSession) || appConfig.Feature_Server_NoPersonalData()

    /**
     * The sent command fires only after the request completes; any failure skips it and goes to
     * forgotPasswordInstructionsErrorHandler.
     */
    fun sendForgotPasswordInstructions(email: String) {
        viewModelScope.launch(forgotPasswordInstructionsErrorHandler) {
            loginController.sendForgotPasswordInstructions(email).await()
            forgotPasswordInstructionsSentCommand.call()
        }
    }

    /**
     * Needs Play Services to be available or recoverable, the ENABLE_GOOGLE_PLUS resource to be
     * true, and Google not to be blocked by the legal settings; all three are re-read on each
     * access.
     */
    val isGoogleLoginEnabled: Boolean
        get() = (googlePlayServicesAvailabilityServiceController.isGooglePlayServicesAvailable() || googlePlayServicesAvailabilityServiceController.isGooglePlayServicesRecoverable())
                && context.resources.getBoolean(R.bool.ENABLE_GOOGLE_PLUS) && !legalConfig.isGoogleBlocked

    val isGooglePlayServicesAvailable: Boolean
        get() = googlePlayServicesAvailabilityServiceController.isGooglePlayServicesAvailable()

    fun trackViewIfNecessary() {
        // only the ONBOARDING LoginSignupType tracks that the user viewed the screen
        if (loginSignupType == LoginSignupType.ONBOARDING) {
            lannenexLoginTracker.trackOnboardingPageView()
        }
    }

    /**
     * Makes two spans of the terms sentence clickable, one linking the terms of use and one the
     * privacy policy, both without the partner id in the URL.
     */
    fun getPrivacyDisclaimerText(context: Context): CharSequence {
        return SpannableTextUtils.makeDoubleSpanTextClickable(
            context.getString(R.string.SIGNUP_TERMS_CONDITION_TEXT_SENTENCE_CASE),
            context,
            LinkSpan(legalConfig.termsOfUsePath, includePartenrIdToUrl = false),
            LinkSpan(legalConfig.privacyPolicyPath, includePartenrIdToUrl = false),
            R.style.SignupTermsAndConditions
        )
    }

    val loginImageResId: Int get() = loginSignupType.getImageResId(appConfig)
    /**
     * The view needs LinkMovementMethod on its text for the LinkSpans in the disclaimer to respond
     * to taps.
     */
    val privacyDisclaimerMovementMethod: MovementMethod get() = LinkMovementMethod.getInstance()
    /**
     * Returns what init stored from eventInvoker, unless the session value has been changed since.
     */
    val lastEventInvoker: String? get() = userStorage.eventInvoker
}
