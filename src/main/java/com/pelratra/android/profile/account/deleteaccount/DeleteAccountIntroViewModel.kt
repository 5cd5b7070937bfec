/*
 * Drives the first delete-account screen, where the user ticks a checkbox and taps continue to ask
 * the repository to start confirmation. The response then decides which one-shot event fires. When
 * a code was sent by SMS or email, the event carries the request id, the phone number and the SMS
 * flag for the code-entry step. When an email link was sent, the event carries the request id and
 * the email address instead. A failed request, or a device with no mail app, raises the inherited
 * unexpected-error dialog command.
 */
package com.pelratra.android.profile.account.deleteaccount

import accountdeletion.DeleteAccountRepository
import accountdeletiondata.DeleteAccountConfirmationStartRequest
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import action.Action
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import schedulers.SchedulersProvider

class DeleteAccountIntroViewModel(
    app: Application,
    navigationViewModelDelegate: NavigationViewModelDelegate,
    i18NUtils: I18NUtils,
    private val schedulersProvider: SchedulersProvider,
    private val deleteAccountRepository: DeleteAccountRepository
) : BaseViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {
    val checkBoxState = MutableLiveData<Boolean>()
    val commandAction = SingleLiveEvent<Action>()
    val continueVerificationCode = SingleLiveEvent<Triple<String, String, Boolean>>()
    val continueEmailLink = SingleLiveEvent<Pair<String, String>>()


    /**
     * Each benefit text is resolved once at construction and passed through makeSubstringBold, so
     * the three values never change for the life of the model.
     */
    val firstBenefit: SpannableString = SpannableTextUtils.makeSubstringBold(
        i18NUtils.getString(R.string.DELETE_ACCOUNT_FIRST_BENEFIT_EXPLANATION))

    val secondBenefit: SpannableString = SpannableTextUtils.makeSubstringBold(
        i18NUtils.getString(R.string.DELETE_ACCOUNT_SECOND_BENEFIT_EXPLANATION))


    val thirdBenefit: SpannableString = SpannableTextUtils.makeSubstringBold(
        i18NUtils.getString(R.string.DELETE_ACCOUNT_THIRD_BENEFIT_EXPLANATION))

    fun onCheckBoxStateChanged(isChecked: Boolean) {
        checkBoxState.value = isChecked
    }

    fun onCloseClicked() {
        finishActivityCommand.call()
    }

    fun onContinueClicked() {
        deleteAccountRepository.deleteAccountConfirmationStart(DeleteAccountConfirmationStartRequest())
            .observeOn(schedulersProvider.main())
            .subscribe({ response ->
                when {
                    // This branch is checked first, so a response that reports both a code and a
                    // link goes to the code screen. If none of the three flags is set, no event is
                    // posted and the screen stays where it is.
                    response.smsCodeSent || response.emailCodeSent -> continueVerificationCode.postValue(Triple(response.requestId, response.phoneNumber, response.smsCodeSent))
                    response.emailLinkSent -> continueEmailLink.postValue(response.requestId to response.email)
                }
            }, RxErrorHandlers.rx3LogExceptions { showUnexpectedErrorDialogCommand.call() })

    }

    /**
     * Launches whichever app handles CATEGORY_APP_EMAIL. FLAG_ACTIVITY_NEW_TASK lets the intent
     * start from any Context passed to openMailClick.
     */
    private val emailIntent = Intent(Intent.ACTION_MAIN).apply {
        addCategory(Intent.CATEGORY_APP_EMAIL)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    fun openMailClick(context: Context) {
        try {
            context.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            showUnexpectedErrorDialogCommand.call()
            Logger.error(null, null, e)
        }
    }
}
