/*
 * Observer that runs each emitted Action against the activity and nullable fragment it captured at
 * construction.
 */
package action

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

class ActionObserver(private val activity: FragmentActivity, private val fragment: Fragment?) : Observer<Action> {
    override fun onChanged(value: Action) {
        value.execute(activity, fragment)
    }
}
