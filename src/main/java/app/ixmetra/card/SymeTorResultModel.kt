package app.ixmetra.card

import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.trips.models.details.events.SymeTorDetails
import com.pelratra.android.trips.savetotrips.SavedToTripCommand
import dispatch.ActionDispatcher

/**
 * A saved ground transfer in the cart: the provider, the route, the saved price and the business
 * trip badge. A tap opens the transfer's result in its search.
 */
class SymeTorResultModel(
    private val transfer: SymeTorDetails,
    private val priceFormatter: PriceFormatter,
    val businessTripBadgeViewModel: ApprovalBadgeState,
    private val request: SymeTorSearchRequest,
    private val dispatcher: ActionDispatcher<SavedToTripCommand.SymeTor>,
) : AdapterItem {

    val providerText: String?
        get() = transfer.agencyName

    val routeText: String
        get() = "${request.departure.displayName} – ${request.destination.displayName}"

    /** The saved price for all travellers, in the transfer's currency; empty when unknown. */
    val priceText: String
        get() {
            val price = transfer.totalPrice ?: return ""
            val currency = transfer.currencyCode
            return if (currency.isNullOrEmpty()) priceFormatter.formatPriceRounded(price) else priceFormatter.formatPriceRounded(price, currency)
        }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.saved_elvavo_ground_transfer_results_list_item, BR.model)

    fun onResultClick() {
        val resultId = transfer.resultId
        dispatcher.dispatch(
            if (resultId.isNullOrEmpty()) SavedToTripCommand.SymeTor.SearchClicked(request)
            else SavedToTripCommand.SymeTor.ResultClicked(request, resultId)
        )
    }
}
