/*
 * Holds the display values for one saved train result in a list and turns taps on it into commands
 * sent through a dispatcher. The public fields feed the layout, while the private ones (details,
 * trip id, search request) are used only for the item id and those commands.
 */
package saved.trains.ui

import android.view.View
import app.ixmetra.card.CarResultSaveCallbacks
import com.pelratra.android.R
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.savetotrips.SavedToTripCommand
import dispatch.ActionDispatcher

data class SavedTrainResultUiModel(
    val backgroundDrawableRes: Int,
    val priceText: CharSequence,
    val legs: List<TransitLegItemViewModel>,
    val providerText: CharSequence?,
    val isProviderVisible: Boolean,
    val carrierNameTextContent: CharSequence?,
    val carrierNameHighlightedContent: CharSequence?,
    val carrierNameHighlightedContentStyle: Int,
    val savedBadgeDrawable: Int,
    val savedBadgeContentDescription: CharSequence,
    val savedBadgeVisible: Boolean,
    val businessTripBadgeViewModel: ApprovalBadgeState?,
    private val details: TransitDetails,
    private val resultPosition: Int?,
    private val tripId: String,
    private val request: StreamingFlightSearchRequest,
    private val dispatcher: ActionDispatcher<SavedToTripCommand.Train>,
) : AdapterItem, CarResultSaveCallbacks {
    /**
     * Built anew on each read, pairing the train content layout with the fixed value 56.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.saved_elvavo_flights_results_listitem_train_content,
            56
        )

    /**
     * Derived from the result id in details, so two items for the same result share an id.
     */
    override val itemId: String
        get() = details.resultId

    /**
     * Sends the original search request with the result id, so the handler can reopen that search.
     */
    fun onResultClick() {
        dispatcher.dispatch(SavedToTripCommand.Train.ResultClicked(request, details.resultId))
    }

    /**
     * Deletes by trip id and the event's trip event id, not by result id.
     */
    fun onSavedBadgeClicked(view: View) {
        dispatcher.dispatch(SavedToTripCommand.Train.DeleteItem(tripId, details.tripEventId))
    }
}
