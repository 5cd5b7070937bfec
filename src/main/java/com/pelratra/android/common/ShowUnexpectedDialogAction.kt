package com.pelratra.android.common

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger
import com.pelratra.android.errors.UnexpectedErrorDialog

/**
 * Action to show the dialog about unexpected error in app.
 *
 * @param isActivityToBeClosed flag whether the activity is to be closed after showing the dialog
 */
class ShowUnexpectedDialogAction(private val isActivityToBeClosed: Boolean = false) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // The builder needs a BaseActivity; any other activity only logs an error and no dialog is
        // shown.
        if (activity is BaseActivity) {
            UnexpectedErrorDialog.Builder(activity)
                .setFinishActivityOnClose(isActivityToBeClosed)
                .showWithPendingAction()
        } else {
            Logger.error(null, "ShowUnexpectedDialogAction: activity is not BaseActivity")
        }
    }
}
