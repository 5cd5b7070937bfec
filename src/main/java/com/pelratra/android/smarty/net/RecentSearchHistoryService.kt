package com.pelratra.android.smarty.net

import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistorySymeTorSearch
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import com.pelratra.android.search.common.history.model.AccountHistoryFlightSearchClicksHolder as RecentFlightClick

/**
 * Retrofit declarations for recent search history. The /a/api/userhistory queries send a 401
 * session error check header. The /s/run history and clear calls send "optional", and the flight
 * clicks call sends no such header. A null maxAgeInDays is left out of the request, so no age
 * limit applies. Query flags differ by type. Hotel history also asks for address and
 * includeHoodAndCtry fields. Flight and all-types history ask for IATA and region fields. Car,
 * package and transfer history ask for neither. Clearing uses GET and returns a Completable, so
 * callers learn only success or failure.
 */
interface RecentSearchHistoryService {

    /**
     * Get a list of all search histories.
     *
     * @param maxAgeInDays The max age, in days, for items to include.
     */
    @GET("/a/api/userhistory/V1/queries?includeClicks=false&includeIataFlight=true&includeFlightRegionOrFreeRegion=true&includeSubRegion=true&maxSearchHistoryNum=" + RecentSearchHistoryService.NUM_RESULTS_REQUESTED)
    @Headers("x-kayak-session-error-check: 401")
    fun getAllSearchHistories(@Query("maxAgeInDays") maxAgeInDays: Int?): Single<List<AccountHistorySearchBase>>

    /**
     * Get a list of flight search histories.
     *
     * @param maxAgeInDays The max age, in days, for items to include.
     */
    @GET("/a/api/userhistory/V1/queries?searchType=flight&includeClicks=false&includeIataFlight=true&includeFlightRegionOrFreeRegion=true&includeSubRegion=true&maxSearchHistoryNum=" + RecentSearchHistoryService.NUM_RESULTS_REQUESTED)
    @Headers("x-kayak-session-error-check: 401")
    fun getFlightSearchHistories(@Query("maxAgeInDays") maxAgeInDays: Int?): Single<List<AccountHistoryFlightSearch>>

    /**
     * Get a list of hotel search histories.
     *
     * @param maxAgeInDays The max age, in days, for items to include.
     */
    @GET("/a/api/userhistory/V1/queries?searchType=hotel&includeAddress=true&includeHoodAndCtry=true&includeClicks=false&includeSubRegion=true&maxSearchHistoryNum=" + RecentSearchHistoryService.NUM_RESULTS_REQUESTED)
    @Headers("x-kayak-session-error-check: 401")
    fun getHotelSearchHistories(@Query("maxAgeInDays") maxAgeInDays: Int?): Single<List<AccountHistoryHotelSearch>>

    /**
     * Get a list of car search histories.
     *
     * @param maxAgeInDays The max age, in days, for items to include.
     */
    @GET("/a/api/userhistory/V1/queries?searchType=car&includeClicks=false&maxSearchHistoryNum=" + RecentSearchHistoryService.NUM_RESULTS_REQUESTED)
    @Headers("x-kayak-session-error-check: 401")
    fun getCarSearchHistories(@Query("maxAgeInDays") maxAgeInDays: Int?): Single<List<AccountHistoryCarSearch>>

    /**
     * Get a list of package search histories.
     *
     * @param maxAgeInDays The max age, in days, for items to include.
     */
    @GET("/s/run/recentsearchhistory/gethistory?searchType=packagetour&maxSearchHistoryNum=" + RecentSearchHistoryService.NUM_RESULTS_REQUESTED)
    @Headers("x-kayak-session-error-check: optional")
    fun getPackageSearchHistories(@Query("maxAgeInDays") maxAgeInDays: Int?): Single<List<ApiPackageSearchHistory>>

    /**
     * Get a list of ground transfer search histories.
     *
     * @param maxAgeInDays The max age, in days, for items to include.
     */
    @GET("/s/run/recentsearchhistory/gethistory?searchType=transfer&maxSearchHistoryNum=" + RecentSearchHistoryService.NUM_RESULTS_REQUESTED)
    @Headers("x-kayak-session-error-check: optional")
    fun getSymeTorSearchHistories(@Query("maxAgeInDays") maxAgeInDays: Int?): Single<List<AccountHistorySymeTorSearch>>

    /**
     * Clear the list of flight searches.
     */
    @GET("/s/run/recentsearchhistory/clearhistory?searchType=flight")
    @Headers("x-kayak-session-error-check: optional")
    fun clearFlightSearchHistories(): Completable

    /**
     * Clear the list of hotel searches.
     */
    @GET("/s/run/recentsearchhistory/clearhistory?searchType=hotel")
    @Headers("x-kayak-session-error-check: optional")
    fun clearHotelSearchHistories(): Completable

    /**
     * Clear the list of car searches.
     */
    @GET("/s/run/recentsearchhistory/clearhistory?searchType=car")
    @Headers("x-kayak-session-error-check: optional")
    fun clearCarSearchHistories(): Completable

    /**
     * Clear the list of package searches.
     */
    @GET("/s/run/recentsearchhistory/clearhistory?searchType=packagetour")
    @Headers("x-kayak-session-error-check: optional")
    fun clearPackageSearchHistories(): Completable

    /**
     * Clear the list of ground transfer searches.
     */
    @GET("/s/run/recentsearchhistory/clearhistory?searchType=transfer")
    @Headers("x-kayak-session-error-check: optional")
    fun clearSymeTorSearchHistories(): Completable

    /**
     * Retrieves the recently clicked flights.
     */
    @GET("/a/api/userhistory/V1/flights/clicks")
    fun getRecentlyClickedFlights(): Single<RecentFlightClick>

    companion object {
        // This value is appended to every history query as maxSearchHistoryNum, so each call asks
        // for at most 20 entries. It has to stay a const to be used inside the annotation strings.
        const val NUM_RESULTS_REQUESTED = 20
    }

}
