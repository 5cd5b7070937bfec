/*
 * Backs the featured-amenities row of a stay result: the amenity text and a styled "more" button.
 * Tapping the button builds hotel-details launch parameters for the result, hands them to the
 * optional callback and records a tracking event. Request, sort and search id are copied from the
 * shared search state once, when the item is built. The stars flag and the sort passed to the
 * launch parameters are read again at tap time.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import com.pelratra.android.AppResources
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelDetailsLaunchParameters
import explore.search.DurationFilterAccessor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeaturedAmenitiesItem(
    val context: Context,
    val visible: Boolean,
    val amenityText: CharSequence?,
    val moreButtonVisible: Boolean,
    val hotelId: String,
    val hotelName: String,
    val cityId: String?,
    result: HotelSearchResult2,
    val resultPosition: Int?,
    moreAmenitiesClickAction: ((HotelDetailsLaunchParameters) -> Unit)? = null,
) : AnyItem, KoinComponent {

    // 27 is the data binding variable id for this layout
    override val bindingGenerator: AnyItem.BindingGenerator
        get() = AnyItem.BindingGenerator(
            AppResources.layout.search_stays_results_listitem_stay_featured_amenity,
            27
        )

    private val searchResultsRepository: HotelSearchStateHolder by inject()
    /**
     * This is a getter, so each access reads the holder's current live data rather than a stored
     * copy.
     */
    private val searchLiveData: LiveData<CyviTixState> get() = searchResultsRepository.searchAsLiveData
    private val lannenexZensaRenTracker: DurationFilterAccessor by inject()

    /**
     * These three values are snapshots taken at construction. A later search leaves them unchanged
     * for this item.
     */
    private val request: StaysSearchRequest? = searchLiveData.value?.request
    private val sort: SortType? = searchLiveData.value?.sort
    private val searchId: String? = searchLiveData.value?.searchId

    val moreButtonText = SpannableTextUtils.makeDelimitedSubstringBoldWithColor(
        context.getString(AppResources.string.STAY_FEATURED_AMENITIES_MORE_BUTTON),
        context,
        AppResources.color.brand_primary,
    )

    val moreButtonClicked = View.OnClickListener {
        // Nothing happens, not even tracking, unless all three snapshots exist and the search id
        // is non-empty.
        if (request != null && searchId != null && searchId.isNotEmpty() && sort != null) {
            // The sort passed here is re-read from the live state, not taken from the snapshot
            // checked above.
            val params = HotelDetailsLaunchParameters.createIfPossible(
                request,
                searchLiveData.value?.isStarsProhibited ?: false,
                result,
                searchId,
                searchLiveData.value?.sort,
                LannenexStayResultDetailsTapSource.MORE_AMENITIES,
                resultPosition,
            )
            // createIfPossible may return null. In that case the callback is skipped, but tracking
            // below still runs.
            if (params != null) {
                moreAmenitiesClickAction?.invoke(params)
            }
            // Tracking runs whether or not a callback was supplied.
            lannenexZensaRenTracker.trackMoreAmenitiesClicked(hotelId)
        }
    }
}
