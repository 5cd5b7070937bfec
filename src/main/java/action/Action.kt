/*
 * Command run against a host activity and, when present, its fragment.
 */
package action

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun interface Action {
    fun execute(activity: FragmentActivity, fragment: Fragment?)
}
