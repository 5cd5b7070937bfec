package actions

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Dispatched when a user without admin mode uses an admin option: the admin screen is closed.
 */
object NonAdminUserAction : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        activity.finish()
    }
}
