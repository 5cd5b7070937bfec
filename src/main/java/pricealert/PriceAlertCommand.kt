/*
 * Defines the closed set of price-alert commands, all of them UiCommands, with the view-facing
 * ones in a nested sealed interface so a when over them can be exhaustive.
 * RequestNotificationPermission and ShowSignUpFromPriceAlert carry other PriceAlertCommands as
 * pending commands.
 */
package pricealert

import app.feed.DynamicUnitData
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.pricealerts.model.PriceAlertMarker
import ui.UiCommand

sealed interface PriceAlertCommand : UiCommand {

    sealed interface PriceAlertViewCommand : PriceAlertCommand {
        /**
         * A bare RefreshItems() sets isForcedUpdate to true.
         */
        data class RefreshItems(val isForcedUpdate: Boolean = true) : PriceAlertViewCommand
        data object ShowFlightVerticalForm : PriceAlertViewCommand
        data object ShowStaysVerticalForm : PriceAlertViewCommand
        data object ShowCarsVerticalForm : PriceAlertViewCommand
        /**
         * Only the marker must be given, and it may be null. Origin, destination and pending
         * commands default to null, null and an empty list.
         */
        data class RequestNotificationPermission(
            val priceAlertCreationRequest: PriceAlertMarker?,
            val origin: String? = null,
            val destination: String? = null,
            val pendingCommands: List<PriceAlertCommand> = emptyList()
        ) : PriceAlertViewCommand
        data class ShowPriceAlertSavedMessage(
            val changedData: PriceAlertChangedData
        ) : PriceAlertViewCommand

        data object ShowWishlistSavedMessage : PriceAlertViewCommand
        data class ShowSignUpFromPriceAlert(
            val pendingCommands: List<PriceAlertCommand>
        ) : PriceAlertViewCommand
        /**
         * One command type covers both states through isLoading, tied to the source unit and its
         * link action.
         */
        data class ShowPriceAlertActionLoading(
            val source: DynamicUnitData,
            val action: OpenLinkAction,
            val isLoading: Boolean
        ) : PriceAlertViewCommand

        data object OpenPriceAlerts : PriceAlertViewCommand
        /**
         * Mirrors ShowPriceAlertActionLoading but for a wishlist action.
         */
        data class ShowWishlistActionLoading(
            val source: DynamicUnitData,
            val action: OpenLinkAction,
            val isLoading: Boolean
        ) : PriceAlertViewCommand

        data class UpdateSavedWishlist(
            val source: DynamicUnitData,
            val action: OpenLinkAction,
            val isSaved: Boolean
        ) : PriceAlertViewCommand
    }
}
