package navigation

import android.os.Bundle

/**
 * Go back one destination, handing [bundle] to the destination that comes back when there is one.
 */
data class NavigateBackAction(val bundle: Bundle? = null) : NavigationAction {
    override val name: String = "NavigationActions.Back"
}
