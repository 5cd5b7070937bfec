package app.navigation.overview

import navigation.NavigationAction

/**
 * The navigation of the admin overview screen to its tools; [OverviewNavigationHandler] turns
 * each action into the overview's nav action.
 */
object OverviewNavigationDirections {
    sealed interface Actions : NavigationAction {
        data object ToDebugInfo : Actions {
            override val name: String = "OverviewNavigationDirections.ToDebugInfo"
        }

        data object ToDeeplinkTesting : Actions {
            override val name: String = "OverviewNavigationDirections.ToDeeplinkTesting"
        }

        data object ToExceptionsTool : Actions {
            override val name: String = "OverviewNavigationDirections.ToExceptionsTool"
        }

        data object ToLannenexEvents : Actions {
            override val name: String = "OverviewNavigationDirections.ToLannenexEvents"
        }
    }
}
