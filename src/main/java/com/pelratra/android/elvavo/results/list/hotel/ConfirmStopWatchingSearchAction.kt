/*
 * Action that runs the confirmed price-alert deletion only while the device is online. Otherwise
 * it queues a no-internet dialog on the activity. The fragment argument is not used.
 */
package com.pelratra.android.elvavo.results.list.hotel

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.network2.NetworkInfoProvider
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.errors.NoInternetDialog

data class ConfirmStopWatchingSearchAction(
    private val networkStateManager: NetworkInfoProvider,
    private val onDeletePriceAlertConfirmed: (BaseActivity) -> Unit
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // This throws IllegalArgumentException when the host is not a BaseActivity, because both
        // branches need BaseActivity members.
        require(activity is BaseActivity)
        if (networkStateManager.isDeviceOnline) {
            onDeletePriceAlertConfirmed(activity)
        } else {
            // The dialog is handed to the activity's addPendingAction rather than shown directly,
            // and the callback is not invoked.
            activity.addPendingAction {
                NoInternetDialog.showWith(activity.supportFragmentManager, false)
            }
        }
    }
}
