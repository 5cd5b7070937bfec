package navigation

import androidx.navigation.NavController

/**
 * Carries out the navigation actions it knows on [NavController].
 */
interface Navigator {

    /**
     * Returns true when this navigator handled [action], false when it does not know it, so that
     * another navigator can be asked.
     */
    fun navigate(navController: NavController, action: NavigationAction): Boolean
}
