/*
 * Folds each poll result of a stays search into the search state held by cyviTixStateRepository.
 * updateStateFromResponse merges the new page into the stored pages, or starts fresh on refresh.
 * It then copies the response's searchId onto the request, builds a HotelSearchState builder from
 * the current search data, and reapplies stored filter selections. Next it creates a session with
 * saved results attached and turns that into search data and then into a new state. The state is
 * replaced only when the poll result carries a response.
 */
package com.pelratra.android.search.hotels.data.network.iris

import androidx.paging.LoadType
import app.iris.filter.IrisHotelSearchFilterData
import app.search.state.PollStateUpdater
import com.pelratra.android.search.hotels.HotelResultsMapper
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.job.iris.v1.JobContext
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.iris.v1.hotels.service.impl.DynamicResponseData
import com.pelratra.android.search.paging.SearchPagingRequest
import search.filters.evaluation.SearchDataGenerator
import search.poll.PollState
import search.stays.response.DynamicStayPollResponse

/**
 * Manages search session interaction.
 */
class CyviTixRepository(
    private val cyviTixStateRepository: HotelSearchStateHolder,
    private val cyviTixToStaysResultsMapper: HotelResultsMapper,
    private val context: JobContext,
    private val cyviTixSessionFactory: IrisSearchResultsFactory,
    private val staySavedResultsRepository: IrisSavedResultsMapper,
    private val dynamicSearchDataMapper: SearchDataGenerator
) : PollStateUpdater<IrisHotelRequestAdapter, DynamicStayPollResponse> {

    /**
     * Reapplies stored filters in two steps. The pre-filter selections are applied only when both
     * they and the response's filterData exist. The stored selections for the builder's request
     * are applied when that request is an IrisHotelRequestAdapter. Both calls get newly
     * constructed filter data or response objects, not the poll response itself.
     */
    private fun applyPreFiltering(
        builder: HotelSearchState.HotelSearchStateBuilder,
        preFiltering: StaysFilterSelections?,
        result: PollState<DynamicStayPollResponse>
    ) {
        val dynamicStayPollResponse = result.responseOrNull
        val filterData = dynamicStayPollResponse?.filterData
        val request = builder.request as? IrisHotelRequestAdapter?

        if (preFiltering != null && filterData != null) {
            context.storeToReapplyController.applyStoredFilterSelections(
                preFiltering,
                IrisHotelSearchFilterData(),
                false
            )
        }

        if (request != null) {
            context.storeToReapplyController.applyStoredFilterSelectionsIfPossible(
                request,
                IrisHotelSearchResponse(),
            )
        }
    }

    // Retrieve the appropriate paged results to add to state, depending on LoadType
    private fun getPagedResults(
        state: CyviTixState,
        loadType: LoadType,
        page: Int,
        result: PollState<DynamicStayPollResponse>
    ): Map<Int, DynamicStayPollResponse> {
        val currentPagedResults = state.pagedPollResponse?.currentPagedResults
        val latestResults = if (loadType == LoadType.REFRESH) { // On refresh, old results are cleared out
            emptyMap()
        } else {
            currentPagedResults
        }
        // Stored pages {0, 1} with an APPEND of page 2 give {0, 1, 2}, while a REFRESH of page 0
        // gives just {0}. A page without a response is left out, and a repeated page number
        // overwrites the earlier entry.
        val pagedResults = latestResults.orEmpty().toMutableMap()
        val latestPage = result.responseOrNull
        if (latestPage != null) {
            pagedResults[page] = latestPage
        }
        return pagedResults
    }

    // Copies the searchId of the response (null if there is no response) onto the request
    private fun updateRequestFromResponse(
        response: DynamicStayPollResponse?,
        request: IrisHotelRequestAdapter,
    ): IrisHotelRequestAdapter {
        return request.withAttributes(
            null,
            response?.searchId,
        )
    }

    override fun onError(error: Throwable) {
        TODO("DROID-1577 - Handle error properly")
    }

    override suspend fun updateStateFromResponse(
        request: SearchPagingRequest<IrisHotelRequestAdapter>,
        result: PollState<DynamicStayPollResponse>,
    ) {
        val currentState = cyviTixStateRepository.searchState
        val currentCyviTixData = cyviTixStateRepository.currentCyviTixData
        val pagedResults = getPagedResults(
            state = currentState,
            loadType = request.loadType,
            page = request.page,
            result = result,
        )
        val pagedResponse = IrisStayPagedResponse(
            page = request.page,
            currentPagedResults = pagedResults,
        )
        val dynamicStayPollResponse =  result.responseOrNull
        val updatedRequest = updateRequestFromResponse(dynamicStayPollResponse,  request.parameters)
        // The same builder is passed on to applyPreFiltering, the session factory and
        // generateSearchData, so each of them sees the updated request and the merged pages set
        // here.
        val builder = HotelSearchState.HotelSearchStateBuilder(
        ).withSearchData(
            from = currentCyviTixData
           ).withRequest(updatedRequest)
            .withPagedResponse(pagedResponse)

        applyPreFiltering(builder, currentCyviTixData.preFiltering, result)

        // The factory's getSavedResponse is replaced by the saved results looked up for this
        // response; copy keeps every other session field as the factory built it.
        val session = cyviTixSessionFactory.create(
            builder = builder,
            response = dynamicStayPollResponse
        ).copy(
            getSavedResponse = staySavedResultsRepository.getSavedResults(dynamicStayPollResponse)
        )

       // Search data is generated only when there is a response, from the session's maps, hotel id
       // list and saved results together with the builder.
       val cyviTixData = dynamicStayPollResponse?.let {
            dynamicSearchDataMapper.generateSearchData(
                DynamicResponseData(
                response = it,
                resultMap = session.resultMap,
                resultDetailMap = session.resultDetailMap,
                hotelIdList = session.hotelIdList,
                getSavedResponse = session.getSavedResponse),
            builder)
        }

        val newState = cyviTixData?.let { cyviTixToStaysResultsMapper.map(it) }
        // A poll result without a response leaves the stored state as it was.
        if (newState != null) {
            cyviTixStateRepository.searchState = newState
        }
    }
}
