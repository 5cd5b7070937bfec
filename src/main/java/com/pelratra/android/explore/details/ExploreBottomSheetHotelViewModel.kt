/*
 * Hotel card item for the explore map bottom sheet. It passes every constructor argument on to
 * HotelResultItemViewModel, adds a fixed placeholder image, and supplies its own layout through
 * bindingGenerator. Hotel clicks are first recorded by the explore tracker and then handled by the
 * parent class.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.HotelResultItemViewModel
import explore.search.LannenexExploreTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The parameter order differs from the superclass call: cardWidthPercent is passed after
 * hotelSelectedCallback and is followed by the placeholder.
 */
class ExploreBottomSheetHotelViewModel(
    position: Int,
    application: Application,
    result: HotelSearchResult2,
    roomCount: Int,
    currencyCode: String?,
    isStarsProhibited: Boolean,
    request: StaysSearchRequest,
    searchId: String?,
    sortingTrackingLabel: String?,
    cardWidthPercent: Int,
    hotelSelectedCallback: ((View, HotelSearchResult2, Int) -> Unit)?
) : HotelResultItemViewModel(
    position,
    application,
    result,
    roomCount,
    currencyCode,
    isStarsProhibited,
    request,
    searchId,
    sortingTrackingLabel,
    hotelSelectedCallback,
    cardWidthPercent,
    IMAGE_PLACE_HOLDER
), AdapterItem, KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so this happens only when a hotel is clicked.
     */
    private val lannenexExploreTracker: LannenexExploreTracker by inject()

    /**
     * The getter builds a new BindingGenerator on each access, pairing the bottom-sheet layout
     * with the fixed binding variable id.
     */
    override val bindingGenerator: BindingGenerator get() = BindingGenerator(R.layout.explore_map_bottom_sheet_hotel, 56)

    override fun hotelClicked(view: View) {
        // Tracking runs before the parent's click handling, so the card position and hotel id are
        // logged even if the parent navigates away.
        lannenexExploreTracker.trackExploreBottomSheetHotelsClickAction(position, result.hotelId)
        super.hotelClicked(view)
    }

    companion object {
        private val IMAGE_PLACE_HOLDER = R.drawable.no_hotel_placeholder
    }
}
