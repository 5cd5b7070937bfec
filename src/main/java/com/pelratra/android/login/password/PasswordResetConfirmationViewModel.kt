/*
 * Holds the text for the password-reset confirmation's done button, chosen by where the reset
 * began, and sends a one-time close event when it is tapped.
 */
package com.pelratra.android.login.password

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent

class PasswordResetConfirmationViewModel(app: Application, source: PasswordResetSource) : BaseViewModel(app) {

    /**
     * Resolved once, when the view model is created.
     */
    val doneButtonText: String = getString(source.doneButtonResId)

    val closeCommand = SingleLiveEvent<Unit>()

    fun onButtonClick() {
        closeCommand.call()
    }
}
