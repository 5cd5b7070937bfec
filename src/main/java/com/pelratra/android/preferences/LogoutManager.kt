/*
 * Asks the user to confirm sign-out in a dialog and, once confirmed, signs out in the background.
 * confirmLogout builds the dialog, and AppConfiguration decides both the builder class and whether
 * the question appears as title or message. The positive button calls performLogout. That method
 * runs in the activity's lifecycleScope on the IO dispatcher. It clears stored credentials through
 * Credential Manager, logs out through LoginController, and then records a sign-out event built
 * from the activity's info.
 */
package com.pelratra.android.preferences

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.ClearCredentialException
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.logout.LogoutConfirmation
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog.BrandAwareAlertDialogBuilder
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.core.coroutines.CoroutineDispatchers
import schedulers.SchedulersProvider
import explore.search.AccountTracker
import kotlinx.coroutines.launch

/**
 * Controller responsible for processing logout events, presenting UX alerts and logging analytics.
 */
class LogoutManager(
    val buildConfigHelper: AppConfiguration,
    val loginController: LoginController,
    val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    val lannenexLoginTracker: AccountTracker,
    val schedulersProvider: SchedulersProvider,
    val coroutineDispatchers: CoroutineDispatchers,
) : LogoutConfirmation {
    /**
     * Shows the dialog with the default sign-out question and no Cancel listener.
     */
    override fun confirmLogout(activity: FragmentActivity?) {
        confirmLogout(activity, null, null)
    }

    override fun confirmLogout(
        activity: FragmentActivity?,
        messageId: Int?,
        listener: DialogInterface.OnClickListener?,
    ) {
        // Returns without showing anything when there is no activity or it is finishing, so no
        // dialog is attached to a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return
        }

        val builder: AlertDialog.Builder = if (buildConfigHelper.isMomondo) {
            BrandAwareAlertDialogBuilder(activity)
        } else {
            AlertDialog.Builder(activity)
        }
        // A null messageId falls back to the standard sign-out question.
        val questionTextResId = messageId ?: AppResources.StringResources.SIGN_OUT_DIALOG_LABEL_SIGN_OUT_QUESTION

        // The same flag that picks the builder also decides whether the question goes in the title
        // or in the message body.
        if (buildConfigHelper.isMomondo) {
            builder.setTitle(questionTextResId)
        } else {
            builder.setMessage(questionTextResId)
        }

        // The caller's listener is attached only to Cancel. Confirming always goes to
        // performLogout, and the listener is not told about it.
        builder.setNegativeButton(AppResources.StringResources.CANCEL, listener)
            .setPositiveButton(
                AppResources.StringResources.SIGN_OUT_DIALOG_LABEL_SIGN_OUT_CONFIRM,
            ) { dialog, which -> performLogout(activity) }
            .show()
    }

    private fun performLogout(activity: FragmentActivity) {
        // clearCredentialState is a suspend function, which is why this runs in a coroutine. The
        // IO dispatcher keeps the work off the main thread, and the lifecycle scope cancels it if
        // the activity is destroyed.
        activity.lifecycleScope.launch(coroutineDispatchers.io) {
            try {
                // Credentials are cleared first; if this throws ClearCredentialException, the
                // error is logged and logout and tracking still run.
                try {
                    CredentialManager.create(activity).clearCredentialState(
                        ClearCredentialStateRequest(),
                    )
                } catch (e: ClearCredentialException) {
                    Logger.error(null, "Failed to clear credential state", e)
                }
                // Tracking runs only if logout returns normally, because an exception here skips
                // straight to the outer catch.
                loginController.logout(false)
                val lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity)
                lannenexLoginTracker.trackSignOutSucceeded(lannenexActivityInfo)
            } catch (e: ClearCredentialException) {
                Logger.error(null, "Failed to clear credential state", e)
            } catch (e: Exception) {
                Logger.error(null, "Failed to logout", e)
            }
        }
    }
}
