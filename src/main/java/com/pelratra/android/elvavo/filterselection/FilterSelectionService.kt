package com.pelratra.android.elvavo.filterselection

import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** Registers the user's filter selections of a search with the service, one response per selection. */
interface FilterSelectionService {

    @POST("/i/api/search/v1/filterselections")
    fun registerFilterSelections(@Body filterSelections: List<FilterSelection>): Single<List<FilterSelectionResponse>>
}
