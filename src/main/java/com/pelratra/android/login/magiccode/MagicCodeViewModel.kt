/*
 * Drives the screen where a user types a code that was emailed to them, then sends that code to
 * the matching backend call and shows the result through LiveData. onCodeComplete reads
 * verificationCode.value and picks one of two paths. If the user is signed in and did not arrive
 * through auto login, the code confirms an email-address change. Otherwise it goes to the login or
 * registration endpoint, chosen by newUser. Failures go through IrisErrorParser and
 * handleErrorMessages, which turn them into an inline message or a dialog command. Tapping the
 * resend link clears the entered code, starts a countdown that posts once per second from a Timer
 * thread, and resends through resendCode. Subscriptions are handed to autoDispose, and onCleared
 * cancels the timer.
 */
package com.pelratra.android.login.magiccode

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.error.IrisErrorResponse
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.user.login.AuthMetricRecorder
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginSession
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.login.magiccode.repository.AuthenticationFailureException
import com.pelratra.android.login.magiccode.repository.AuthenticationRepository
import com.pelratra.android.login.magiccode.repository.MagicCodeAuthenticationException
import com.pelratra.android.phone.PhoneVerificationState
import app.login.magiccode.LoginErrorCodes
import app.extensions.falseIfNull
import io.reactivex.rxjava3.core.Completable
import schedulers.SchedulersProvider
import android.text.style.ClickableSpan
import explore.search.AccountTracker
import app.user3.UserRepository
import java.util.Timer
import java.util.TimerTask

/**
 * PhoneVerificationState and NavigationViewModelDelegate members are forwarded by interface
 * delegation to the injected objects, except reset, which is overridden below. email, requestId,
 * newUser and isAutoLogin stay fixed for the view model's lifetime, and together with the sign-in
 * state they decide which repository call each path makes.
 */
