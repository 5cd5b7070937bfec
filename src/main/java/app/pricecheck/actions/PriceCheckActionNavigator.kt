/*
 * Maps price check actions to generated navigation directions, performs the navigation and reports
 * whether the action was handled.
 */
package app.pricecheck.actions

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.pelratra.android.ActionDirections
import com.pelratra.android.pricecheck.PriceCheckFragmentDirections
import navigation.NavigationAction
import navigation.Navigator
import navigation.navigateSafe

/** Navigator for all actions related to Price Check feature */
class PriceCheckActionNavigator : Navigator {
    /**
     * Returns true only for the two price check action types. Any other action yields null, skips
     * navigation and returns false. Navigation goes through navigateSafe with NavOptions built
     * from an empty builder.
     */
    override fun navigate(navController: NavController, action: NavigationAction): Boolean {
        return when (action) {
            is PriceCheckAction.PriceCheckNavigationAction.PriceCheckImageUpload ->
                ActionDirections.actionToPriceCheck(action.sharedUri)
            is PriceCheckAction.PriceCheckNavigationAction.ToPriceCheckError ->
                PriceCheckFragmentDirections.actionToPriceCheckErrorFragment(action.title, action.description, action.searchFormContext)
            else -> null
        }?.also { navDirections ->
            navController.navigateSafe(navDirections, NavOptions.Builder().build())
        } != null
    }
}
