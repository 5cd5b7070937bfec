/*
 * Runs Google and Naver sign-in for the login/signup activity and keeps the view model's visible,
 * enabled and loading flags in step with each attempt. init must run first, because it sets button
 * visibility and registers the activity-result launcher that the Google add-account branch uses.
 * For Google, startGoogleLogin or connectWithGoogle calls pickGoogleAccount, which asks Credential
 * Manager on the IO dispatcher for an ID token. The token then goes through
 * handleGoogleLoginResponse and startGoogleLoginWithR9 to the LoginController. Naver opens
 * NaverLoginActivity for a result, and its token comes back in through startNaverLoginWithR9. Any
 * Google failure ends in resetGoogleLoginParams, which re-enables the buttons.
 */
package com.pelratra.android.login

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.pelratra.android.R
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginMethod
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.login.dialogs.LinkExistingAccountDialog
import com.pelratra.android.web.NaverLoginActivity
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SocialLoginDelegate(
    private val activity: LoginSignupActivity,
    private val loginSignupViewModel: LoginSignupViewModel,
    private val loginController: LoginController,
    private val socialMediaConfig: SocialLoginAvailability,
    private val enterEmailBuilder: LoginIntentBuilder,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    /**
     * lateinit, so any launch before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var addAccountLauncher: ActivityResultLauncher<Intent>

    fun init() {
        loginSignupViewModel.googleVisible.value = socialMediaConfig.isGoogleEnabled(
            activity,
            loginSignupViewModel.isChallengeWhenAlreadyLoggedInAllowed,
            loginSignupViewModel.reLoginMethod,
        )
        loginSignupViewModel.naverVisible.value = socialMediaConfig.isNaverEnabled(
            loginSignupViewModel.isChallengeWhenAlreadyLoggedInAllowed,
            loginSignupViewModel.reLoginMethod,
        )
        // registerForActivityResult has to be called before the activity reaches STARTED. The
        // callback ignores the result code and retries the pick with launchAddAccount = false, so
        // a second missing-account result resets the flags instead of reopening the settings
        // screen.
        addAccountLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { pickGoogleAccount(false) }
    }

    fun linkGoogleAccount(idToken: String, googleEmail: String, kayakEmail: String, password: String) {
        // The button flags change only inside doIfOnline. The final null is passed straight
        // through to linkGoogleAccount.
        activity.doIfOnline {
            disableButtonsForEmailLogin()
            loginController.linkGoogleAccount(
                idToken,
                googleEmail,
                kayakEmail,
                loginSignupViewModel.lastEventInvoker,
                password,
                null,
            )
        }
    }

    /**
     * Turns off both social buttons and clears both spinners, so a social login cannot start while
     * email login runs.
     */
    fun disableButtonsForEmailLogin() {
        loginSignupViewModel.googleEnabled.value = false
        loginSignupViewModel.naverEnabled.value = false
        loginSignupViewModel.googleLoading.value = false
        loginSignupViewModel.naverLoading.value = false
    }

    /**
     * Leaves emailEnabled unchanged; only resetGoogleLoginParams turns email back on as well.
     */
    fun enableButtonsAfterLogin() {
        loginSignupViewModel.googleEnabled.value = true
        loginSignupViewModel.naverEnabled.value = true
        loginSignupViewModel.googleLoading.value = false
        loginSignupViewModel.naverLoading.value = false
    }

    fun startLoginWithEmail(
        context: Context,
        email: String?,
        eventInvoker: String?,
        lannenexActivityInfo: LannenexActivityInfo?,
        submitOnStart: Boolean,
    ) {
        // Started from the given context, not from activity. The builder decides how submitOnStart
        // and the other values go into the intent.
        context.startActivity(
            enterEmailBuilder.buildIntent(
                context,
                email,
                eventInvoker,
                lannenexActivityInfo,
                submitOnStart,
            ),
        )
    }

    fun startGoogleLogin() {
        // Both tracking calls run before and outside doIfOnline.
        AnalyticsEvent.SIGN_IN.trackEvent(
            LoginMethod.GOOGLE.trackingLabel,
            loginSignupViewModel.trackingLabel,
        )
        activity.lannenexTracker.trackSignInContinueGoogle()
        activity.doIfOnline {
            disableButtonsForGoogleLogin()
            // disableButtonsForGoogleLogin has already run at this point, so when the recovery
            // dialog shows, the buttons are still disabled.
            if (activity.isGooglePlayServicesAvailable) {
                pickGoogleAccount(true)
            } else {
                activity.showRecoverGooglePlayServicesDialog()
            }
        }
    }

    fun startGoogleLoginWithR9(idToken: String, isFollowupRequest: Boolean) {
        activity.doIfOnline {
            disableButtonsForGoogleLogin()
            // Errors from the controller are only logged here and no flags are reset.
            // isFollowupRequest is passed on as it is.
            loginController.loginUsingGoogle(
                idToken,
                loginSignupViewModel.lastEventInvoker,
                isFollowupRequest,
                null,
            ) { throwable ->
                Logger.error(throwable = throwable)
            }
        }
    }

    fun startNaverWebViewLogin() {
        AnalyticsEvent.SIGN_IN.trackEvent(
            LoginMethod.NAVER.trackingLabel,
            loginSignupViewModel.trackingLabel,
        )
        activity.lannenexTracker.trackSignInContinueNaver()
        activity.doIfOnline {
            disableButtonsForNaverLogin()
            // The Naver token does not come back here. The activity's result handling has to call
            // startNaverLoginWithR9.
            NaverLoginActivity.startForResult(activity)
        }
    }

    fun startNaverLoginWithR9(idToken: String, isFollowupRequest: Boolean) {
        activity.doIfOnline {
            disableButtonsForNaverLogin()
            loginController.loginUsingNaver(
                idToken,
                loginSignupViewModel.lastEventInvoker,
                isFollowupRequest,
                null,
            ) { throwable ->
                Logger.error(throwable = throwable)
            }
        }
    }

    /**
     * Skips the online check, the lannenex tracking and the button disabling that startGoogleLogin
     * does, and allows the add-account prompt.
     */
    fun connectWithGoogle() {
        AnalyticsEvent.SIGN_IN.trackEvent(LoginMethod.GOOGLE.trackingLabel, loginSignupViewModel.trackingLabel)
        pickGoogleAccount(true)
    }

    /**
     * Builds a new CredentialManager on each call and asks only for a Google ID token tied to the
     * server client id in resources. It runs on the IO dispatcher and suspends while the system UI
     * is shown.
     */
    private suspend fun getCredentialResponse(): GetCredentialResponse = withContext(coroutineDispatchers.io) {
        CredentialManager.create(activity).getCredential(
            request = GetCredentialRequest.Builder()
                .addCredentialOption(
                    GetGoogleIdOption.Builder()
                        .setServerClientId(activity.getString(R.string.google_login_server_client_id))
                        .build(),
                )
                .build(),
            context = activity,
        )
    }

    private fun handleGoogleLoginResponse(credential: Credential) {
        // Credentials of any other type are dropped and the UI is reset, so only a parsed Google
        // ID token reaches the controller.
        if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            try {
                val idToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
                startGoogleLoginWithR9(idToken, false)
            } catch (e: GoogleIdTokenParsingException) {
                Logger.error(message = "Google ID Token parsing failed", throwable = e)
                resetGoogleLoginParams()
            }
        } else {
            resetGoogleLoginParams()
        }
    }

    private fun pickGoogleAccount(launchAddAccount: Boolean) {
        // Launched in viewModelScope, so the request is cancelled if the view model is cleared
        // while the picker is open.
        loginSignupViewModel.viewModelScope.launch {
            try {
                val response = getCredentialResponse()
                handleGoogleLoginResponse(response.credential)
            } catch (e: NoCredentialException) {
                // No Google account on the device: offer to add one if allowed
                val addAccountIntent = Intent(android.provider.Settings.ACTION_ADD_ACCOUNT)
                    .putExtra(android.provider.Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))

                // The settings screen opens only if some activity resolves ACTION_ADD_ACCOUNT and
                // the caller allowed it. For example, startGoogleLogin passes true and may open
                // settings, while the retry from the launcher passes false and resets.
                if (addAccountIntent.resolveActivity(activity.packageManager) != null && launchAddAccount) {
                    addAccountLauncher.launch(addAccountIntent)
                } else {
                    Logger.error(message = "No google credential found", throwable = e)
                    resetGoogleLoginParams()
                }
            } catch (e: GetCredentialException) {
                Logger.error(message = "GetCredentialException during Google login", throwable = e)
                resetGoogleLoginParams()
            }
        }
    }

    /**
     * Shows only the Google spinner and disables both social buttons, then lets the activity
     * disable its own buttons.
     */
    private fun disableButtonsForGoogleLogin() {
        loginSignupViewModel.googleLoading.value = true
        loginSignupViewModel.naverLoading.value = false
        loginSignupViewModel.googleEnabled.value = false
        loginSignupViewModel.naverEnabled.value = false
        activity.disableButtonsForSocialLogin()
    }

    /**
     * The Naver version of the Google method above: only the Naver spinner shows.
     */
    private fun disableButtonsForNaverLogin() {
        loginSignupViewModel.googleLoading.value = false
        loginSignupViewModel.naverLoading.value = true
        loginSignupViewModel.googleEnabled.value = false
        loginSignupViewModel.naverEnabled.value = false
        activity.disableButtonsForSocialLogin()
    }

    /**
     * Clears the view model's Google state, re-enables the social buttons and also re-enables
     * email login.
     */
    private fun resetGoogleLoginParams() {
        loginSignupViewModel.resetGoogleLoginParams()
        enableButtonsAfterLogin()
        loginSignupViewModel.emailEnabled.value = true
    }

    /**
     * Showing the dialog is queued with addPendingAction instead of run now. Only GOOGLE is
     * handled; any other method throws UnsupportedOperationException.
     */
    fun showLinkDialog(loginMethod: LoginMethod, kayakEmail: String?, params: SocialParams, error: String?) {
        when (loginMethod) {
            LoginMethod.GOOGLE -> activity.addPendingAction {
                LinkExistingAccountDialog.showForGoogle(
                    activity.supportFragmentManager,
                    kayakEmail,
                    params.email,
                    params.accessToken,
                    error,
                )
            }
            else -> throw UnsupportedOperationException("You must handle linking an existing account for this login method$loginMethod")
        }
    }

    /**
     * accessToken is what the Google link dialog receives as the token, next to the social
     * account's email.
     */
    data class SocialParams(
        val email: String,
        val accessToken: String,
    )
}
