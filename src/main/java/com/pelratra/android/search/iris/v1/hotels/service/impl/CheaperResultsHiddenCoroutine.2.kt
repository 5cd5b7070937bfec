/*
 * Wraps the mapper's hidden-cheaper-results calculation over fixed inputs. invoke returns the
 * mapper's Int and BigDecimal pair, computed from the filter data, sorted ids, visible ids and
 * hotels by id.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.HotelSearchResult
import app.iris.filter.IrisHotelSearchFilterData
import java.math.BigDecimal

internal class CheaperResultsHiddenCoroutine(private val mapper: IrisSearchDataMapper, private val  filterData: IrisHotelSearchFilterData, private val sortedIds:List<String>, private val visibleIds: List<String>, private val hotelsById: Map<String, HotelSearchResult>)  {

    operator fun invoke(): Pair<Int, BigDecimal> {
        return mapper.mapCheaperResultsHiddenByFilters(filterData, sortedIds, visibleIds, hotelsById)
    }
}
