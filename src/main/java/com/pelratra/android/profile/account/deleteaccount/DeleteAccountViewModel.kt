/*
 * Drives the code-entry step of account deletion for one requestId and delegates the digit state
 * to the injected PhoneVerificationState. Tapping delete sends the entered code to the repository.
 * On success the user is logged out and the activity is finished; on failure an error message is
 * shown. Tapping the resend link starts a countdown that swaps the link for a seconds-remaining
 * message until it reaches zero, then restores the clickable link. Any running timer is cancelled
 * when the model is cleared.
 */
package com.pelratra.android.profile.account.deleteaccount

import accountdeletion.DeleteAccountRepository
import accountdeletiondata.DeleteAccountConfirmationStartRequest
import android.app.Application
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.lifecycle.MutableLiveData
import android.text.style.ClickableSpan
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.phone.PhoneVerificationState
import schedulers.SchedulersProvider
import user.UserResourcesProvider
import java.util.Timer
import java.util.TimerTask

class DeleteAccountViewModel(
    app: Application,
    val verificationCodeViewModel: PhoneVerificationState,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val i18NUtils: I18NUtils,
    private val deleteAccountRepository: DeleteAccountRepository,
    private val schedulersProvider: SchedulersProvider,
    private val loginController: LoginController,
    val kayakContext: UserResourcesProvider,
    val requestId: String
) : BaseViewModel(app),
    NavigationViewModelDelegate by navigationViewModelDelegate,
    PhoneVerificationState by verificationCodeViewModel {
    /**
     * Kept so that onCleared and the countdown's final tick can cancel the timer.
     */
    private var timer: Timer? = null
    private val resendText = R.string.LOGIN_DID_NOT_GET_SMS_CODE

    val linkMovementMethod: MovementMethod = LinkMovementMethod.getInstance()
    val progressBar = MutableLiveData(false)
    val errorMessageVisibility = MutableLiveData(false)
    val resendVisibility = MutableLiveData(true)
    val errorMessageText = MutableLiveData("")
    val resendEmailTextColor = MutableLiveData(R.color.elevation_app_content)
    val resendEmailTextAppearance = MutableLiveData(R.style.TextAppearance_Kayak_BodySmall)

    /**
     * Built once around a ClickableSpan. Tapping it hides the error, clears the entered digits,
     * starts the countdown and asks the server to resend the code for the same requestId.
     */
    private val defaultResendEmailText = SpannableTextUtils.makeSpanTextClickable(
        i18NUtils.getString(resendText),
        context,
        object : ClickableSpan() {
            override fun onClick(view: View) {
                errorMessageVisibility.postValue(false)
                verificationCodeViewModel.reset()
                startCountdown()
                resendDeleteAccountCode()
            }
        },
        R.style.GenericSpanTextClickable
    )

    val resendEmailText = MutableLiveData<CharSequence>(defaultResendEmailText)

    fun onDeleteClicked() {
        progressBar.postValue(true)
        // doOnTerminate runs on both success and error, before either handler. On failure it posts
        // true to showCodeCompletion, and onDeletionAccountFailure then posts false, so the last
        // value leaves completion hidden.
        verificationCode.value?.run {
            deleteAccountRepository.deleteAccountVerification(requestId, this)
                .observeOn(schedulersProvider.main())
                .doOnTerminate {
                    progressBar.postValue(false)
                    verificationCodeViewModel.showCodeCompletion.postValue(true)
                }
                .subscribe({ onDeletionAccountSuccess() },
                    RxErrorHandlers.rx3LogExceptions { onDeletionAccountFailure() })
        }
    }

    private fun onDeletionAccountSuccess() {
        progressBar.postValue(false)
        verificationCodeViewModel.showCodeCompletion.postValue(true)
        // Logs the user out, then closes the screen through the inherited finish command.
        loginController.logout(false)
        finishActivityCommand.call()
    }

    fun resendDeleteAccountCode() {
        // Reuses requestId in the start request. A successful result is discarded and errors are
        // only logged, so a failed resend shows nothing to the user.
        deleteAccountRepository.deleteAccountConfirmationStart(DeleteAccountConfirmationStartRequest(requestId))
            .observeOn(schedulersProvider.main())
            .subscribe(RxErrorHandlers::doNothingWith, RxErrorHandlers.rx3LogExceptions())
    }

    override fun reset() = verificationCodeViewModel.reset()

    fun setSmsVerificationCode(code: String) {
        // Only a six-character, all-digit code is applied, one character per digit field; a
        // five-digit or empty string is ignored. This path needs verificationCodeDigits to hold at
        // least six entries.
        if (code.length == 6 && TextUtils.isDigitsOnly(code)) {
            code.forEachIndexed { index, char ->
                verificationCodeDigits[index].value = char.toString()
            }
        }
    }

    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    fun startCountdown() {
        var counterValue = COUNTDOWN_TIMER
        val newTimer = Timer(false)
        // Ticks at once and then every 1000 ms on a non-daemon background thread, so every update
        // uses postValue. Starting from 60, the first tick shows 59 and the sixtieth tick shows 0.
        // The sixty-first tick restores the link style and text and cancels the timer.
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                if (counterValue > 0) {
                    counterValue--
                    resendEmailTextColor.postValue(R.color.foreground_disabled)
                    resendEmailTextAppearance.postValue(R.style.TextAppearance_Kayak_BodySmallEmphasis)
                    resendEmailText.postValue(
                        i18NUtils.getString(
                            R.string.LOGIN_MAGIC_CODE_RESEND_MESSAGE,
                            counterValue
                        )
                    )
                } else {
                    resendEmailTextColor.postValue(R.color.elevation_app_content)
                    resendEmailText.postValue(defaultResendEmailText)
                    resendEmailTextAppearance.postValue(R.style.TextAppearance_Kayak_BodySmall)
                    timer?.cancel()
                }
            }
        }, 0L, 1000L)
        this.timer = newTimer
    }

    private fun onDeletionAccountFailure() {
        progressBar.postValue(false)
        verificationCodeViewModel.showCodeCompletion.postValue(false)
        errorMessageVisibility.postValue(true)
        errorMessageText.postValue(getString(R.string.DELETE_ACCOUNT_CONFIRMATION_ERROR))
    }

    companion object {
        /**
         * Length of the countdown in seconds, because ticks are one second apart.
         */
        const val COUNTDOWN_TIMER = 60
    }
}
