/*
 * Queues the search-expired dialog as a pending action on the activity; an activity that is not a
 * PendingActionActivity gets no dialog.
 */
package com.pelratra.android.errors

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.elvavo.service.SearchExpiredDialog
import pendingaction.PendingActionActivity

object ShowSearchExpiredDialogAction : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        if (activity is PendingActionActivity) {
            activity.addPendingAction { SearchExpiredDialog.showWith(activity.supportFragmentManager) }
        }
    }

}
