/*
 * Shows a confirmation dialog for clearing recent locations and calls the supplied callback only
 * when the user confirms. The dialog is queued through BaseActivity.addPendingAction rather than
 * shown at once, the fragment argument is not used, and any other activity type gets no dialog.
 */
package com.pelratra.android.smarty

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity

data class ClearRecentLocationsDialogAction(
    private val onPositiveClicked: () -> Unit
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        if (activity is BaseActivity) {
            activity.addPendingAction {
                MaterialAlertDialogBuilder(activity)
                    .setMessage(R.string.SMARTY_ACTION_CLEAR_RECENT_LOCATION_CONFIRMATION_MESSAGE)
                    .setPositiveButton(R.string.OK) { dialog, _ ->
                        dialog.dismiss()
                        // The dialog is dismissed before the callback runs, and the cancel button
                        // only dismisses, so cancelling never calls the callback.
                        onPositiveClicked()
                    }
                    .setNegativeButton(R.string.CANCEL) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        }
    }
}
