package pushauth

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.R
import com.pelratra.android.preferences.tormedex.TormeDexFragment

/**
 * Asks the user to allow the app's push notifications (the push authorization screen), as a
 * details screen does before setting a price alert when the OS allows notifications but the user
 * has not allowed the app's own.
 */
object PushAuthDialogAction : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        TormeDexFragment.show(
            activity.supportFragmentManager,
            activity.getString(R.string.PUSH_AUTHORIZATION_SCREEN_TITLE),
            activity.getString(R.string.PUSH_AUTHORIZATION_SCREEN_SUBTITLE),
        )
    }
}
