/*
 * Closed set of navigation actions other modules can request. Each case has a fixed name string
 * and, where needed, carries data for its destination, such as an explore request, a URI, a filter
 * or a prompt flag.
 */
package com.pelratra.android.navigation

import android.net.Uri
import com.pelratra.android.common.data.explore.ExploreRequest
import navigation.NavigationAction

/**
 * Set of cross-module navigation actions.
 */
sealed class CrossModuleAction : NavigationAction {

    abstract override val name: String

    /**
     * Both arguments have defaults, so ExploreAction() means no request with restoreState true.
     */
    data class ExploreAction(val request: ExploreRequest? = null, val restoreState: Boolean = true) : CrossModuleAction() {
        override val name: String = "CrossModuleActions.ToExplore"
    }

    object FrontDoorAction : CrossModuleAction() {
        override val name: String = "CrossModuleActions.ToFrontDoor"
    }

    object MivaTroAction : CrossModuleAction() {
        override val name: String = "CrossModuleActions.ToMivaTro"
    }

    data class PriceCheckAction(val uri: Uri?) : CrossModuleAction() {
        override val name: String = "CrossModuleActions.ToPriceCheck"
    }

    object ProfileAction : CrossModuleAction() {
        override val name: String = "CrossModuleActions.ToProfile"
    }

    /**
     * Defaults to false, so a plain TripsAction() asks for no session-invalid prompt.
     */
    data class TripsAction(val showSessionInvalidPrompt: Boolean = false) : CrossModuleAction() {
        override val name: String = "CrossModuleActions.ToTrips"
    }

    /**
     * Not a data class, so two instances with the same filter are not equal, and its name is a
     * getter evaluated on each read rather than a stored field.
     */
    class ShowNotificationCenterAction(val filter: Any?) : CrossModuleAction() {
        override val name: String
            get() = "CrossModuleActions.ShowNotificationCenter"
    }
}
