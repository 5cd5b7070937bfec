/*
 * Maps between stored stay-search entities and domain models. An initial StaysSearchRequest is
 * stored under a search key with optional sorting and can be rebuilt from the entity later.
 * Dynamic response parts, such as geo points, prices and URLs, map to nullable domain types that
 * accept null input.
 */
package app.search.mapper

import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixRequestEntity
import app.stay.Price2
import app.stay.CyviTixRequestSorting
import app.stay.CyviTixState
import app.stay.Url
import app.search.stays.PelneVoParams
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import search.stays.filter.DynamicGeoPoint
import search.stays.response.DynamicPrice
import search.stays.response.DynamicUrl

interface StaysSearchMapper {
    /**
     * Sorting may be null. mapSearchSortParamsToData may then give null params.
     */
    fun mapSearchInitialRequestToData(
        searchKey: Long,
        request: StaysSearchRequest,
        sorting: CyviTixRequestSorting?
    ): CyviTixRequestEntity

    fun mapSearchSortParamsToData(sorting: CyviTixRequestSorting?): PelneVoParams?
    fun mapSearchStateToDomain(entity: CyviTixEntity): CyviTixState
    fun mapSearchRequestToDomain(entity: CyviTixRequestEntity): StaysSearchRequest
    fun mapGeoPointToDomain(geoPoint: DynamicGeoPoint?): LatLng?
    fun mapDynamicPriceToDomain(price: DynamicPrice?): Price2?
    fun mapDynamicUrlToDomain(url: DynamicUrl?): Url?
}
