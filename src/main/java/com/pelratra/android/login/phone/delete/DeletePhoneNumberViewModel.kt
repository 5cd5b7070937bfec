/*
 * Backs the delete-phone sheet with the label text that includes the phone number and with two
 * one-shot commands, one for each button, which the sheet observes.
 */
package com.pelratra.android.login.phone.delete

import android.app.Application
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent

class DeletePhoneNumberViewModel(
    app: Application,
    phoneNumber: String,
) : BaseViewModel(app) {

    // labels
    val label1Text: String = getString(
        R.string.DELETE_PHONE_NUMBER_LABEL_1,
        phoneNumber,
    )

    // closing dialog command
    val closeDialogCommand = SingleLiveEvent<Unit>()

    // deleting phone number command
    val deletePhoneNumberCommand = SingleLiveEvent<Unit>()

    // event listeners
    fun onDeclineClicked() = closeDialogCommand.call()
    /**
     * Only emits the command; the deletion request itself is made by the sheet's observer.
     */
    fun onConfirmClicked() = deletePhoneNumberCommand.call()
}
