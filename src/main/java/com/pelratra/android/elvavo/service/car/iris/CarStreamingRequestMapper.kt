/*
 * Builds IrisCarSearchRequest objects for car streaming search in three shapes: a first or details
 * request (map), a results-count request (mapResultsCountRequest) and a paged server-driven
 * request (mapServerDrivenRequest). All three take the price basis from the selected price option
 * in ApplicationSettings. Each takes its filter state from the caller's filterState and falls back
 * to the request's encoded initial filter state. map and mapServerDrivenRequest share
 * getSearchStartParameters and the fixed ad-type list. Only the server-driven path reads the
 * shared CarSearchStateRepository, for its search id and sort.
 */
package com.pelratra.android.elvavo.service.car.iris

import app.iris.car.ApiVersion
import iris.CarSearchStartParameters
import app.iris.car.FilterParameters
import app.iris.car.IrisAdType
import iris.IrisCarSearchParams
import app.iris.car.IrisCarSearchRequest
import app.iris.car.PriceBasis
import iris.ResultsRequestOptions
import iris.SmartyContext
import app.iris.car.SortOrder
import app.search.location.SearchLocation2
import app.settings.ApplicationSettings
import carsearch.CarSearchState
import carsearch.SearchSort
import cars.streaming.mapping.StreamingCarSearchMapper
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.toCarPriceMode
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import search.results.IrisCarPagingConfig

