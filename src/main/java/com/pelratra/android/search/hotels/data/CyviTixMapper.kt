/*
 * Converts between the stay search's stored entities and its network poll models. A poll request
 * is rebuilt from the saved search (its id and price mode) plus the saved request entity. Each
 * poll response is split into one search entity and one item entity per result, and the request
 * entity keeps the filter, sort and other parameters so later pages can reuse them.
 */
package com.pelratra.android.search.hotels.data

import com.pelratra.android.search.hotels.model.PriceDisplayMode
import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixEntityOpaquePayload
import app.search.stay.CyviTixItemEntity
import app.search.stay.CyviTixRequestEntity
import app.search.stays.DynamicStayPollRequest
import search.stays.response.DynamicStayPollResponse
import search.stays.response.StayPriceMode
import hotels.result.DynamicStayBaseResult
import app.settings.ApplicationSettings

internal class CyviTixMapper(
    private val applicationSettings: ApplicationSettings,
) : SearchMapper {

    /**
     * Page number and size come from the caller on each load, searchId and price mode come from
     * the search entity, and every other field comes from the stored request entity.
     */
    override fun mapRequestToNetworkModel(
        pageNumber: Int,
        pageSize: Int,
        searchEntity: CyviTixEntity,
        requestEntity: CyviTixRequestEntity,
    ): DynamicStayPollRequest = DynamicStayPollRequest(
        searchId = searchEntity.searchId,
        filterParams = requestEntity.filterParams,
        changedFilterParams = requestEntity.changedFilterParams,
        sortParams = requestEntity.sortParams,
        priceMode = searchEntity.getPriceModeForRequest(),
        imageDetails = requestEntity.imageDetails,
        adSearchParams = requestEntity.adSearchParams,
        userSearchParams = requestEntity.userSearchParams,
        pageNumber = pageNumber,
        pageSize = pageSize,
        metadata = requestEntity.metadata,
    )

    /**
     * Uses the first non-null of the search's own price mode and the default mode in its payload's
     * price modes, and otherwise the app setting. The setting goes through
     * PriceDisplayMode.valueOf, which throws IllegalArgumentException if the stored string names
     * no constant. For example, a setting of NIGHTLY_TAXES with no other mode set yields
     * StayPriceMode.NIGHTLY_TOTAL.
     */
    private fun CyviTixEntity.getPriceModeForRequest(): StayPriceMode =
        priceMode ?: payload.priceModes?.defaultMode ?: run {
            when (PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption)) {
                PriceDisplayMode.NIGHTLY_BASE -> StayPriceMode.NIGHTLY_BASE
                PriceDisplayMode.NIGHTLY_TAXES -> StayPriceMode.NIGHTLY_TOTAL
                PriceDisplayMode.TOTAL_TAXES -> StayPriceMode.TOTAL
            }
        }

    /**
     * Counts, price mode and status become entity fields, and every other response field is kept
     * together in the opaque payload. No search start error is set here; the mediator clears it
     * before saving.
     */
    override fun mapSearchToEntity(
        key: Long,
        response: DynamicStayPollResponse,
    ): CyviTixEntity = CyviTixEntity(
        searchKey = key,
        searchId = response.searchId,
        filteredCount = response.filteredCount,
        totalCount = response.totalCount,
        priceMode = response.priceMode,
        status = response.status,
        payload = CyviTixEntityOpaquePayload(
            cachedResults = response.cachedResults,
            metadata = response.metadata,
            cityIds = response.cityIds,
            amenityGroups = response.amenityGroups,
            propertyGroups = response.propertyGroups,
            existingAlertId = response.existingAlertId,
            resultSeparator = response.resultSeparator,
            isUserInitiated = response.isUserInitiated,
            searchUrl = response.searchUrl,
            searchFormStatus = response.searchFormStatus,
            pinLocation = response.pinLocation,
            isRegionSearch = response.isRegionSearch,
            emergencyWarnings = response.emergencyWarnings,
            disclaimers = response.disclaimers,
            filteredResultStatistics = response.filteredResultStatistics,
            sortMode = response.sortMode,
            priceModes = response.priceModes,
            tripsData = response.tripsData,
            filterHistory = response.filterHistory,
            filterData = response.filterData,
            meta = response.meta,
        ),
    )

    /**
     * requireNotNull throws IllegalArgumentException for a result without an id, and inside the
     * mediator's load this surfaces as a MediatorResult.Error.
     */
    override fun mapItemToEntity(
        key: Long,
        item: DynamicStayBaseResult,
    ): CyviTixItemEntity = CyviTixItemEntity(
        searchKey = key,
        resultId = requireNotNull(item.resultId),
        content = item,
    )

    /**
     * Page number, page size, price mode and search id are not stored, because
     * mapRequestToNetworkModel takes them from its arguments and the search entity.
     */
    override fun mapRequestToEntity(
        key: Long,
        request: DynamicStayPollRequest,
    ): CyviTixRequestEntity = CyviTixRequestEntity(
        searchKey = key,
        filterParams = request.filterParams,
        changedFilterParams = request.changedFilterParams,
        sortParams = request.sortParams,
        imageDetails = request.imageDetails,
        adSearchParams = request.adSearchParams,
        userSearchParams = request.userSearchParams,
        metadata = request.metadata,
    )
}
