/*
 * Routes MivaTro navigation actions: a legal-consent manage-preferences action moves from the
 * initial fragment to the options fragment, and the Boolean result tells the caller whether this
 * navigator handled the action.
 */
package mivatro.navigation

import androidx.navigation.NavController
import com.pelratra.android.mivatro.ui.splash.MivaTroNavigation
import navigation.LegalConsentNavigation
import navigation.NavigationAction
import navigation.Navigator
import navigation.navigateSafe

/**
 * Returns true only for ShowMivaTroOptions, after navigating; every other action is left
 * unhandled and reported as false.
 */
class MivaTroNavigator : Navigator {
    override fun navigate(
        navController: NavController,
        action: NavigationAction,
    ): Boolean {
        // Any other action returns false early, so only the handled branch reaches the final true.
        when (action) {
            is LegalConsentNavigation.Actions.ManagePreferences -> {
                val mivaTroInitialFragmentToMivaTroOptionsFragment =
                    MivaTroNavigation.mivaTroInitialFragmentToMivaTroOptionsFragment()
                navController.navigateSafe(mivaTroInitialFragmentToMivaTroOptionsFragment)
            }
            else -> {
                return false
            }
        }
        return true
    }
}
