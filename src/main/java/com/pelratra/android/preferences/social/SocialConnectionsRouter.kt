/*
 * Declares the screen actions the social connections code can request: a sign-in gate taking three
 * suspend callbacks that default to no-ops, error and no-internet dialogs, login and token
 * screens, and unlink confirmations.
 */
package com.pelratra.android.preferences.social

import android.content.Intent
import com.pelratra.android.common.view.BaseActivity

interface SocialConnectionsRouter {

    fun gateSignInIfNeeded(
        preGateAction: suspend () -> Unit = { },
        successAction: suspend () -> Unit = { },
        failureCleanupAction: suspend () -> Unit = { }
    )

    fun showErrorDialog(message: String)
    fun showErrorFromThrowable(throwable: Throwable)
    fun showGoogleLoginDialog(intent: Intent)
    fun showNaverLoginDialog(intentFactory: (BaseActivity) -> Intent)
    fun showNoInternetDialog()
    fun showRequestGoogleTokenDialog(intent: Intent)

    fun showUnexpectedErrorDialog()
    fun showUnlinkGoogleConfirmationDialog()
    fun showUnlinkNaverConfirmationDialog()
}
