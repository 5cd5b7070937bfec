/*
 * Drives the phone verification code screen. It delegates code entry state to the injected
 * PhoneVerificationState and adds loading, error and navigation LiveData on top. On done, it
 * checks the code and the connection, then submits number and code through the user repository;
 * success emits closeCommand, and failure shows a generic error. Its two forever-observers are
 * added in init and removed in onCleared, so they live exactly as long as the view model.
 */
package com.pelratra.android.login.phone

import com.pelratra.android.login.phone.PhoneEditType as AccountPhoneNumberEditType
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.phone.PhoneVerificationState
import app.user3.UserRepository
import schedulers.SchedulersProvider

class PhoneVerificationViewModel(
    app: Application,
    private val phoneNumber: String,
    val editType: AccountPhoneNumberEditType,
    private val schedulers: SchedulersProvider,
    private val kayakUserProfileExtrasController: UserRepository,
    verificationCodeViewModel: PhoneVerificationState
) : BaseViewModel(app), PhoneVerificationState by verificationCodeViewModel {

    val loadingVisible = MutableLiveData(false)

    val errorText = MutableLiveData("")

    val errorVisible = MutableLiveData(false)

    /**
     * Carries the number and edit type so the screen can report which number was confirmed.
     */
    val closeCommand = SingleLiveEvent<Pair<String, AccountPhoneNumberEditType>>()

    val resendCodeCommand = SingleLiveEvent<Pair<String, AccountPhoneNumberEditType>>()

    /**
     * Any edit to the code hides the previous error.
     */
    private val codeUpdateObserver = Observer<String> { errorVisible.value = false }

    private val onCodeCompleteObserver = Observer<Unit> { hideKeyboardCommand.call() }

    init {
        showCodeCompletion.value = false
        // observeForever has no lifecycle owner, which is why onCleared must remove both
        // observers.
        verificationCode.observeForever(codeUpdateObserver)
        onCodeComplete.observeForever(onCodeCompleteObserver)
    }

    override fun onCleared() {
        onCodeComplete.removeObserver(onCodeCompleteObserver)
        verificationCode.removeObserver(codeUpdateObserver)
        super.onCleared()
    }

    fun onDoneClick() {
        val code = verificationCode.value
        // Null, empty or whitespace-only codes show a local error and never reach the repository.
        if (code.isNullOrBlank()) {
            errorText.value = getString(StringResources.ENTER_PHONE_CONFIRMATION_CODE_ERROR)
            errorVisible.setValue(true)
        } else {
            if (isDeviceOnline) {
                hideKeyboardCommand.call()
                loadingVisible.value = true
                val subscription = kayakUserProfileExtrasController.updatePhoneNumber(phoneNumber, code)
                    .observeOn(schedulers.main())
                    .subscribe(
                        {
                            // loadingVisible stays true on success, so the spinner remains while
                            // the screen closes.
                            closeCommand.value = Pair(phoneNumber, editType)
                        },
                        RxErrorHandlers.rx3LogExceptions {
                            loadingVisible.value = false
                            errorText.value = getString(
                                StringResources.PHONE_NUMBER_VALIDATION_GENERIC_ERROR_MESSAGE
                            )
                            errorVisible.value = true
                        }
                    )
                // Registered so the request can be disposed with the view model's other
                // subscriptions.
                addSubscription(subscription)
            } else {
                showNoInternetDialogCommand.call()
            }
        }
    }

    /**
     * The view only receives the number and edit type; this class does not request a new code
     * itself.
     */
    fun onResendCodeClick() {
        resendCodeCommand.value = Pair(phoneNumber, editType)
    }
}
