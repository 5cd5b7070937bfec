/*
 * Holds the strong opt-in dialog's screen state as four visibility flags plus a one-shot close
 * event. checkIfStrongOptedin asks SubscriptionRepository whether the user has already opted in,
 * closing if so and showing the content otherwise. onResendClick asks the user repository to
 * resend the confirmation email and then switches to the success or error state. Each show method
 * sets exactly one flag true, and the flags start in the loading state.
 */
package com.pelratra.android.pricealerts.strongoptin

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.subscriptions.repository.SubscriptionRepository
import app.user3.UserRepository
import schedulers.SchedulersProvider

class StrongOptinViewModel(
    app: Application,
    private val schedulers: SchedulersProvider,
    private val subscriptionRepository: SubscriptionRepository,
    private val kayakUserProfileExtrasController: UserRepository
) : BaseViewModel(app) {

    val loadingVisible = MutableLiveData(true)
    val contentVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    val successVisible = MutableLiveData(false)

    /**
     * One-shot event observed by the dialog fragment, which dismisses itself on each call.
     */
    val closeCallback = SingleLiveEvent<Unit>()

    private fun showContent() {
        contentVisible.value = true
        loadingVisible.value = false
        errorVisible.value = false
        successVisible.value = false
    }

    private fun showError() {
        errorVisible.value = true
        contentVisible.value = false
        loadingVisible.value = false
        successVisible.value = false
    }

    private fun showLoading() {
        loadingVisible.value = true
        contentVisible.value = false
        errorVisible.value = false
        successVisible.value = false
    }

    private fun showSuccess() {
        successVisible.value = true
        errorVisible.value = false
        contentVisible.value = false
        loadingVisible.value = false
    }

    fun checkIfStrongOptedin() {
        showLoading()
        // The query runs on the io scheduler and delivers on main, since the LiveData values are
        // set directly; a failure is logged and closes the dialog rather than showing the error
        // state.
        addSubscription(subscriptionRepository.getStrongOptin()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { strongOptedin ->
                    if (strongOptedin) {
                        closeCallback.call()
                    } else {
                        showContent()
                    }
                },
                RxErrorHandlers.rx3LogExceptions { closeCallback.call() }
            ))
    }

    fun onCloseClick() {
        closeCallback.call()
    }

    fun onResendClick() {
        showLoading()
        // Only observeOn is set here, so the thread the request runs on is left to the
        // repository's stream, while results land on main.
        addSubscription(kayakUserProfileExtrasController.resendConfirmationEmail()
            .observeOn(schedulers.main())
            .subscribe(
                { showSuccess() },
                RxErrorHandlers.rx3LogExceptions { showError() }
            ))
    }
}
