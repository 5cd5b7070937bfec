package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.pelratra.android.core.util.Logger

/** Key of the result bundle kept in a back stack entry's saved state. */
private const val NAVIGATION_BUNDLE = "NAVIGATION_BUNDLE"

/**
 * Navigates along [directions] only when the current destination (or the graph around it) has
 * that action. A second tap that arrives after the first one already left the destination is
 * then ignored, where a plain navigate() would throw.
 */
fun NavController.navigateSafe(directions: NavDirections, navOptions: NavOptions? = null) {
    val current = currentDestination
    if (current?.getAction(directions.actionId) != null) {
        navigate(directions, navOptions)
    } else {
        Logger.warn("Navigation", "Action ${directions.actionId} not found from destination ${current?.displayName}, ignored")
    }
}

/** True when the destination shown is the start destination of the navigation graph. */
fun NavController.isStartDestination(): Boolean {
    val current = currentDestination ?: return false
    return current.id == graph.startDestinationId
}

private fun Fragment.findNavControllerOrNull(): NavController? =
    try {
        NavHostFragment.findNavController(this)
    } catch (e: IllegalStateException) {
        null
    }

/**
 * Leaves this screen: pops it off the navigation back stack, or finishes the activity when there
 * is nothing to go back to.
 */
fun Fragment.navigateBack() {
    val popped = findNavControllerOrNull()?.popBackStack() ?: false
    if (!popped) {
        activity?.finish()
    }
}

/**
 * Carries out a navigation [action] sent by this fragment's view model, through [navigator]. A
 * back action with nothing left to go back to finishes the activity.
 */
fun Fragment.onNavigation(navigator: Navigator, action: NavigationAction) {
    val navController = findNavControllerOrNull()
    val handled = navController != null && navigator.navigate(navController, action)
    if (!handled && action is NavigateBackAction) {
        activity?.finish()
    }
}

/**
 * The result bundle handed back to this fragment's destination by a screen that navigated back
 * to it, or null when the fragment is not in a navigation graph.
 */
fun Fragment.getBackStackLiveData(): MutableLiveData<Bundle>? =
    findNavControllerOrNull()?.currentBackStackEntry?.savedStateHandle?.getLiveData(NAVIGATION_BUNDLE)

/**
 * Replaces the result bundle of this fragment's destination with an empty one, once it has been
 * handled.
 */
fun Fragment.clearBackStackLiveData() {
    findNavControllerOrNull()?.currentBackStackEntry?.savedStateHandle?.set(NAVIGATION_BUNDLE, Bundle())
}
