package recentsearches

import androidx.annotation.DrawableRes
import com.pelratra.android.R
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.common.SearchVertical
import com.squareup.picasso.Transformation

/**
 * One recent search on the front door: the place and dates, a city image, and for flights the
 * airport codes (or the multi-city chain). A click hands the history search and its position in
 * the history to [clickListener].
 */
class FlightSummaryViewModel(
    searchVertical: SearchVertical,
    mainText: String,
    dateText: String,
    imageUrl: String?,
    @DrawableRes placeholderIcon: Int,
    imageTransformation: Transformation,
    val hasRoundImage: Boolean = false,
    isMultiCity: Boolean = false,
    originAirportCodeText: String? = null,
    destinationAirportCodeText: String? = null,
    @DrawableRes val flightTypeIcon: Int = 0,
    multiCityAirportCodesList: List<String> = emptyList(),
    private val clickListener: (AccountHistorySearchBase, Int) -> Unit,
    private val item: AccountHistorySearchBase,
    private val position: Int,
) : AdapterItem {

    val vertical: SearchVertical = searchVertical
    val title: String = mainText
    val dates: String = dateText
    val thumbnailUrl: String? = imageUrl
    val thumbnailPlaceHolder: Int = placeholderIcon
    val transformation: Transformation = imageTransformation
    val origin: String? = originAirportCodeText
    val destination: String? = destinationAirportCodeText
    val multicities: List<String> = multiCityAirportCodesList

    /** A multi-city flight shows its chain of places instead of two airport codes. */
    val shouldPresentMultiCityLabel: Boolean = isMultiCity

    /** Only a one-way or round-trip flight shows its origin, arrow and destination codes. */
    val shouldPresentFlightInformation: Boolean = !isMultiCity && origin != null && destination != null

    val isOriginOrDestinationVisible: Boolean
        get() = shouldPresentMultiCityLabel || shouldPresentFlightInformation

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.front_door_recent_searches_item, VIEW_MODEL_VARIABLE_ID)

    fun onItemClicked() {
        clickListener(item, position)
    }

    private companion object {
        // The binding variable id of the item's view model (ItemFlightSummaryBinding).
        const val VIEW_MODEL_VARIABLE_ID = 56
    }
}
