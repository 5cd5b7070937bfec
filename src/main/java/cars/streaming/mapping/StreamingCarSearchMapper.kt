package cars.streaming.mapping

import app.iris.car.IrisCarSearchRequest
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import search.results.IrisCarPagingConfig

/**
 * Server-driven mapping takes a paging config and no searchId, while map takes a searchId and a
 * details flag instead.
 */
interface StreamingCarSearchMapper {

    /**
     * Maps the [StreamingCarSearchRequest] to a server-driven [IrisCarSearchRequest].
     *
     * @param request The initial search request to map from.
     * @param resultId The identifier of a specific result.
     * @param filterState The current filter state.
     * @param irisCarPagingConfig The paging configuration of the request.
     */
    fun mapServerDrivenRequest(
        request: StreamingCarSearchRequest,
        resultId: String? = null,
        filterState: String? = null,
        irisCarPagingConfig: IrisCarPagingConfig
    ): IrisCarSearchRequest

    /**
     * Maps the [StreamingCarSearchRequest] to an [IrisCarSearchRequest] using the given [searchId].
     *
     * @param request The initial search request to map from.
     * @param searchId The identifier for the search.
     * @param resultId The identifier of a specific result.
     * @param isDetailsRequest Indicates whether this mapping is for a details request.
     */
    fun map(
        request: StreamingCarSearchRequest,
        searchId: String?,
        resultId: String? = null,
        isDetailsRequest: Boolean = false,
        filterState: String? = null,
    ): IrisCarSearchRequest


    /**
     * Unlike map, searchId and filterState have no defaults here and must always be passed, though
     * either may be null.
     */
    fun mapResultsCountRequest(request: StreamingCarSearchRequest, searchId: String?, filterState: String?):
        IrisCarSearchRequest
}
