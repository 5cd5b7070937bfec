/*
 * Backs the account-locked dialog: it decides whether an unlock request may be sent, sends it and
 * reports the outcome through events. loadingVisible drives the derived state. canRequestUnlock
 * combines it with the stored previous request, and the message and description texts follow
 * canRequestUnlock. onContactCustomerServiceClicked sets loading, sends the request on the io
 * scheduler and handles the result on main. On success it records the email and time, and loading
 * is cleared whether the send succeeds or fails.
 */
package com.pelratra.android.login.security

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.feedback.FeedbackApi
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.RxErrorHandlers.rx3LogExceptions
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.preferences.BasePreferences
import java.util.concurrent.TimeUnit
import schedulers.SchedulersProvider

class UnlockAccountRequestViewModel(
    app: Application,
    private val emailAddress: String,
    private val encodedUid: String,
    private val feedbackService: FeedbackApi,
    private val schedulersProvider: SchedulersProvider,
    private val applicationSettings: ApplicationSettings,
    private val coreSettingsRepository: BasePreferences,
) : BaseViewModel(app) {

    companion object {
        private const val UNLOCK_ACCOUNT_REQUEST_TEXT = "Request to unlock account"
        /**
         * Hours a same-email request must wait. Elapsed time is truncated to whole hours before
         * the comparison, so 23h59m still blocks.
         */
        const val UNLOCK_ACCOUNT_REQUEST_MINIMUM_DELAY_IN_HOURS = 24
    }

    val showSuccessCommand = SingleLiveEvent<Unit>()
    /**
     * Fired only by onCancelButtonClicked.
     */
    val closeDialogCommand = SingleLiveEvent<Unit>()

    val loadingVisible = MutableLiveData(false)
    /**
     * Recomputed only when loadingVisible changes, not on a clock, so the time check runs again at
     * each loading toggle. While loading it is always false.
     */
    val canRequestUnlock = loadingVisible.map { loading ->
        return@map !loading && shouldAllowUnlockRequest()
    }
    /**
     * Switches to the under-review texts whenever canRequestUnlock is false, including while a
     * send is in flight.
     */
    val dialogMessage = canRequestUnlock.map {
        if (it) AppResources.StringResources.ACCOUNT_LOCKED_DIALOG_MESSAGE
        else AppResources.StringResources.ACCOUNT_LOCKED_DIALOG_MESSAGE_REQUEST_UNDER_REVIEW
    }
    val dialogDescription = canRequestUnlock.map {
        if (it) AppResources.StringResources.ACCOUNT_LOCKED_DIALOG_DESCRIPTION
        else AppResources.StringResources.ACCOUNT_LOCKED_DIALOG_DESCRIPTION_REQUEST_UNDER_REVIEW
    }

    // A new request is allowed unless the same email address already sent one within the minimum delay.
    private fun shouldAllowUnlockRequest(): Boolean {
        // Case-insensitive match, so the same address in different casing counts as the previous
        // sender. Any other stored email allows a request at once.
        if (!emailAddress.equals(
                applicationSettings.getAccountLockedSupportPreviousRequestEmail(),
                ignoreCase = true
            )
        ) {
            return true
        }
        // Example: 23.5 hours since the stored time gives toHours 23, which is below 24, so the
        // request is blocked. A stored time in the future gives a negative difference, which also
        // blocks.
        val timeDiffMillis = System.currentTimeMillis() - applicationSettings.getAccountLockedSupportPreviousRequestAt()
        return TimeUnit.MILLISECONDS.toHours(timeDiffMillis) >= UNLOCK_ACCOUNT_REQUEST_MINIMUM_DELAY_IN_HOURS
    }

    fun onCancelButtonClicked() {
        closeDialogCommand.call()
    }

    fun onContactCustomerServiceClicked() {
        // Ignores repeat taps while a send is already in flight.
        if (loadingVisible.value == true) {
            return
        }
        // Setting this recomputes canRequestUnlock to false for the duration of the send.
        loadingVisible.value = true
        // The same fixed text fills all four text arguments.
        val disposable = feedbackService.sendUnlockAccountRequest(
            true,
            emailAddress,
            UNLOCK_ACCOUNT_REQUEST_TEXT,
            UNLOCK_ACCOUNT_REQUEST_TEXT,
            UNLOCK_ACCOUNT_REQUEST_TEXT,
            UNLOCK_ACCOUNT_REQUEST_TEXT,
            encodedUid
        )
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                // Recorded before loadingVisible is cleared, because clearing it is what makes
                // canRequestUnlock re-read the previous request.
                coreSettingsRepository.setAccountLockedSupportRequestSuccessful(
                    emailAddress,
                    System.currentTimeMillis()
                )
                showSuccessCommand.call()
                loadingVisible.value = false
            }, rx3LogExceptions {
                // On failure nothing is recorded, so once loading is cleared the same-email check
                // still allows another attempt.
                loadingVisible.value = false
                showUnexpectedErrorDialogCommand.call()
            })
        autoDispose(disposable)
    }
}
