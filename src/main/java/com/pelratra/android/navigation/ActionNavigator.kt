/*
 * Turns cross-module navigation actions into generated navigation directions and runs them on the
 * given NavController. Any other action type is declined by returning false before anything is
 * navigated, so a composite caller can offer it to another navigator.
 */
package com.pelratra.android.navigation

import androidx.navigation.NavController
import com.pelratra.android.ActionDirections
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import navigation.NavigationAction
import navigation.Navigator
import navigation.navigateSafe

class ActionNavigator : Navigator {
    override fun navigate(
        navController: NavController,
        action: NavigationAction
    ): Boolean {
        // Each branch pairs its directions with null options, so navigateSafe is always called
        // without custom NavOptions.
        val (directions, navOptions) = when (action) {
            is CrossModuleAction -> {
                val destinationData = when (action) {
                    is CrossModuleAction.ShowNotificationCenterAction ->
                        ActionDirections.actionToNotificationCenter(action.filter as? AccountNotificationFilter) to null
                    is CrossModuleAction.PriceCheckAction ->
                        ActionDirections.actionToPriceCheck(action.uri) to null
                    is CrossModuleAction.ExploreAction ->
                        (ActionDirections.actionToExplore(action.request).takeIf { action.restoreState }
                            ?: ActionDirections.actionToExploreStateLess(action.request)) to null
                    CrossModuleAction.ProfileAction ->
                        ActionDirections.actionToProfile() to null
                    is CrossModuleAction.TripsAction ->
                        ActionDirections.actionToTrips(action.showSessionInvalidPrompt) to null
                    CrossModuleAction.FrontDoorAction ->
                        ActionDirections.actionToFrontDoor() to null
                    CrossModuleAction.MivaTroAction ->
                        ActionDirections.actionMivaTroProfile() to null
                }
                destinationData
            }
            else -> return false
        }

        navController.navigateSafe(directions, navOptions)
        // The result is true once navigateSafe has been called, whatever that call did.
        return true
    }
}
