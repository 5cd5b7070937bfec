package actions

import action.Action
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The user answered the consent screen (accepted all or declined the non-necessary categories):
 * the consent popup closes with a success result.
 */
object ConsentAccepted : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
