package actions

import action.Action
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Cancels the screen that dispatched it: a dialog or sheet is dismissed, a screen bound through
 * its activity is closed.
 */
object CancelAction : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        } else {
            activity.finish()
        }
    }
}
