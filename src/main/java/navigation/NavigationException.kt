package navigation

import androidx.navigation.NavController

/**
 * Thrown when no navigator handles [action] on [navController].
 */
class NavigationException(
    navController: NavController,
    val action: NavigationAction,
) : IllegalStateException(
    "No navigator handles ${action.name} from destination ${navController.currentDestination?.displayName}"
)
