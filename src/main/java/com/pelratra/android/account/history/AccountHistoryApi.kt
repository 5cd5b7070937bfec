/*
 * Retrofit interface for account history endpoints. It fetches the stored search list as a Single,
 * deletes one search or click by vertical and id, and clears recent search history, with the three
 * write calls returning Completable. All four methods send the same session error check header
 * with the value 401.
 */
package com.pelratra.android.account.history

import com.pelratra.android.account.history.model.AccountHistorySearchBase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountHistoryApi {
    /**
     * The query caps the list at 100 entries and includes expired searches, which the intent
     * factory sends to a prefilled search form.
     */
    @GET("/a/api/userhistory/V1/queries?maxSearchHistoryNum=100&includeExpired=true&includeFlightRegionOrFreeRegion=true")
    @Headers("x-kayak-session-error-check: 401")
    fun fetchSearchHistory(): Single<List<AccountHistorySearchBase>>

    @DELETE("/a/api/userhistory/V1/{vertical}/query/{searchId}")
    @Headers("x-kayak-session-error-check: 401")
    fun deleteSearch(
            @Path("vertical") vertical: String,
            @Path("searchId") searchId: String
    ): Completable

    @DELETE("/a/api/userhistory/V1/{vertical}/click/{clickId}")
    @Headers("x-kayak-session-error-check: 401")
    fun deleteClick(
            @Path("vertical") vertical: String,
            @Path("clickId") clickId: String
    ): Completable

    /**
     * Clearing uses POST under the /s/run prefix rather than DELETE under the userhistory path.
     */
    @POST("/s/run/recentsearchhistory/mobile/clear?searchType=0")
    @Headers("x-kayak-session-error-check: 401")
    fun clearSearchHistory(): Completable
}
