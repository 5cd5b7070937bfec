package com.pelratra.android.profile.account

import app.business.account.BusinessAccountAddRemoveArrangerRequest
import app.business.account.BusinessAccountApi
import android.app.Application
import android.content.Context
import com.pelratra.android.AppResources
import com.pelratra.android.account.business.BusinessAccount
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import org.koin.java.KoinJavaComponent
import schedulers.SchedulersProvider

/**
 * Backs the dialogue for removing a PwC Travel Arranger.
 *
 * @param app an instance of the application.
 * @param arranger The arranger that is going to be deleted.
 * @property schedulersProvider provides the schedulers used for the removal request
 */
class AccountPwCTravelArrangerDeleteViewModel(
    app: Application,
    private val arranger: BusinessAccount,
    private val schedulersProvider: SchedulersProvider
) : BaseViewModel(app) {

    /**
     * Command that is emitted if we successfully delete the traveler.
     */
    val removeSuccessCommand = SingleLiveEvent<Unit>()

    /**
     * Command that is emitted if we fail to delete the user.
     */
    val removeFailureCommand = SingleLiveEvent<Unit>()

    /**
     * Resolved from Koin on every access, not cached.
     */
    val accountService: BusinessAccountApi
        get() = KoinJavaComponent.get(BusinessAccountApi::class.java)

    /**
     * Returns the message asking the user to confirm that they wish to remove this user as a travel arranger.
     */
    fun getExplanation(context: Context): CharSequence {
        return context.getString(AppResources.StringResources.ACCOUNT_PWC_TRAVEL_ARRANGER_DELETE_DIALOG_BODY, arranger.title)
    }

    /**
     * Handles close on the traveler deletion dialogue.
     */
    fun onCloseClicked() {
        finishActivityCommand.call()
    }

    /**
     * Handles the delete button in the traveler deletion dialogue.
     */
    @Suppress("CheckResult")
    fun onDeleteClicked() {
        // No remove request can be built without an email. The arranger is logged and a failure is
        // reported without any service call.
        if (arranger.email.isNullOrEmpty()) {
            Logger.errorWithExtras(
                message = "Arranger without email",
            ) {
                addExtra("arranger", arranger)
            }
            removeFailureCommand.call()
            return
        }

        // email is non-null here because of the check above.
        accountService.removeTravelArranger(BusinessAccountAddRemoveArrangerRequest(arranger.email!!))
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                removeSuccessCommand.call()
            }, RxErrorHandlers.rx3LogExceptionsConditionally(
                {
                    // Attaches the arranger to the next logged message so the failure log
                    // identifies which removal failed.
                    Logger.attachObjectToNextMessage("arranger", arranger)
                    true
                },
                {
                    // Failure leaves the dialogue open; only removeSuccessCommand signals
                    // completion.
                    removeFailureCommand.call()
                }
            ))
            .autoDispose()
    }
}
