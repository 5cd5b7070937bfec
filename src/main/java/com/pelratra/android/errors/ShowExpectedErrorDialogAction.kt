/*
 * Queues an ExpectedErrorDialog with the given message through the activity's pending-action
 * mechanism. Nothing happens unless the activity is a PendingActionActivity and no fragment with
 * the dialog's tag is found at execute time.
 */
package com.pelratra.android.errors

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import pendingaction.PendingActionActivity

/**
 * Shows an [ExpectedErrorDialog] with the given message.
 */
data class ShowExpectedErrorDialogAction(private val message: CharSequence) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        if (activity is PendingActionActivity && !isDialogOnScreen(activity)) {
            activity.addPendingAction { 
                ExpectedErrorDialog.withMessage(message).show(activity.supportFragmentManager, "ExpectedErrorDialog.TAG") 
            }
        }
    }

    private fun isDialogOnScreen(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("ExpectedErrorDialog.TAG") != null

}
