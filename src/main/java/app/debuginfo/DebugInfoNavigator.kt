/*
 * Turns debug info actions into Navigation component moves from the debug summary screen. navigate
 * returns true only for the three FromDebugInfo actions it matches. For any other action it
 * returns false and does not touch the controller.
 */
package app.debuginfo

import androidx.navigation.NavController
import navigation.NavigationAction
import navigation.Navigator
import navigation.navigateSafe
import com.pelratra.android.admin.debuginfo.DebugInfoSummaryDirections

class DebugInfoNavigator : Navigator {
    /**
     * Suppressed because each matched branch returns early instead of falling through.
     */
    @Suppress("ReturnCount")
    override fun navigate(navController: NavController, action: NavigationAction): Boolean {
        // The checks do not overlap, since each one tests a distinct class, so their order does
        // not change the result.
        if (action is DebugInfoAction.FromDebugInfo.ToDebugInfoDetails) {
            navController.navigateSafe(
                DebugInfoSummaryDirections.actionInfoSummaryToInfoDetails(
                    action.title,
                    action.details
                )
            )
            return true
        }

        if (action is DebugInfoAction.FromDebugInfo.ToLogcat) {
            navController.navigateSafe(DebugInfoSummaryDirections.actionInfoSummaryToLogCat())
            return true
        }

        if (action is DebugInfoAction.FromDebugInfo.ToDebugInfoEditableDetails) {
            navController.navigateSafe(
                DebugInfoSummaryDirections.actionInfoSummaryToInfoEditableDetails(
                    action.title,
                    action.details,
                    action.isNumber,
                    action.requestKey
                )
            )
            return true
        }

        return false
    }
}
