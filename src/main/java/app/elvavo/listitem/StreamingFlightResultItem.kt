/*
 * Turns one saved flight result into ready display values for a list row. The constructor does all
 * the work: it maps legs, formats the price and picks the background and badge states from the
 * trip details. The layout is bound through bindingGenerator. User taps go back through two
 * callbacks, one to open the result and one to remove the saved event.
 */
package app.elvavo.listitem

import android.content.Context
import android.view.View
import app.ixmetra.card.CarResultSaveCallbacks
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel
import com.pelratra.android.trips.models.details.events.TransitDetails

class StreamingFlightResultItem(
    context: Context,
    private val details: TransitDetails,
    private val request: StreamingFlightSearchRequest,
    val tripId: String,
    isLastItemInGroup: Boolean,
    private val resultPosition: Int?,
    val businessTripBadgeViewModel: ApprovalBadgeState,
    isPwCCartEnabled: Boolean,
    private val onItemClicked: (StreamingFlightSearchRequest, String) -> Unit,
    private val deleteSavedEvent: (String?, String?, String, Int?,Int?) -> Unit,
) : AdapterItem, CarResultSaveCallbacks {

    /**
     * A new generator is built on every read, pairing the row layout resource with a fixed
     * integer.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.saved_elvavo_flights_results_listitem_searchresult_content,
            56,
        )

    /**
     * This is the same result id that onResultClick passes back, which ties the row to its result.
     */
    override val itemId: String
        get() = details.resultId


    /**
     * Only the last row in a group gets the bottom-corner drawable; every other row gets the plain
     * white color.
     */
    val backgroundDrawableRes =
        if (isLastItemInGroup) R.drawable.bg_white_bottom_button_corner_radius else R.color.background_white
    val businessBadgeViewModel: ApprovalBadgeState = businessTripBadgeViewModel
    /**
     * Each leg becomes its own view model, built once here, so the list shows the legs as they
     * were when the item was constructed.
     */
    val legs: List<TransitLegItemViewModel> = details.legs.map { TransitLegItemViewModel(context, details, it) }
    /**
     * The total for all travelers is formatted once in the result's currency; it is not recomputed
     * afterwards.
     */
    val priceText: String = PriceDisplayMode.getRoundedPriceDisplay(
        context,
        details.priceForAllTravelers,
        details.currencyCode
    )
    val fareFamilyBadgeText: String = details.cabinClassCode
    val fareFamilyBadgeVisible: Boolean = false
    val hackerFareBadgeText: String = ""
    val hackerFareBadgeVisible: Boolean = false
    val airlineNameTextContent: String = details.airlineName
    val airlineNameHighlightedContent: String = details.airlineName
    val airlineNameHighlightedContentStyle = R.style.AirlineName
    val sponsoredBadgeVisible: Boolean = false
    val savedBadgeDrawable: Int = PriceAlertIcon.SAVED_SEARCH_DETAIL.icon
    val savedBadgeContentDescription: String =
        context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message)
    /**
     * The saved badge shows only while the cart flag is off; for example, a true flag gives false
     * here.
     */
    val savedBadgeVisible: Boolean = !isPwCCartEnabled

    fun onResultClick() {
        onItemClicked(request, details.resultId)
    }

    /**
     * The view argument is not read. The callback gets two nulls first, then the trip id, the
     * event id and the row position.
     */
    fun onSavedBadgeClicked(view: View) {
        deleteSavedEvent(null,null,tripId, details.tripEventId,resultPosition)
    }
}
