/*
 * Dispatches navigation actions. Back and deep-link actions are handled directly on the
 * NavController. Every other action is offered to the wrapped navigators in list order until one
 * accepts it. If none accepts, a NavigationException is thrown, so false can only come from a
 * failed back pop.
 */
package com.pelratra.android.navigation

import android.os.Bundle
import androidx.navigation.NavController
import navigation.NavigateBackAction
import navigation.NavigateDeepLinkAction
import navigation.NavigationAction
import navigation.NavigationException
import navigation.Navigator
import org.koin.core.component.KoinComponent

class CompositeNavigator(
    private val navigators: List<Navigator>
) : Navigator, KoinComponent {

    override fun navigate(
        navController: NavController,
        action: NavigationAction
    ): Boolean {

        return when (action) {
            is NavigateBackAction -> navigateBack(action, navController)
            is NavigateDeepLinkAction -> {
                navigateToDeepLink(action, navController)
                true
            }
            else -> navigators.any { it.navigate(navController, action) }
                .takeIf { it }
                ?: throw NavigationException(navController, action)
        }
    }

    private fun navigateBack(
        action: NavigateBackAction,
        navController: NavController
    ) : Boolean {
        // This has to run before popBackStack, because afterwards currentBackStackEntry refers to
        // a different entry.
        action.bundle?.let {
            saveBackStackEntry(navController, it)
        }
        // The result is false when there is nothing left to pop.
        return navController.popBackStack()
    }

    private fun navigateToDeepLink(
        action: NavigateDeepLinkAction,
        navController: NavController
    ) {
        navController.navigate(action.navDeepLinkRequest)
    }

    private fun saveBackStackEntry(navController: NavController, bundle: Bundle?) {
        bundle?.let { navBundle ->
            navController.currentBackStackEntry?.savedStateHandle?.set("NAVIGATION_BUNDLE", navBundle)
        }
    }
}
