package app.search.state

import android.content.Context
import com.pelratra.android.search.paging.SearchPagingItem
import search.results2.ServerDrivenResult

interface SearchResultMapper<in PollResponse, out ResultEntity : SearchPagingItem> {
    /**
     * Maps a collection of combined search results to a collection of result entities.
     *
     * @param combinedSearchResultList The combined search results of a search poll request to map.
     * @param appContext The application's context.
     * @param pageNumber The page number of the data.
     * @return The collection of result entities.
     */
    fun mapToResultEntity(
        pollResponse: PollResponse?,
        combinedSearchResultList: List<ServerDrivenResult>?,
        appContext: Context,
        pageNumber: Int?
    ): List<@JvmSuppressWildcards ResultEntity>
}
