/*
 * Builds its view model from the two intent extras and finishes at once, before any layout, when
 * the view model says the dialog is dismissed on start. Otherwise it lays out the skip and close
 * buttons and adds the content fragment on a fresh start. It then turns view model commands and
 * login state changes into dialogs, screens and results. Skip sets RESULT_CANCELED and a sign-in
 * sets RESULT_OK. The skip, finish and back paths and onLogin each call notifyLoginScreensClosed
 * before finishing. The social login delegate is created in onCreate before observeViewModel,
 * because the observers call it.
 */
package com.pelratra.android.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.uicomponents.SimpleDialog
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.RedirectAction
import com.pelratra.android.databinding.LoginSignupActivityBinding
import com.pelratra.android.frontdoor.FrontDoorIntentBuilder2
import com.pelratra.android.login.dialogs.ConfirmPasswordDialog
import com.pelratra.android.login.dialogs.NoKayakAccountDialog
import com.pelratra.android.login.password.PasswordResetSource
import com.pelratra.android.login.password.ResetPasswordConfirmationActivity
import com.pelratra.android.web.WebViewLoginActivity
import explore.search.AccountTracker
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The sign-in screen: opened by the login challenge launcher with the challenge type and the event
 * invoker, it shows the sign-in options (email, Google, Naver, re-login) in its content fragment,
 * runs the social sign-ins through [SocialLoginDelegate] and finishes with RESULT_OK once the user
 * is signed in.
 */
class LoginSignupActivity : BaseActivity() {

    /**
     * Koin passes the challenge type name and the event invoker from the intent extras. Either is
     * null when the launcher did not put it, and showLoginSignup puts only the type.
     */
    private val viewModel: LoginSignupViewModel by viewModel {
        parametersOf(intent.getStringExtra(EXTRA_LOGIN_TYPE), intent.getStringExtra(EXTRA_EVENT_INVOKER))
    }

    /**
     * Records the sign-in show event only on a fresh start. It records close on back and on
     * finishActivityCommand, but not on skip or on a successful sign-in.
     */
    val lannenexTracker: AccountTracker by inject()

    /**
     * Set once in onCreate. Reading it earlier, or after the early finish for a dismissed dialog,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var socialLoginDelegate: SocialLoginDelegate
        private set

    /**
     * Also unset after the early finish, so setUpDismissButtons and observeViewModel must stay
     * after the inflate.
     */
    private lateinit var binding: LoginSignupActivityBinding

    /**
     * Exposes the view model's values, because the view model itself is private to this class.
     */
    val trackingLabel: String get() = viewModel.trackingLabel

    val isGoogleLoginEnabled: Boolean get() = viewModel.isGoogleLoginEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The return skips the layout, the delegate, the observers and the back callback, so
        // nothing else runs for a screen dismissed on start.
        if (viewModel.isDialogDismissedOnStart) {
            finish()
            return
        }
        binding = LoginSignupActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // init must run after construction and before observeViewModel, because the Google, Naver
        // and email observers hand work to this delegate.
        socialLoginDelegate = SocialLoginDelegate(this, viewModel, loginController, get(), get(), get())
        socialLoginDelegate.init()

