/*
 * Drives a password entry screen for a known email through LiveData fields and one-shot commands
 * that the view observes. These cover the masked field, its show/hide toggle, and the loading and
 * error flags. Sign-in hands the password to LoginController with a callback that, given a
 * business redirect URL, switches the app's server through BusinessServerSwitchService using the
 * country of the server selected at tap time. The outcome arrives separately through
 * onLoginStateUpdated, which closes the screen or shows an error. A clickable span starts a magic
 * code login instead, and navigation calls are forwarded to the injected delegate.
 */
package com.pelratra.android.login.password

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.login.magiccode.MagicCodeApi
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.login.BusinessServerSwitchService
import com.pelratra.android.login.LoginAction
import android.text.style.ClickableSpan
import navigation.NavigationAction
import server.ServerConfigProvider
import schedulers.SchedulersProvider

class ServerSwitchPasswordViewModel(
    app: Application,
    private val loginController: LoginController,
    private val email: String,
    private val eventInvoker: String?,
    private val serverMonitor: ServerConfigProvider,
    private val businessServerSwitchService: BusinessServerSwitchService,
    private val schedulersProvider: SchedulersProvider,
    private val authenticationService: MagicCodeApi,
    i18NUtils: I18NUtils,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
) : BaseViewModel(app), NavigationViewModelDelegate {

    /**
     * Built once at construction, so the email shown is fixed for the view model's life; only the
     * email substring inside the formatted text is made bold.
     */
    val explanationText: SpannableString = SpannableTextUtils.makeSubstringBold(getString(R.string.LOGIN_ENTER_PASSWORD_EXPLANATION, getString(R.string.BRAND_NAME), email), email)
    val showPasswordText = MutableLiveData<String>()
    val transformationMethod = MutableLiveData<TransformationMethod>()
    val loadingVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    val showPasswordVisible = MutableLiveData(false)
    val closeCommand = SingleLiveEvent<Unit>()
    val showErrorDialogCommand = SingleLiveEvent<String>()
    val forgotPasswordCommand = SingleLiveEvent<String>()
    /**
     * A TextView needs this movement method for the ClickableSpan below to receive taps.
     */
    val linkMovementMethod: MovementMethod = LinkMovementMethod.getInstance()

    private var showPassword = false

    private val passwordTransformationMethod: PasswordTransformationMethod by lazy {
        PasswordTransformationMethod()
    }
    private val dummyTransformationMethod: DummyTransformationMethod by lazy {
        DummyTransformationMethod()
    }

    /**
     * Any edit hides the empty-password error, and the show/hide toggle appears only while the
     * text is non-empty; for example, "" hides it and "a" shows it.
     */
    private val passwordUpdateObserver = Observer<String> {
        showPasswordVisible.value = it.isNotEmpty()
        errorVisible.value = false
    }

    val password = MutableLiveData<String>()

    val sendMagicCode = SpannableTextUtils.makeSpanTextClickable(i18NUtils.getString(R.string.LOGIN_ENTER_PASSWORD_SEND_MAGIC_CODE),
        context, object : ClickableSpan() {
            override fun onClick(view: View) {
                sendMagicCode()
            }
        }, R.style.GenericSpanTextClickable)

    override val navigationCommand: SingleLiveEvent<NavigationAction>
        get() = navigationViewModelDelegate.navigationCommand

    /**
     * observeForever has no lifecycle owner, so the observer stays registered until onCleared
     * removes it; the first state update starts the field masked with the show label.
     */
    init {
        password.observeForever(passwordUpdateObserver)
        updateShowPasswordState()
    }

    /**
     * A null or empty redirect URL means no switch. Otherwise the server is extracted from the
     * URL, paired with the captured country, and switched to. Errors from the chain go to the
     * subscribe error handler, and anything thrown while building the chain is caught; both are
     * only logged.
     */
    private fun switchHost(businessRedirectUrl: String?, countryCode: String, countryName: String) {
        businessRedirectUrl?.takeIf { it.isNotEmpty() }?.let {
            try {
                businessServerSwitchService.extractServerFromBusinessRedirectUrl(it)
                    .map(ExternalAuthServerInfoMapper(countryCode, countryName)::invoke)
                    .flatMapCompletable {
                        businessServerSwitchService.switchHost(it)
                    }
                    .subscribe({}, { Logger.error(message = "Error switching hosts", throwable = it) })
            } catch (e: Exception) {
                Logger.error(message = "Error switching hosts", throwable = e)
            }
        }
    }

    private fun updateShowPasswordState() {
        transformationMethod.value = if (showPassword) dummyTransformationMethod else passwordTransformationMethod
        showPasswordText.value = getString(if (showPassword) R.string.LOGIN_SCREEN_LABEL_HIDE_PASSWORD else R.string.LOGIN_SCREEN_LABEL_SHOW_PASSWORD)
    }

    /**
     * These overrides, like navigationCommand, only forward to the injected delegate.
     */
    override fun navigateBack(result: Bundle?) {
        navigationViewModelDelegate.navigateBack(result)
    }

    override fun navigateTo(action: NavigationAction) {
        navigationViewModelDelegate.navigateTo(action)
    }

    override fun navigateToDeepLink(deepLink: Uri) {
        navigationViewModelDelegate.navigateToDeepLink(deepLink)
    }

    override fun onCleared() {
        password.removeObserver(passwordUpdateObserver)
        super.onCleared()
    }

    fun onForgotPasswordClick() {
        forgotPasswordCommand.value = email
    }

    /**
     * The country is read at tap time, so the later callback switches using the server selected at
     * that moment even if the selection changes meanwhile.
     */
    fun onSignInClick() {
        val server = serverMonitor.selectedServer()
        val countryCode = server.countryCode
        val countryName = server.name

        // isNullOrBlank covers a never-set value as well as whitespace-only input, and both show
        // the inline error instead of attempting a login.
        password.value.let {
            if (!it.isNullOrBlank()) {
                if (isDeviceOnline) {
                    hideKeyboardCommand.call()
                    // Loading stays on until onLoginStateUpdated reports LOGIN_ERROR; on success
                    // the screen closes instead.
                    loadingVisible.value = true
                    loginController.loginUsingKayak(email, it, eventInvoker) { businessRedirectUrl: String? ->
                        switchHost(businessRedirectUrl, countryCode, countryName)
                    }
                } else {
                    showNoInternetDialogCommand.call()
                }
            } else {
                errorVisible.value = true
            }
        }
    }

    /**
     * A null state, and any state other than the three handled ones, leaves the screen unchanged.
     */
    fun onLoginStateUpdated(loginState: LoginState?) {
        loginState?.let {
            when (it.state) {
                LoginState.State.LOGIN_SUCCESS, LoginState.State.SIGNUP_SUCCESS ->
                    closeCommand.call()

                LoginState.State.LOGIN_ERROR -> {
                    loadingVisible.value = false
                    // A server-provided message is shown as is; a null or empty one falls back to
                    // the generic unexpected-error dialog.
                    if (!loginState.errorMessage.isNullOrEmpty()) {
                        showErrorDialogCommand.value = loginState.errorMessage
                    } else {
                        showUnexpectedErrorDialogCommand.call()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * A tap from false to true swaps in the dummy method and the hide label; a second tap restores
     * masking.
     */
    fun onShowPasswordClick() {
        showPassword = !showPassword
        updateShowPasswordState()
    }

    /**
     * The request runs on the io scheduler and its result is handled on main. Navigation happens
     * only when a non-empty requestId comes back; otherwise nothing visible happens, and errors
     * are only logged.
     */
    private fun sendMagicCode() = run {
        val disposable = authenticationService.startMagicCodeLogin(email, null, false).
            subscribeOn(schedulersProvider.io()).
            observeOn(schedulersProvider.main()).
            subscribe({
                if (!it.requestId.isNullOrEmpty()) {
                    navigateTo(LoginAction.FromEnterPasswordAction.FromEnterPasswordToMagicCodeConfirmationAction(email,
                        eventInvoker, it.requestId!!, showLoading = false, newUser = false))
                }
            }, RxErrorHandlers.rx3LogExceptions())
        autoDispose(disposable)
    }
}
