package search.filters.evaluation

import app.iris.filter.IrisHotelSearchFilterData
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse

/**
 * Applies the filter selections stored for a stay search's location to the filters of its
 * response. Both calls answer whether any filter was changed.
 */
interface StoredFilterApplier {

    fun applyStoredFilterSelectionsIfPossible(request: StaysSearchRequest, response: IrisHotelSearchResponse): Boolean

    fun applyStoredFilterSelections(selections: StaysFilterSelections, filterData: IrisHotelSearchFilterData, isStored: Boolean): Boolean
}
