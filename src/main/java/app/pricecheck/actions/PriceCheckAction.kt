/*
 * Defines the price check feature's navigation actions as a sealed hierarchy. Each action carries
 * a fixed name string and the arguments its destination needs, and PriceCheckActionNavigator
 * matches on these types to pick the destination.
 */
package app.pricecheck.actions

import android.net.Uri
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import navigation.NavigationAction

sealed interface PriceCheckAction : NavigationAction {
    override val name: String

    sealed interface PriceCheckNavigationAction : PriceCheckAction {
        override val name: String

        /**
         * sharedUri defaults to null and is passed unchanged as the destination argument.
         */
        class PriceCheckImageUpload(val sharedUri: Uri? = null) : PriceCheckNavigationAction {
            override val name: String = "PriceCheckActions.FromAnywhere.ToPriceCheckImageUpload"
        }

        data class ToPriceCheckError(val title: String?, val description: String?, val searchFormContext: FlightSearchFormContext?) : PriceCheckAction {
            override val name: String = "PriceCheckActions.FromPriceCheck.ToPriceCheckError"
        }
    }
}
