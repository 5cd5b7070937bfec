package navigation

import androidx.navigation.NavDeepLinkRequest

/**
 * Go to the destination of the navigation graph that matches [navDeepLinkRequest].
 */
data class NavigateDeepLinkAction(val navDeepLinkRequest: NavDeepLinkRequest) : NavigationAction {
    override val name: String = "NavigationActions.DeepLink"
}