internal class MagicCodeViewModel(
    application: Application,
    private val verificationCodeViewModel: PhoneVerificationState,
    private val authenticationRepository: AuthenticationRepository,
    private val schedulersProvider: SchedulersProvider,
    private val i18NUtils: I18NUtils,
    private val loginController: LoginController,
    private val kayakUserProfileExtrasController: UserRepository,
    private val tracker: AccountTracker,
    private val userStorage: LoginSession,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val irisErrorResponseParser: IrisErrorParser,
    private val authMetricRecorder: AuthMetricRecorder,
    private val email: String,
    private val requestId: String,
    private val newUser: Boolean,
    private val isAutoLogin: Boolean,
    val showLoading: Boolean,
) : BaseViewModel(application), PhoneVerificationState by verificationCodeViewModel, NavigationViewModelDelegate by navigationViewModelDelegate {

    val linkMovementMethod: MovementMethod =
        LinkMovementMethod.getInstance()

    val closeCommand: SingleLiveEvent<String> = SingleLiveEvent()

    val loadingVisible = MutableLiveData(false)

    val progressBar: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The getter is evaluated on every read rather than stored. It is true only when some
     * installed app resolves mailIntent and email is non-empty. Because nothing is cached, reading
     * it after construction always sees the initialized mailIntent.
     */
    val sniperLinkVisibility: Boolean
        get() = mailIntent.resolveActivity(context.packageManager) != null && email.isNotEmpty()

    /**
     * FLAG_ACTIVITY_NEW_TASK lets openMailClick start this intent even when the Context it
     * receives is not an Activity.
     */
    private val mailIntent = Intent(Intent.ACTION_MAIN).apply {
        addCategory(Intent.CATEGORY_APP_EMAIL)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    /**
     * Built once at construction: email is formatted into the explanation string, and that same
     * email substring is then made bold.
     */
    val explanationText: CharSequence = SpannableTextUtils.makeSubstringBold(
        i18NUtils.getString(R.string.LOGIN_MAGIC_CODE_SENT_EXPLANATION, email),
        email
    )

    /**
     * Holds the Timer from the latest startCountdown call, so onCleared and the final tick can
     * cancel it.
     */
    private var timer: Timer? = null

    val errorMessageVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Only the TOO_MANY_REQUESTS branch of handleErrorMessages changes this, and it sets it to
     * false. Nothing in this class sets it back to true.
     */
    val resendVisibility: MutableLiveData<Boolean> = MutableLiveData(true)

    val errorMessageText: MutableLiveData<String> = MutableLiveData("")

    val resendEmailTextColor: MutableLiveData<Int> = MutableLiveData(R.color.elevation_app_content)

    val resendEmailTextAppearance: MutableLiveData<Int> = MutableLiveData(R.style.TextAppearance_Kayak_BodySmall)

    private val resendText: Int = R.string.LOGIN_DID_NOT_GET_EMAIL_WITH_CODE

    /**
     * Built once with the context available at construction. The click handler hides the old
     * error, clears the entered code, starts the countdown and only then sends the resend request.
     */
    private val defaultResendEmailText: CharSequence = SpannableTextUtils.makeSpanTextClickable(
        i18NUtils.getString(resendText),
        context,
        object : ClickableSpan() {
            override fun onClick(view: View) {
                errorMessageVisibility.postValue(false)
                reset()
                startCountdown()
                resendCode()
            }
        },
        R.style.GenericSpanTextClickable
    )

    /**
     * Alternates between the clickable default text and the plain countdown string from getString.
     * The countdown string carries no ClickableSpan, so resend cannot be tapped again until the
     * countdown restores this value.
     */
    val resendEmailText: MutableLiveData<CharSequence> = MutableLiveData(defaultResendEmailText)

    /**
     * Cancelling here stops the TimerTask from posting to LiveData after the view model is
     * cleared.
     */
    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    /**
     * A signed-in user who did not come through auto login is verifying an email change. Every
     * other case authenticates for login or registration.
     */
    fun onCodeComplete() {
        if (loginController.isUserSignedIn() && !isAutoLogin) {
            authenticateEditEmailAddressVerificationCode()
        } else {
            authenticateVerificationCode()
        }
    }

    /**
     * Both success states close the screen, LOGIN_ERROR asks for the generic error dialog, and all
     * other states are ignored.
     */
    fun onLoginStateUpdate(loginState: LoginState) {
        when (loginState.state) {
            LoginState.State.LOGIN_SUCCESS, LoginState.State.SIGNUP_SUCCESS ->
                finishActivityCommand.call()

            LoginState.State.LOGIN_ERROR -> showUnexpectedErrorDialogCommand.call()
            else -> {}
        }
    }

    /**
     * The tracking event fires before the launch attempt, so it is recorded even when no mail app
     * opens. ActivityNotFoundException is only logged and never shown to the user.
     */
    fun openMailClick(context: Context) {
        if (newUser) {
            tracker.trackSniperLinkCreateAccount()
        } else {
            tracker.trackSniperLinkSignIn()
        }
        try {
            context.startActivity(mailIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(throwable = e)
        }
    }

    /**
     * Forwards explicitly to verificationCodeViewModel. The resend click relies on this to clear
     * the code the user typed.
     */
    override fun reset() {
        verificationCodeViewModel.reset()
    }

    /**
     * The task runs right away and then every 1000 ms on the Timer's own thread, which is why it
     * uses postValue. With remaining at 60, the first run shows 59. The run at about 59 s shows 0,
     * and the run at about 60 s restores the clickable text and style. The local remaining is
     * captured by the task and changed only on that thread.
     */
    fun startCountdown() {

        var remaining = COUNTDOWN_TIMER
        timer = Timer().also { localTimer ->
            localTimer.schedule(object : TimerTask() {
                override fun run() {
                    if (remaining > 0) {
                        remaining -= 1
                        resendEmailTextColor.postValue(R.color.foreground_disabled)
                        resendEmailTextAppearance.postValue(R.style.TextAppearance_Kayak_BodySmallEmphasis)
                        resendEmailText.postValue(
                            i18NUtils.getString(
                                R.string.LOGIN_MAGIC_CODE_RESEND_MESSAGE,
                                remaining
                            )
                        )
                    } else {
                        resendEmailTextColor.postValue(R.color.elevation_app_content)
                        resendEmailText.postValue(defaultResendEmailText)
                        resendEmailTextAppearance.postValue(R.style.TextAppearance_Kayak_BodySmall)
                        // Cancels whatever Timer the field currently holds, and that ends the
                        // countdown.
                        timer?.cancel()
                    }
                }
            }, 0, 1000)
        }
    }

    fun title(): CharSequence =
        i18NUtils.getString(R.string.LOGIN_MAGIC_CODE_SENT_TITLE)

    fun verificationTitle(): CharSequence =
        i18NUtils.getString(R.string.LOGIN_VERIFICATION_CODE)

    /**
     * The keyboard is hidden and the progress bar shown before subscribing. If verificationCode
     * has no value, nothing is subscribed. On success only the doOnComplete updates run, because
     * the complete callback does nothing.
     */
    private fun authenticateVerificationCode() {
        hideKeyboardCommand.call()
        progressBar.postValue(true)
        val completable = verificationCode.value?.let {
                authenticateVerificationCode(verificationCode = it)
                    .doOnComplete {
                        hideKeyboardCommand.call()
                        loadingVisible.postValue(true)
                        progressBar.postValue(false)
                        showCodeCompletion.postValue(true)
                    }.subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptionsConditionally {
                        progressBar.postValue(false)
                        loadingVisible.postValue(false)
                        val irisErrorResponse = irisErrorResponseParser.parse(it)
                        // This exception gets its response attached to the next log message. No
                        // inline message or dialog is shown for it.
                        if (it is MagicCodeAuthenticationException) {
                            Logger.attachObjectToNextMessage("response", it.response)
                            true
                        } else if (irisErrorResponse != null) {
                            showCodeCompletion.postValue(false)
                            errorMessageVisibility.postValue(true)
                            errorMessageText.postValue(handleErrorMessages(irisErrorResponse))
                            // Only the first error code is checked. For example, if errorCodes
                            // starts with a code that LoginErrorCodes.isExpectedError accepts,
                            // recordExpectedLoginError's result becomes recorded. If the list is
                            // empty or the first code is not expected, recorded is null,
                            // falseIfNull gives false, and the branch returns true.
                            val recorded = irisErrorResponse.errorCodes.firstOrNull()
                                ?.takeIf(LoginErrorCodes::isExpectedError)
                                ?.let { errorCode ->
                                    authMetricRecorder.recordExpectedLoginError(
                                        errorCode = errorCode,
                                        invoker = "authenticateVerificationCode"
                                    )
                                }
                            // errors already recorded as expected login errors are not logged again
                            !recorded.falseIfNull()
                        } else {
                            showUnexpectedErrorDialogCommand.call()
                            true
                        }
                    })
            }
        // When verificationCode had no value, completable is null and nothing is handed to
        // autoDispose.
        completable?.apply(::autoDispose)
    }

    /**
     * Both calls take the same code, requestId and userStorage.eventInvoker. observeOn(main) makes
     * the doOnComplete and error handlers run on the main thread.
     */
    private fun authenticateVerificationCode(verificationCode: String): Completable {
        val completable = if (newUser) {
            authenticationRepository.authRegisterVerificationCode(
                verificationCode,
                requestId,
                userStorage.eventInvoker
            ).observeOn(schedulersProvider.main())
        } else {
            authenticationRepository.authLoginVerificationCode(
                verificationCode,
                requestId,
                userStorage.eventInvoker
            ).observeOn(schedulersProvider.main())
        }
        return completable
    }

    /**
     * Unlike the login path, the success subscriber closes the screen itself. Errors go through
     * rx3LogExceptions, which takes no Boolean, and there is no special branch for
     * MagicCodeAuthenticationException.
     */
    private fun authenticateEditEmailAddressVerificationCode() {
        progressBar.postValue(true)
        val completable = verificationCode.value?.let {
            kayakUserProfileExtrasController.verifyEditEmailAddressVerificationCode(
                it,
                requestId
            ).observeOn(schedulersProvider.main())
                .doOnComplete {
                    hideKeyboardCommand.call()
                    loadingVisible.postValue(true)
                    progressBar.postValue(false)
                    showCodeCompletion.postValue(true)
                }
                .subscribe({
                    // closeCommand is set with value rather than postValue. observeOn(main) above
                    // puts this on the main thread, which setValue requires.
                    closeCommand.value = email
                    loadingVisible.postValue(false)
                    finishActivityCommand.call()
                }, RxErrorHandlers.rx3LogExceptions {
                    progressBar.postValue(false)
                    loadingVisible.postValue(false)
                    val irisErrorResponse = irisErrorResponseParser.parse(it)
                    if (irisErrorResponse != null) {
                        showCodeCompletion.postValue(false)
                        errorMessageVisibility.postValue(true)
                        errorMessageText.postValue(handleErrorMessages(irisErrorResponse))
                    } else {
                        showUnexpectedErrorDialogCommand.call()
                    }
                })
        }
        completable?.apply(::autoDispose)
    }

    /**
     * Only the first error code decides the message. For example, ["MAGIC_CODE_EXPIRED",
     * "INVALID_CODE"] gives the expired-code text. An empty list or an unlisted code gives the
     * generic message. Two branches also have side effects besides returning text.
     */
    private fun handleErrorMessages(exception: IrisErrorResponse): String {
        return exception.errorCodes.firstOrNull()?.let { error ->
            when (error) {
                "INVALID_CODE" -> {
                    getString(R.string.LOGIN_MAGIC_CODE_INVALID_CODE_ERROR_MESSAGE)
                }

                "MAGIC_CODE_INVALID" -> {
                    getString(R.string.LOGIN_MAGIC_CODE_INVALID_CODE_ERROR_MESSAGE)
                }

                "MAGIC_CODE_EXPIRED" -> {
                    getString(R.string.LOGIN_MAGIC_CODE_EXPIRED_CODE_ERROR_MESSAGE)
                }

                "EXPIRED_CREDENTIALS" -> {
                    getString(R.string.LOGIN_MAGIC_CODE_EXPIRED_CODE_ERROR_MESSAGE)
                }

                "TOO_MANY_REQUESTS" -> {
                    // Hides the resend link for the rest of the view model's life, because nothing
                    // resets resendVisibility.
                    resendVisibility.postValue(false)
                    getString(R.string.LOGIN_MAGIC_CODE_TOO_MANY_REQUESTS_ERROR_MESSAGE)
                }

                "CAPTCHA_REQUIRED" -> {
                    // The dialog text depends on newUser. The inline string returned on the next
                    // line is the sign-in message in both cases.
                    showExpectedErrorDialogCommand.value = if (newUser) {
                        R.string.LOGIN_MAGIC_CODE_CAPTCHA_SIGN_UP_REQUIRED_ERROR_MESSAGE
                    } else {
                        R.string.LOGIN_MAGIC_CODE_CAPTCHA_SIGN_IN_REQUIRED_ERROR_MESSAGE
                    }
                    getString(R.string.LOGIN_MAGIC_CODE_CAPTCHA_SIGN_IN_REQUIRED_ERROR_MESSAGE)
                }

                "INVALID_CREDENTIALS" -> {
                    getString(R.string.LOGIN_MAGIC_CODE_INVALID_CREDENTIALS_ERROR_MESSAGE)
                }

                else -> {
                    getString(R.string.LOGIN_MAGIC_CODE_GENERIC_ERROR_MESSAGE)
                }
            }
        } ?: getString(R.string.LOGIN_MAGIC_CODE_GENERIC_ERROR_MESSAGE)
    }

    /**
     * Does nothing when email is empty. ignoreElement drops the emitted value, so only failure
     * matters, and a failure shows the generic error dialog.
     */
    private fun resendChangeEmailAddressVerification() {
        if (email.isNotEmpty()) {
            kayakUserProfileExtrasController.editEmailAddress(email)
                .observeOn(schedulersProvider.main())
                .ignoreElement()
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING) {
                    showUnexpectedErrorDialogCommand.call()
                }
                .apply(::autoDispose)
        }
    }

    /**
     * Order matters. A signed-in user not arriving through auto login is checked before newUser, so
     * the change-email resend takes precedence. An empty email resends nothing and shows the error dialog.
     */
    private fun resendCode() = when {
        email.isNotEmpty() && loginController.isUserSignedIn() && !isAutoLogin -> resendChangeEmailAddressVerification()
        email.isNotEmpty() && newUser == true -> resendMagicCodeRegistration()
        email.isNotEmpty() -> resendMagicCodeLogin()
        else -> {
            Logger.error(message = "email is null")
            showUnexpectedErrorDialogCommand.call()
        }
    }

    /**
     * ignoreElement keeps only completion or failure. The first lambda attaches the response of an
     * AuthenticationFailureException and always returns true. The second lambda shows the generic
     * error dialog.
     */
    private fun resendMagicCodeLogin() {
        authenticationRepository.startMagicCodeLogin(email, requestId, false)
            .observeOn(schedulersProvider.main())
            .ignoreElement()
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptionsConditionally({
                if (it is AuthenticationFailureException) {
                    Logger.attachObjectToNextMessage("response", it.response)
                }
                true
            }, {
                showUnexpectedErrorDialogCommand.call()
            }))
            .apply(::autoDispose)
    }

    private fun resendMagicCodeRegistration() {
        // Follows the same steps as resendMagicCodeLogin, but calls the registration start call
        // with two false flags.
        authenticationRepository.startMagicCodeRegistration(email, requestId, false, false)
            .observeOn(schedulersProvider.main())
            .ignoreElement()
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptionsConditionally({
                if (it is AuthenticationFailureException) {
                    Logger.attachObjectToNextMessage("response", it.response)
                }
                true
            }, {
                showUnexpectedErrorDialogCommand.call()
            }))
            .apply(::autoDispose)
    }

    companion object {

        /**
         * Counted in ticks of the 1000 ms timer period. A value of 60 shows the countdown from 59
         * down to 0, and the link comes back on the 61st tick.
         */
        const val COUNTDOWN_TIMER = 60
    }
}