        setUpDismissButtons()
        // After recreation the fragment manager restores the content fragment, so it is added and
        // the show event tracked only when there is no saved state; commitNow adds it before the
        // observers start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.loginContentLayout, RegularLoginSignupContentFragment())
                .commitNow()
            viewModel.trackViewIfNecessary()
            lannenexTracker.trackSignInShow(viewModel.lastEventInvoker)
        }
        observeViewModel()
        // A re-login can't be left with back; otherwise back closes the screen like its close button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When back is not allowed, the press is consumed and nothing happens, because the
                // callback stays enabled and the system never gets to close the screen.
                if (viewModel.isBackNavigationAllowed) {
                    lannenexTracker.trackSignInClose()
                    viewModel.notifyLoginScreensClosed()
                    finish()
                }
            }
        })
    }

    private fun setUpDismissButtons() {
        // Comes from the login type, and it decides which side each button goes on: when true,
        // skip sits at the start and close at the end.
        val onStart = viewModel.isSkipOnStartSide
        // Of each pair, at most one button is visible, so skip appears once even when
        // activitySkipButtonVisible is true.
        binding.skipButton.visibility = visibleIf(viewModel.activitySkipButtonVisible && onStart)
        binding.endSkipButton.visibility = visibleIf(viewModel.activitySkipButtonVisible && !onStart)
        // The close button sits on the side the skip button doesn't take.
        binding.closeButton.visibility = visibleIf(viewModel.activityCloseButtonVisible && !onStart)
        binding.endCloseButton.visibility = visibleIf(viewModel.activityCloseButtonVisible && onStart)
        binding.skipButton.setOnClickListener { viewModel.onSkipButtonClicked() }
        binding.endSkipButton.setOnClickListener { viewModel.onSkipButtonClicked() }
        binding.closeButton.setOnClickListener { viewModel.onCloseButtonClicked() }
        binding.endCloseButton.setOnClickListener { viewModel.onCloseButtonClicked() }
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    private fun observeViewModel() {
        // A null launcher is ignored. Email launchers get the delegate so they can reach the
        // social sign-in flow.
        viewModel.emailOptionCommand.observe(this) { launcher -> launcher?.execute(this, socialLoginDelegate) }
        viewModel.googleOptionCommand.observe(this) { socialLoginDelegate.startGoogleLogin() }
        viewModel.naverOptionCommand.observe(this) { socialLoginDelegate.startNaverWebViewLogin() }
        // Standard actions run with no delegate, unlike the email launcher.
        viewModel.standardAction.observe(this) { action -> action?.execute(this, null) }
        // Skip sets RESULT_CANCELED explicitly and, unlike close, tracks no close event.
        viewModel.skipCommand.observe(this) {
            setResult(Activity.RESULT_CANCELED)
            viewModel.notifyLoginScreensClosed()
            finish()
        }
        viewModel.finishActivityCommand.observe(this) {
            lannenexTracker.trackSignInClose()
            viewModel.notifyLoginScreensClosed()
            finish()
        }
        // Logs out and starts the front door before finishing. No result is set here and
        // notifyLoginScreensClosed is not called.
        viewModel.logoutToFrontDoorCommand.observe(this) {
            viewModel.doLogout()
            startActivity(get<FrontDoorIntentBuilder2>().buildIntent(this))
            finish()
        }
        // A general error also re-enables the buttons, which the plain unexpected-error command
        // does not.
        viewModel.generalErrorCommand.observe(this) {
            reEnableAllButtons()
            showUnexpectedErrorDialog()
        }
        viewModel.showUnexpectedErrorDialogCommand.observe(this) { showUnexpectedErrorDialog() }
        viewModel.showNoInternetDialogCommand.observe(this) { showNoInternetDialog() }
        viewModel.forgotPasswordInstructionsSentCommand.observe(this) {
            startActivity(ResetPasswordConfirmationActivity.createIntent(this, PasswordResetSource.LOGIN))
        }
        viewModel.forgotPasswordNoEmailMatchingCommand.observe(this) {
            SimpleDialog.showDialog(supportFragmentManager, getString(R.string.LOGIN_SCREEN_MESSAGE_EMAIL_NO_MATCH))
        }
        // Null states are skipped.
        loginStateLiveData.observe(this) { state -> state?.let { onLoginStateChanged(it) } }
    }

    /** Errors and the further steps of a social sign-in; a success is handled by [onLogin]. */
    private fun onLoginStateChanged(state: LoginState) {
        // Errors re-enable the buttons and show the message only when there is one. States not
        // listed here do nothing.
        when (state.state) {
            LoginState.State.LOGIN_ERROR, LoginState.State.SIGNUP_ERROR, LoginState.State.LINK_ERROR -> {
                reEnableAllButtons()
                state.errorMessage?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
            }
            // Both dialogs are queued with addPendingAction rather than shown at once. Any other
            // redirect action only re-enables the buttons, so the user can try again.
            LoginState.State.REDIRECT -> when (state.redirectAction) {
                RedirectAction.CONFIRM_PASSWORD -> addPendingAction {
                    ConfirmPasswordDialog.showWith(state.loginMethod, supportFragmentManager, state.email, state.formToken, state.errorMessage)
                }
                RedirectAction.LINK_EXISTING_ACCOUNT -> addPendingAction {
                    NoKayakAccountDialog.showWith(state.loginMethod, supportFragmentManager, state.email, state.formToken)
                }
                else -> reEnableAllButtons()
            }
            else -> Unit
        }
    }

    /**
     * The result is set before finish, so the caller that started this screen for a result
     * receives RESULT_OK.
     */
    override fun onLogin() {
        super.onLogin()
        setResult(Activity.RESULT_OK)
        viewModel.notifyLoginScreensClosed()
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is matched against the Naver web view's integer resource. Other request
        // codes only reach super.
        if (requestCode == resources.getInteger(R.integer.REQUEST_CODE_PICK_NAVER_LOGIN)) {
            val token = data?.getStringExtra(WebViewLoginActivity.NAVER_LOGIN_INTENT_KEY)
            // The attempt needs both RESULT_OK and a token. A cancelled web view or a missing
            // token ends the attempt through onLoginAborted.
            if (resultCode == Activity.RESULT_OK && token != null) {
                socialLoginDelegate.startNaverLoginWithR9(token, false)
            } else {
                onLoginAborted()
            }
        }
    }

    /** While a social sign-in runs, the email option waits too. */
    fun disableButtonsForSocialLogin() {
        // Only the email flag lives in the view model, and reEnableAllButtons turns it back on.
        viewModel.emailEnabled.value = false
    }

    fun reEnableAllButtons() {
        // Resets the delegate's social buttons and the email option together. It is called after
        // errors, after unhandled redirects and on abort.
        socialLoginDelegate.enableButtonsAfterLogin()
        viewModel.emailEnabled.value = true
    }

    /** A dialog of the social sign-in was dismissed: the attempt ends and every option is offered again. */
    fun onLoginAborted() {
        // Clears the view model's Google sign-in parameters before the buttons are re-enabled.
        viewModel.resetGoogleLoginParams()
        reEnableAllButtons()
    }

    companion object {
        /**
         * The key's string value differs from the constant's name, so callers must use the
         * constant and not a literal.
         */
        const val EXTRA_LOGIN_TYPE = "com.pelratra.android.previewActivityType"
        const val EXTRA_EVENT_INVOKER = "com.pelratra.android.eventInvoker"

        /** Opens the sign-in screen for [type] with a result for the caller (REQUEST_LOGIN_SIGNUP). */
        @JvmStatic
        fun showLoginSignup(activity: Activity, type: LoginChallengeType) {
            // Sends the enum constant's name, which must match a LoginSignupType constant. No
            // event invoker extra is put, so the view model receives null for it.
            val intent = Intent(activity, LoginSignupActivity::class.java).putExtra(EXTRA_LOGIN_TYPE, type.name)
            activity.startActivityForResult(intent, activity.resources.getInteger(R.integer.REQUEST_LOGIN_SIGNUP))
        }
    }
}
