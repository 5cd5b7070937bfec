/*
 * Runs the enter-email login screen. It checks the typed email, then either asks the server for
 * passkey login parameters and signs in with a stored credential, or starts a magic code login and
 * navigates to the code confirmation screen. onContinueClick and doLoginOnStartIfNeeded both lead
 * into startLogin, which shows the loading flag first and clears it after a delay once the Rx
 * chain ends. Server errors are parsed and turned into actions by the login-type use case on a
 * coroutine, and unparsed errors raise the inline error flag. For a signed-in user, Continue
 * instead emits the email on onUpdateEmailClickCommand, and editEmailAddress sends the change to
 * the account API.
 */
package com.pelratra.android.login.email

import action.Action as StandardAction
import android.app.Activity
import android.app.Application
import androidx.activity.result.ActivityResultLauncher
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.login.magiccode.MagicCodeApi
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.user.login.AuthMetricRecorder
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.PasskeyAuthenticator
import com.pelratra.android.core.util.InputValidator
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.login.LoginAction
import com.pelratra.android.login.MagicFlowLoginAction
import com.pelratra.android.login.magiccode.repository.AuthenticationLoginTypeUseCase
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import passkeys.PasskeysService
import passkeys.toGetCredentialRequest
import playservices.PlayServicesAvailability
import app.account.api.AccountPreferencesApi
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import verification.EditEmailRequest
import webauthn.WebAuthLoginParamsResponse
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Navigation calls such as navigateTo are delegated to navigationViewModelDelegate. prefillEmail
 * and resendRequestId decide the first field value and whether a pending magic code request is
 * reused.
 */
