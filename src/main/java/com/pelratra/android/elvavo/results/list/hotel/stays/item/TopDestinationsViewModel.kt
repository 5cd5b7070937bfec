/*
 * Builds the top-destinations section from a list of option filters. Each filter becomes a
 * TopDestinationViewModel tile that shares the same filterData and click action. The title is
 * formatted from the location name and is hidden when no name is given.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.util.Pair
import android.view.View
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import search.results2.SearchResultItem

class TopDestinationsViewModel(locationName: String?, filterData: HotelFilterData, topDestinationList: List<OptionFilter>, clickAction: Function2<Context, HotelFilterData, Unit>, context: Context) : SearchResultItem {

    /**
     * The list is pre-sized to the filter count and keeps the input order.
     */
    val items: List<AdapterItem> = ArrayList<AdapterItem>(topDestinationList.size).apply {
        topDestinationList.forEachIndexed { index, filter ->
            val optionFilterLocator: Function1<Unit, Pair<OptionFilter?, HotelFilterData?>> = { Pair.create(filter, filterData) }
            // Only the first filter in the input list is flagged as most popular. An empty list
            // yields no tiles.
            val isMostPopular = (index == 0)
            add(TopDestinationViewModel(
                destinationName = filter.label.orEmpty(),
                cityImageUrl = filter.imageUrl,
                isMostPopular = isMostPopular,
                isSelected = filter.isSelected,
                optionFilterLocator = optionFilterLocator,
                listener = clickAction,
                context = context))
        }
    }

    /**
     * This is null exactly when locationName is null, which matches the GONE visibility below.
     */
    val title = locationName?.let {
        context.getString(StringResources.HOTEL_RESULT_TOP_DESTINATIONS_TITLE, it)
    }

    val titleVisibility = if (locationName == null) View.GONE else View.VISIBLE
}
