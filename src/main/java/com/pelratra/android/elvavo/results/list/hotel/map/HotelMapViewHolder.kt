/*
 * Binds one hotel result to a map list row: the holder gets a mapper from Koin and passes all the
 * search arguments to its mapForMaps, then sets the result as the row binding's model so the
 * layout reads from it.
 */
package com.pelratra.android.elvavo.results.list.hotel.map

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.databinding.HotelMapItemBinding
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.list.hotel.stays.HotelResultMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HotelMapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val binding = HotelMapItemBinding.bind(itemView)

    /**
     * Resolved lazily through Koin on first access, so the mapper must be registered before the
     * first bindTo.
     */
    private val staysSearchHotelMapper: HotelResultMapper by inject()

    fun bindTo(
        searchId: String?,
        request: StaysSearchRequest?,
        locationType: HotelSearchLocationType?,
        currencyCode: String?,
        clickAction: (view: View, HotelSearchResult2, LannenexStayResultDetailsTapSource?) -> Unit,
        result: HotelSearchResult2,
        filterData: HotelFilterData?,
        sort: SortType?
    ) {
        // Each bind replaces the whole model, including the click lambda passed in.
        binding.model = staysSearchHotelMapper.mapForMaps(
            searchId,
            request,
            locationType,
            currencyCode,
            clickAction,
            result,
            filterData,
            sort
        )
    }
}