class EnterEmailViewModel(
    app: Application,
    private val schedulers: SchedulersProvider,
    private val appConfig: AppFeatureConfig,
    private val inputValidator: InputValidator,
    private val playServicesAvailability: PlayServicesAvailability,
    private val serverMonitor: ServerConfigProvider,
    private val credentialsManagerRepository: PasskeyAuthenticator,
    private val authenticationService: MagicCodeApi,
    private val profileRetrofitService: AccountPreferencesApi,
    private val loginController: LoginController,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val passkeysService: PasskeysService,
    private val authenticationLoginTypeUseCase: AuthenticationLoginTypeUseCase,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val authMetricRecorder: AuthMetricRecorder,
    private val irisErrorResponseParser: IrisErrorParser,
    private val applicationSettings: ApplicationSettings,
    private val prefillEmail: String?,
    private val resendRequestId: String?,
    private val lannenexActivityInfo: LannenexActivityInfo?,
    private val eventInvoker: String?,
    val isSubmitOnStart: Boolean
) : BaseViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    companion object {
        /**
         * Milliseconds the loading flag stays on after a request finishes before it is cleared.
         */
        private const val HIDE_LOADING_DELAY = 500L
    }

    val loadingVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    /**
     * Focus goes to the field only when nothing useful is prefilled, so both null and "  " give
     * true.
     */
    val autoFocus: Boolean = prefillEmail == null || prefillEmail.isBlank()
    /**
     * One-shot actions for the view. They are posted from the error coroutine and from
     * openMagicCode, so they can arrive off the main thread.
     */
    val commandAction = SingleLiveEvent<StandardAction>()
    /**
     * Any edit to the email hides the inline error raised by a failed validation or an unparsed
     * login error.
     */
    private val emailUpdateObserver = Observer<String> {
        errorVisible.value = false
    }
    /**
     * observeForever dispatches the current value at once, so the observer runs here at
     * construction and leaves errorVisible false.
     */
    val emailText = MutableLiveData(prefillEmail.orEmpty()).apply {
        observeForever(emailUpdateObserver)
    }
    val closeCommand = SingleLiveEvent<Unit>()
    val showErrorDialogCommand = SingleLiveEvent<String>()
    /**
     * With replay 0 and one DROP_OLDEST slot, tryEmit never fails; a newer email replaces an older
     * one that is not yet collected, and with no collector the emission is lost.
     */
    val onUpdateEmailClickCommand = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Runs once at construction; startLogin later reads the result through
        // isGooglePlayServicesAvailable.
        playServicesAvailability.checkAvailability()
    }

    // Falls back to the magic code login when no passkey credential can be obtained
    private fun getPasskeyCredential(
        webAuthLoginParamsResponse: WebAuthLoginParamsResponse,
        activity: Activity,
        email: String,
        requestId: String?
    ): Maybe<GetCredentialResponse> = Single.fromCallable {
        // Building the request inside fromCallable runs the conversion on the io scheduler and
        // sends any exception it throws into the fallback below.
        GetCredentialRequest(
            listOf(GetPublicKeyCredentialOption(webAuthLoginParamsResponse.toGetCredentialRequest()))
        )
    }
        .subscribeOn(schedulers.io())
        .flatMap { credentialsManagerRepository.getCredential(it, activity) }
        .toMaybe()
        .onErrorResumeNext { throwable ->
            Logger.warn(message = "Enter email get credentials failed", throwable = throwable)
            // If starting the magic code also fails, that error goes on to startLogin's error
            // handler.
            authenticationService.startMagicCodeLogin(
                email = email,
                resendRequestId = requestId,
                checkPasswordAuth = true
            ).doOnSuccess {
                // Navigation happens as a side effect; the empty Maybe below keeps
                // handlePasskeyLogin from running.
                openMagicCode(email, it.requestId)
            }.flatMapMaybe {
                Maybe.empty<GetCredentialResponse>()
            }
        }

    /**
     * The timer runs on the computation scheduler and the result is moved to main, so setting the
     * LiveData value is allowed.
     */
    private fun hideLoadingWithDelay() {
        val disposable =
            Observable.timer(HIDE_LOADING_DELAY, TimeUnit.MILLISECONDS, schedulers.computation())
                .observeOn(schedulers.main())
                .subscribe({
                    loadingVisible.value = false
                })
        // Tied to the view model's lifetime, so a pending hide is dropped once it is cleared.
        autoDispose(disposable)
    }

    /**
     * Example: with the feature on, the pair (true, false) gives true, while (true, true) or a
     * null pair gives false.
     */
    private fun isAutoLogin(): Boolean =
        appConfig.Feature_K4B_Auto_Login() &&
            applicationSettings.sessionAuthenticatedFlag?.let { (appSessionAuthenticatedFlag, firstTimeSameApplicationVersion) ->
                appSessionAuthenticatedFlag && !firstTimeSameApplicationVersion
            } ?: false

    private fun openMagicCode(email: String, requestId: String?) =
        if (requestId != null) {
            // The code screen is opened without its own loading state, since this screen is still
            // showing one.
            navigateTo(
                LoginAction.FromLoginAction.FromLoginToMagicCodeConfirmationAction(
                    email = email,
                    eventInvoker = eventInvoker,
                    requestId = requestId,
                    showLoading = false,
                    newUser = false,
                    isAutoLogin = isAutoLogin()
                )
            )
        } else {
            Logger.error(message = "Unsupported AuthenticationStartResponse state, requestId is null")
            // postValue is used because this branch can run off the main thread inside the Rx
            // chains.
            commandAction.postValue(MagicFlowLoginAction.ShowUnexpectedErrorDialog)
        }

    private fun startLogin(
        email: String,
        activity: Activity,
        captchaVerificationContract: ActivityResultLauncher<Unit>
    ) {
        hideKeyboardCommand.call()
        loadingVisible.value = true

        // The pending request is only reused while the email is unchanged
        val requestId = resendRequestId.takeIf {
            prefillEmail == email
        }

        // Passkeys are tried only with the feature flag on, a production server and Play Services
        // present. Otherwise a response with no allowed credentials is made up, which always
        // forces the magic code path below.
        val checkPasskeyObservable = if (
            appConfig.Feature_Passkey_Login() &&
            serverMonitor.selectedServer().isProduction &&
            playServicesAvailability.isGooglePlayServicesAvailable()
        ) {
            passkeysService.loginParams(email)
        } else {
            Single.just(WebAuthLoginParamsResponse(null, null, emptyList()))
        }

        val disposable = checkPasskeyObservable.flatMap { webAuthLoginParamsResponse ->
            if (webAuthLoginParamsResponse.allowCredentials.isEmpty()) {
                authenticationService.startMagicCodeLogin(
                    email = email,
                    resendRequestId = requestId,
                    checkPasswordAuth = true
                ).map {
                    webAuthLoginParamsResponse to it
                }
            } else {
                // A null second value marks the passkey route for the next step.
                Single.just(webAuthLoginParamsResponse to null)
            }
        }.flatMapMaybe { (webAuthLoginParamsResponse, authenticationStartResponse) ->
            if (authenticationStartResponse != null) {
                // Completing empty ends the chain here without calling handlePasskeyLogin.
                openMagicCode(email, authenticationStartResponse.requestId)
                Maybe.empty<GetCredentialResponse>()
            } else {
                getPasskeyCredential(
                    webAuthLoginParamsResponse = webAuthLoginParamsResponse,
                    activity = activity,
                    email = email,
                    requestId = requestId
                )
            }
        }.flatMapCompletable {
            // Reached only when a credential response was emitted.
            credentialsManagerRepository.handlePasskeyLogin(it, eventInvoker)
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnTerminate {
                // doOnTerminate runs on both completion and error, so loading is cleared either
                // way.
                hideLoadingWithDelay()
            }.subscribe(
                RxErrorHandlers.RX3_DO_NOTHING,
                RxErrorHandlers.rx3LogExceptionsConditionally { throwable ->
                    // Returns whether the exception should be logged
                    var shouldLogException = true
                    // A null result means the error is not a recognized server error body.
                    val irisErrorResponse = irisErrorResponseParser.parse(throwable)
                    if (irisErrorResponse != null && irisErrorResponse.errors.isNotEmpty()) {
                        // Runs on the io dispatcher, which is why the resulting action is
                        // delivered through postValue.
                        viewModelScope.launch(context = coroutineDispatchers.io) {
                            try {
                                commandAction.postValue(
                                    authenticationLoginTypeUseCase.handleEmailErrorStates(
                                        exception = irisErrorResponse,
                                        email = email,
                                        eventInvoker = eventInvoker,
                                        lannenexActivityInfo = lannenexActivityInfo,
                                        isAutoLogin = isAutoLogin(),
                                        navigationViewModelDelegate = navigationViewModelDelegate,
                                        captchaVerificationContract = captchaVerificationContract
                                    )
                                )
                                // The exception stops being logged when the recorder treats the
                                // first error code, or null when there is none, as an expected
                                // login error.
                                shouldLogException = !authMetricRecorder.recordExpectedLoginError(
                                        errorCode = irisErrorResponse.errorCodes.firstOrNull(),
                                        invoker = "startLogin"
                                    )
                            } catch (ex: IOException) {
                                // A network failure while resolving the error state shows the
                                // generic error dialog.
                                showUnexpectedErrorDialogCommand.postValue(null)
                                Logger.error(message = "handleEmailErrorStates", throwable = ex)
                            }
                        }
                    } else {
                        // Unrecognized or empty errors only show the inline field error; this runs
                        // on main because of observeOn above.
                        errorVisible.value = true
                    }
                    shouldLogException
                }
            )
        autoDispose(disposable)
    }

    fun doLoginOnStartIfNeeded(
        activity: Activity,
        captchaVerificationContract: ActivityResultLauncher<Unit>
    ) {
        // Auto-submit needs both the start flag and a non-blank prefilled email.
        if (isSubmitOnStart &&
            !prefillEmail.isNullOrBlank()
        ) {
            startLogin(prefillEmail, activity, captchaVerificationContract)
        }
    }

    fun editEmailAddress(email: String) {
        // Blank input is ignored without any feedback.
        if (email.isNotBlank()) {
            loadingVisible.value = true
            val disposable = profileRetrofitService.editEmailAddress(
                request = EditEmailRequest(email)
            ).observeOn(schedulers.main())
                .subscribe(
                    {
                        // magicCodeSent is nullable; only an explicit true opens the code screen,
                        // and otherwise loading just clears.
                        if (it.magicCodeSent == true) {
                            openMagicCode(email, it.requestId)
                        }
                        hideLoadingWithDelay()
                    },
                    RxErrorHandlers.rx3LogExceptions {
                        // Loading is cleared before the generic error is shown, so the spinner
                        // does not stay up behind the dialog.
                        hideLoadingWithDelay()
                        showUnexpectedErrorDialogCommand.call()
                    }
                )
            autoDispose(disposable)
        }
    }

    fun onContinueClick(
        activity: Activity,
        captchaVerificationContract: ActivityResultLauncher<Unit>
    ) {
        // Surrounding whitespace is removed before validation; the value is null only if the
        // LiveData holds none.
        val newEmail = emailText.value?.trim()
        when {
            // Checked first, so a signed-in user's text is emitted unvalidated, with null sent as
            // "".
            loginController.isUserSignedIn() -> {
                onUpdateEmailClickCommand.tryEmit(newEmail.orEmpty())
            }

            newEmail != null && inputValidator.isValidEmailAddress(newEmail) -> {
                // The offline check comes before any network call and shows a dialog instead of
                // the inline error.
                if (deviceIsOffline()) {
                    showNoInternetDialogCommand.call()
                } else {
                    startLogin(newEmail, activity, captchaVerificationContract)
                }
            }

            else -> errorVisible.value = true
        }
    }

    fun onLoginStateChanged(loginState: LoginState?) {
        // A null state is ignored, as are states other than login success, signup success and
        // login error.
        loginState?.run {
            when {
                state == LoginState.State.LOGIN_SUCCESS || state == LoginState.State.SIGNUP_SUCCESS -> {
                    closeCommand.call()
                }

                // A login error that carries a message shows that message; one without a message
                // falls through to the generic dialog.
                state == LoginState.State.LOGIN_ERROR && !errorMessage.isNullOrEmpty() -> {
                    showErrorDialogCommand.value = loginState.errorMessage
                }

                state == LoginState.State.LOGIN_ERROR -> {
                    showUnexpectedErrorDialogCommand.call()
                }
            }
        }
    }
}
