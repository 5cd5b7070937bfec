/*
 * The number is fixed at construction, so every run of one instance dials the same number.
 */
package navigation

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.util.DialerLauncher

/** Opens the dialer with [phoneNumber]. */
class DialAction(
    private val dialerLauncher: DialerLauncher,
    private val phoneNumber: String,
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // Only the activity is passed on; the fragment argument goes unused.
        dialerLauncher.startDialer(activity, phoneNumber)
    }
}
