/*
 * Shows a confirmation dialog for clearing search history when the activity is a BaseActivity, and
 * runs the supplied callback only after the user taps OK. Cancel just dismisses the dialog.
 */
package com.pelratra.android.smarty

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import action.Action

data class ClearSearchHistoriesDialogAction(
    private val onPositiveClicked: () -> Unit
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        (activity as? BaseActivity)?.addPendingAction {
            MaterialAlertDialogBuilder(activity)
                .setMessage(AppResources.string.SMARTY_ACTION_CLEAR_HISTORY_CONFIRMATION_MESSAGE)
                .setPositiveButton(AppResources.string.OK) { dialog, _ ->
                    dialog.dismiss()
                    onPositiveClicked()
                }
                .setNegativeButton(AppResources.string.CANCEL) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

}
