/*
 * Drives the forgot-password screen. A button press checks the entered email, then checks
 * connectivity, then sends a reset request through LoginController on the io scheduler and handles
 * the result on main. The outcome is reported through LiveData flags and one-shot events. A
 * forever observer on emailText clears the error flag whenever the text changes, and onCleared
 * removes it.
 */
package com.pelratra.android.login.password

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginException
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import explore.search.AccountTracker
import schedulers.SchedulersProvider

class ForgotPasswordViewModel(
    app: Application,
    email: String?,
    private val schedulers: SchedulersProvider,
    private val loginController: LoginController,
    private val tracker: AccountTracker,
) : BaseViewModel(app) {

    val loadingVisible = MutableLiveData<Boolean>(false)
    val errorVisible = MutableLiveData<Boolean>(false)
    val emailSentCommand: SingleLiveEvent<Unit> = SingleLiveEvent()
    val noMatchingEmailCommand: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * observeForever is needed because a view model has no lifecycle owner. The observer also runs
     * once at registration with the initial value, so errorVisible starts out false.
     */
    private val emailUpdateObserver: Observer<String> = Observer { errorVisible.value = false }
    val emailText: MutableLiveData<String> = MutableLiveData(email.orEmpty()).apply { observeForever(emailUpdateObserver) }

    fun onButtonClick() {
        // A null or invalid email shows the inline error and sends no request.
        if (emailText.value == null || !StringUtils.isValidEmailAddress(emailText.value)) {
            errorVisible.value = true
            return
        }

        if (!isDeviceOnline) {
            showNoInternetDialogCommand.call()
            return
        }

        hideKeyboardCommand.call()
        loadingVisible.value = true
        // The subscription is registered with the base class, and the request runs on the io
        // scheduler while its callbacks run on main.
        addSubscription(
            loginController.sendForgotPasswordInstructions(emailText.value!!)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { emailSentCommand.call() },
                    RxErrorHandlers.rx3LogExceptions { exception: Throwable ->
                        loadingVisible.value = false
                        // A LoginException is reported as "no matching email". Any other failure
                        // shows the generic error dialog.
                        if (exception is LoginException) {
                            noMatchingEmailCommand.call()
                        } else {
                            showUnexpectedErrorDialogCommand.call()
                        }
                    }
                )
        )
    }

    override fun onCleared() {
        // A forever observer is never removed automatically, so it has to be detached here.
        emailText.removeObserver(emailUpdateObserver)
        super.onCleared()
    }
}