class CarStreamingRequestMapper(
    private val applicationSettings: ApplicationSettings,
    private val carSearchStateRepository: CarSearchStateRepository,
) : StreamingCarSearchMapper {

    /**
     * Copies the StreamingCarSearchRequest into start parameters and keeps only the hour of the
     * pickup and drop-off times. A request counts as a reroute exactly when crossSellId is neither
     * null nor empty.
     */
    private fun getSearchStartParameters(
        request: StreamingCarSearchRequest,
        pageType: SmartyContext,
    ): CarSearchStartParameters {
        return CarSearchStartParameters(
            pickupSearchLocation = SearchLocation2(request.pickupLocation),
            dropoffSearchLocation = SearchLocation2(request.dropoffLocation),
            pickupTimeHours = request.pickupTime.hour,
            dropoffTimeHours = request.dropoffTime.hour,
            pickupDate = request.pickupDate,
            dropoffDate = request.dropoffDate,
            driverAge = request.driverAge,
            smartyContext = pageType,
            isReroute = !request.crossSellId.isNullOrEmpty(),
            crossSellId = request.crossSellId
        )
    }

    private fun getSupportedAdTypes(): List<IrisAdType> = listOf(
        IrisAdType.BASIC,
        IrisAdType.CAROUSEL
    )

    /**
     * Enum valueOf throws IllegalArgumentException if the stored option does not name a
     * CarPriceDisplayMode constant, so every mapping method fails on such a setting.
     */
    private fun mapPriceMode() = CarPriceDisplayMode.valueOf(applicationSettings.selectedCarsPriceOption).toCarPriceMode()

    /**
     * Maps the UI sort to the server sort. CLOSEST_TO_USER and a missing sort both give null, so
     * the built request then carries no sortType.
     */
    private fun SearchSort?.toCarSortType() = when (this) {
        SearchSort.CHEAPEST -> SortOrder.PRICE_ASCENDING
        SearchSort.CLOSEST -> SortOrder.DISTANCE_ASCENDING
        SearchSort.CLOSEST_TO_USER -> null
        SearchSort.RECOMMENDED -> SortOrder.RANK_ASCENDING
        null -> null
    }

    override fun map(
        request: StreamingCarSearchRequest,
        searchId: String?,
        resultId: String?,
        isDetailsRequest: Boolean,
        filterState: String?
    ): IrisCarSearchRequest {
        // Details requests always use DETAILS_PAGE, whatever pageType the request holds.
        val pageType = if (isDetailsRequest) {
            SmartyContext.DETAILS_PAGE
        } else {
            SmartyContext.from(request.pageType)
        }
        val searchStartParameters = getSearchStartParameters(
            request = request,
            pageType = pageType
        )
        val priceBasis: PriceBasis = mapPriceMode()
        // A non-null filterState wins even when it is empty; only null falls back to the initial
        // filter state.
        val filterParameters = FilterParameters(null, filterState ?: request.encodedInitialFilterState)
        // Details requests turn off loading all results and filter item metadata. Neither this
        // streaming search (its results are filtered on the phone) nor a details request is
        // server-driven; the server-driven search's pages come from mapServerDrivenRequest.
        val resultOptions = ResultsRequestOptions(
            loadAllResults = !isDetailsRequest,
            filterItemMetadata = !isDetailsRequest,
            isServerDriven = false,
            ApiVersion = ApiVersion.V1,
            resultToken = resultId
        )
        val searchParams = IrisCarSearchParams(
            priceBasis = priceBasis,
            filterParameters = filterParameters,
            options = resultOptions
        )
        val supportedAdTypes = getSupportedAdTypes()
        // searchId is sent only for details requests; every other call sends null even when a
        // searchId was passed in.
        return IrisCarSearchRequest(
            searchId = searchId.takeIf { isDetailsRequest },
            supportedAdTypesParams = supportedAdTypes,
            searchStartParameters = searchStartParameters,
            irisCarSearchParams = searchParams
        )
    }

    /**
     * Asks for the full result set of a search identified only by searchId, with no start
     * parameters and page 0. The filter state falls back the same way as in map.
     */
    override fun mapResultsCountRequest(
        request: StreamingCarSearchRequest,
        searchId: String?,
        filterState: String?
    ): IrisCarSearchRequest {
        val priceBasis = mapPriceMode()
        val filterParameters = FilterParameters(null, filterState ?: request.encodedInitialFilterState)
        val resultsRequestOptions = ResultsRequestOptions(
            hasWhiskyLogo = false,
            loadAllResults = true,
            body = true,
            filterItemMetadata = false,
            isServerDriven = false
        )
        val searchParams = IrisCarSearchParams(
            priceBasis = priceBasis,
            filterParameters = filterParameters,
            pageNumber = 0,
            options = resultsRequestOptions
        )
        return IrisCarSearchRequest(
            searchId = searchId,
            searchStartParameters = null,
            irisCarSearchParams = searchParams
        )
    }

    override fun mapServerDrivenRequest(
        request: StreamingCarSearchRequest,
        resultId: String?,
        filterState: String?,
        irisCarPagingConfig: IrisCarPagingConfig
    ): IrisCarSearchRequest {
        // Unlike map, the page type here always comes from the request and is never forced to
        // DETAILS_PAGE.
        val carStartSearchParameters = getSearchStartParameters(request, SmartyContext.from(request.pageType))
        // The search id and sort come from the repository's state at call time, not from the
        // caller, so the paged request follows whatever search that state holds.
        val carSearchState = carSearchStateRepository.searchState
        val priceBasis: PriceBasis = mapPriceMode()
        // Here an empty filterState also falls back to the initial state, and orEmpty makes sure
        // the filter value passed on is never null.
        val filterParameters = FilterParameters(null, (filterState.takeUnless { it.isNullOrEmpty() } ?: request.encodedInitialFilterState).orEmpty())
        val resultOptions = ResultsRequestOptions(
            loadAllResults = true,
            filterItemMetadata = false,
            body = true,
            isServerDriven = true,
            ApiVersion = ApiVersion.V1,
            resultToken = resultId
        )
        val pageSize = irisCarPagingConfig?.pageSize
        val pageNumber = irisCarPagingConfig?.pageNumber
        // sortOrDefault goes through toCarSortType, so a CLOSEST_TO_USER state sends no sortType.
        val sortType = carSearchState.sortOrDefault.toCarSortType()
        val searchParams = IrisCarSearchParams(
            priceBasis = priceBasis,
            filterParameters = filterParameters,
            pageNumber = pageNumber,
            pageSize = pageSize,
            options = resultOptions,
            sortType = sortType
        )
        val supportedAdTypes = getSupportedAdTypes()
        return IrisCarSearchRequest(
            searchId = carSearchState.searchId,
            supportedAdTypesParams = supportedAdTypes,
            searchStartParameters = carStartSearchParameters,
            irisCarSearchParams = searchParams
        )
    }
}
