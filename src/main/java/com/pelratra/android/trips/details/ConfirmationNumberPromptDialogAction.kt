/*
 * Action that shows the confirmation number prompt for the trip event it holds, through the host
 * activity's doIfOnline block.
 */
package com.pelratra.android.trips.details

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.view.BaseActivity

/**
 * An action to execute when the confirmation number dialog should be shown.
 */
data class ConfirmationNumberPromptDialogAction(
    private val tripEventId: Int
) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // Throws IllegalArgumentException for any other host, and smart-casts activity so
        // doIfOnline is reachable.
        require(activity is BaseActivity)
        activity.doIfOnline {
            ConfirmationNumberPromptDialogFragment.show(
                activity.supportFragmentManager, tripEventId
            )
        }
    }
}
