/*
 * Carries out the router actions on a BaseActivity held through a weak reference, with network
 * state and the auto-login gate injected through Koin. Each action first resolves the activity and
 * then does one of two things. It either starts a login or token screen for a result, using a
 * request code read from integer resources, or it shows a dialog. Unlink confirmations use the
 * activity's tag constants, so their answers return through the activity's dialog callbacks.
 */
package com.pelratra.android.preferences.social

import android.content.Intent
import androidx.annotation.StringRes
import app.network2.NetworkInfoProvider
import app.user2.AccountAlreadyLinkedException
import app.user2.UserSessionException
import com.pelratra.android.AppResources
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.android.trips.dialogs.TripsConfirmationDialog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

internal class SocialConnectionsRouterImpl(
    activity: BaseActivity
) : SocialConnectionsRouter, KoinComponent {

    /**
     * The weak reference keeps the router from holding a finished activity in memory.
     */
    private val activityWeakRef = WeakReference<BaseActivity?>(activity)
    private val networkStateManager: NetworkInfoProvider by inject()
    private val autoLoginGate: AutoLoginGate by inject()

    /**
     * The `!!` throws NullPointerException once the activity has been collected, so any action
     * called after that crashes instead of silently doing nothing.
     */
    private fun WeakReference<BaseActivity?>.getOrCrash(): BaseActivity = this.get()!!

    override fun gateSignInIfNeeded(
        preGateAction: suspend () -> Unit,
        successAction: suspend () -> Unit,
        failureCleanupAction: suspend () -> Unit
    ) {
        val activity = activityWeakRef.getOrCrash()
        autoLoginGate.gateAutoLoginIfNeeded(
            activity = activity,
            preGateAction = preGateAction,
            successAction = successAction,
            failureCleanupAction = failureCleanupAction
        )
    }

    override fun showErrorDialog(message: String) {
        val activity = activityWeakRef.getOrCrash()
        ExpectedErrorDialog.Builder(activity)
            .setMessage(message)
            .showWithPendingAction()
    }

    override fun showErrorFromThrowable(throwable: Throwable) {
        // Every throwable is logged first, whichever dialog follows.
        Logger.crashlytics(throwable)
        val activity = activityWeakRef.getOrCrash()
        // Order matters here. The two known exception types are checked before the offline state,
        // so an AccountAlreadyLinkedException raised while offline still shows the already-linked
        // message. Only other errors reach the offline check and, failing that, the unexpected
        // error dialog.
        when {
            throwable is AccountAlreadyLinkedException -> {
                val message = activity.getString(
                    AppResources.StringResources.SOCIAL_CONNECTIONS_ACCOUNT_ALREADY_LINKED_ERROR,
                    activity.getString(AppResources.StringResources.BRAND_NAME)
                )
                showErrorDialog(message)
            }
            throwable is UserSessionException -> {
                val message = activity.getString(
                    AppResources.StringResources.SOCIAL_CONNECTIONS_VERIFY_ACCOUNT_ERROR,
                    activity.getString(AppResources.StringResources.BRAND_NAME)
                )
                showErrorDialog(message)
            }
            networkStateManager.isDeviceOffline -> {
                showNoInternetDialog()
            }
            else -> {
                showUnexpectedErrorDialog()
            }
        }
    }

    override fun showGoogleLoginDialog(intent: Intent) {
        with(activityWeakRef.getOrCrash()) {
            // The activity forwards the result carrying this request code to its view model.
            startActivityForResult(
                intent,
                applicationContext.resources.getInteger(AppResources.IntegerIds.REQUEST_CODE_PICK_GOOGLE_ACCOUNT)
            )
        }
    }

    override fun showNaverLoginDialog(intentFactory: (BaseActivity) -> Intent) {
        with(activityWeakRef.getOrCrash()) {
            val resources = applicationContext.resources
            // The factory receives the live activity, so the caller can build the intent with it
            // as context.
            startActivityForResult(
                intentFactory(this),
                resources.getInteger(AppResources.IntegerIds.REQUEST_CODE_PICK_NAVER_LOGIN)
            )
        }
    }

    override fun showNoInternetDialog() {
        with(activityWeakRef.getOrCrash()) {
            // Inside with, a member of the activity with this name takes precedence over this
            // router's own method.
            showNoInternetDialog()
        }
    }

    override fun showRequestGoogleTokenDialog(intent: Intent) {
        with(activityWeakRef.getOrCrash()) {
            startActivityForResult(
                intent,
                applicationContext.resources.getInteger(AppResources.IntegerIds.REQUEST_CODE_TOKEN_AUTH)
            )
        }
    }

    override fun showUnexpectedErrorDialog() {
        with(activityWeakRef.getOrCrash()) {
            // With setFinishActivityOnClose(true), an unexpected error ends the screen once the
            // dialog is closed.
            UnexpectedErrorDialog.Builder(this).setFinishActivityOnClose(true).showWithPendingAction()
        }
    }

    override fun showUnlinkGoogleConfirmationDialog() {
        showConfirmationDialog(
            activity = activityWeakRef.getOrCrash(),
            message = AppResources.StringResources.SOCIAL_CONNECTIONS_UNLINK_GOOGLE_CONFIRMATION_DIALOG_MESSAGE,
            tag = SocialConnectionsActivity.TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG
        )
    }

    override fun showUnlinkNaverConfirmationDialog() {
        showConfirmationDialog(
            activity = activityWeakRef.getOrCrash(),
            message = AppResources.StringResources.SOCIAL_CONNECTIONS_UNLINK_NAVER_CONFIRMATION_DIALOG_MESSAGE,
            tag = SocialConnectionsActivity.TAG_UNLINK_NAVER_CONFIRMATION_DIALOG
        )
    }

    private fun showConfirmationDialog(
        activity: BaseActivity,
        @StringRes message: Int,
        tag: String
    ) {
        // The dialog is built and shown inside a pending action on the activity. The brand name
        // fills the message's format argument, and the same unlink string is passed as both the
        // first and third argument.
        activity.addPendingAction {
            val dialog = TripsConfirmationDialog.newInstance(
                activity.resources.getString(AppResources.StringResources.SOCIAL_CONNECTIONS_UNLINK),
                activity.resources.getString(message, activity.resources.getString(AppResources.StringResources.BRAND_NAME)),
                activity.resources.getString(AppResources.StringResources.SOCIAL_CONNECTIONS_UNLINK)
            )
            // The tag tells the activity's OK and cancel callbacks which unlink the answer belongs
            // to.
            dialog.show(activity.supportFragmentManager, tag)
        }
    }
}
