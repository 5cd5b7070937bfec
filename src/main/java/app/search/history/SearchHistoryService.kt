/*
 * Declares the Retrofit endpoints for the user's search history. They delete one saved search or
 * click by vertical and id, clear the history, and fetch the general and package-tour history
 * lists. Every call is a suspend function, and each sends a header asking for a session-error
 * check on 401 responses.
 */
package app.search.history

import com.pelratra.android.search.common.history.model.AccountHistoryPackageSearch
import com.pelratra.android.search.common.history.model.AccountHistorySearchBase
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchHistoryService {
    @DELETE("/a/api/userhistory/V1/{vertical}/query/{searchId}")
    @Headers("x-kayak-session-error-check: 401")
    suspend fun deleteSearch(
        @Path("vertical") vertical: String,
        @Path("searchId") searchId: String
    )

    @DELETE("/a/api/userhistory/V1/{vertical}/click/{clickId}")
    @Headers("x-kayak-session-error-check: 401")
    suspend fun deleteClick(
        @Path("vertical") vertical: String,
        @Path("clickId") clickId: String
    )

    /**
     * The searchType=0 filter is fixed in the path, so callers cannot choose which history type is
     * cleared.
     */
    @POST("/s/run/recentsearchhistory/mobile/clear?searchType=0")
    @Headers("x-kayak-session-error-check: 401")
    suspend fun clearSearchHistory()

    /**
     * By default this asks for up to 100 entries, with expired searches and flight region or free
     * region entries included. Callers can override each argument.
     */
    @GET("/a/api/userhistory/V1/queries")
    @Headers("x-kayak-session-error-check: 401")
    suspend fun fetchSearchHistory(
            @Query("maxSearchHistoryNum") maxResults: Int = 100,
            @Query("includeExpired") isExpiredIncluded: Boolean = true,
            @Query("includeFlightRegionOrFreeRegion") isFlightsRegionOrFreeRegionIncluded: Boolean = true
    ): List<AccountHistorySearchBase>

    @GET("/a/api/userhistory/V1/queries?searchType=packagetour")
    @Headers("x-kayak-session-error-check: 401")
    suspend fun fetchPackagesSearchHistory(
            @Query("maxSearchHistoryNum") maxResults: Int = 100,
            @Query("includeExpired") isExpiredIncluded: Boolean = true
    ): List<AccountHistoryPackageSearch>
}
