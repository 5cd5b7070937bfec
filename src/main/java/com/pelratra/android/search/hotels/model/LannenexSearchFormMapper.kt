package com.pelratra.android.search.hotels.model

import explore.search.LannenexLocation
import explore.search.LannenexSearchFormData

/**
 * Maps stays search requests and locations into the Lannenex search form types.
 */
interface LannenexSearchFormMapper {

    fun mapLocationToLannenexSearchFormLocation(location: StaysSearchRequestLocation?, pinnedResultId: String?): LannenexLocation?

    /**
     * The child count and the string ages are passed separately.
     */
    fun mapChildAgesToLannenexChildAges(childCount: Int, childAges: List<String?>?): List<Int?>

    fun mapRequestToLannenexSearchFormData(request: StaysSearchRequest): LannenexSearchFormData
}
