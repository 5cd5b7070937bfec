package navigation

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Closes a search form the way the back button does, so the back callbacks the screen registered
 * still run.
 */
object CloseFormAction : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
