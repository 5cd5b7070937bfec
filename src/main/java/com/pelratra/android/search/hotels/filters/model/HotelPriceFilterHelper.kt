package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.filters.model.FilterHelper
import com.pelratra.android.search.filters.model.NamesFilter

/**
 * The stays names section of the filters (property names and chains together): shown when the
 * search has a city, active when the selected names differ from the server's.
 */
class HotelPriceFilterHelper(cityIds: List<String>? = null, private val namesFilter: NamesFilter?) : FilterHelper {

    override val isVisible: Boolean = !cityIds.isNullOrEmpty()

    override val isActive: Boolean
        get() = namesFilter?.isActive() == true
}
