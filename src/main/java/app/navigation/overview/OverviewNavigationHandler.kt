/*
 * Routes admin overview navigation actions to their screens. Each of the four recognized action
 * types calls navigateSafe on the given NavController with the matching AdminOverviewNavigation
 * direction.
 */
package app.navigation.overview

import androidx.navigation.NavController
import com.pelratra.android.admin.overview.AdminOverviewNavigation
import navigation.NavigationAction
import navigation.Navigator
import navigation.navigateSafe

class OverviewNavigationHandler : Navigator {
    override fun navigate(navController: NavController, action: NavigationAction): Boolean {
        // Returning true reports that the action was handled. Any other action returns false
        // without touching the NavController.
        return when (action) {
            is OverviewNavigationDirections.Actions.ToDeeplinkTesting -> {
                navController.navigateSafe(AdminOverviewNavigation.actionOverviewToDeeplinkTesting())
                true
            }
            is OverviewNavigationDirections.Actions.ToDebugInfo -> {
                navController.navigateSafe(AdminOverviewNavigation.actionOverviewToDebugInfo())
                true
            }
            is OverviewNavigationDirections.Actions.ToLannenexEvents -> {
                navController.navigateSafe(AdminOverviewNavigation.actionOverviewToLannenexEvents())
                true
            }
            is OverviewNavigationDirections.Actions.ToExceptionsTool -> {
                navController.navigateSafe(AdminOverviewNavigation.actionOverviewToExceptionsTool())
                true
            }
            else -> false
        }
    }
}
