/*
 * Declares the Retrofit endpoints that list explore results for one origin airport. There are
 * three GET variants, one per date mode, and one POST variant that takes every date, stop and
 * filter option plus a JSON body. All four share the same path and session error-check header, and
 * each suspends until the response is converted into an ExploreResponse. Retrofit leaves null
 * query parameters out of the URL, so callers send only what their mode sets.
 */
package app.explore2

import com.pelratra.android.explore.net.ExploreResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExploreApiService {

    /**
     * The originAirport path segment is filled from originAirportCode, and this variant sends no
     * date parameters at all.
     */
    @GET(EXPLORE_API + "{originAirport}/list")
    @Headers("x-kayak-session-error-check: 403")
    suspend fun getExploreDataAnytime(
        @Path("originAirport") originAirportCode: String,
        @Query("destinationCode") destinationCode: String? = null,
        @Query("destinationCodeType") destinationCodeType: String? = null,
        @Query("currencyCode") currencyCode: String?,
        @Query("stops") stops: String?,
    ): ExploreResponse

    /**
     * from and to take ISO date strings, and each flex option travels as its own parameter beside
     * its date.
     */
    @GET(EXPLORE_API + "{originAirport}/list")
    @Headers("x-kayak-session-error-check: 403")
    suspend fun getExploreDataExactDates(
        @Path("originAirport") originAirportCode: String,
        @Query("destinationCode") destinationCode: String? = null,
        @Query("destinationCodeType") destinationCodeType: String? = null,
        @Query("currencyCode") currencyCode: String?,
        @Query("from") departureDateIso: String?,
        @Query("fromFlexOption") departureFlex: String?,
        @Query("to") returnDateIso: String?,
        @Query("toFlexOption") returnFlex: String?,
        @Query("stops") stops: String?,
    ): ExploreResponse

    @GET(EXPLORE_API + "{originAirport}/list")
    @Headers("x-kayak-session-error-check: 403")
    suspend fun getExploreDataMonthRange(
        @Path("originAirport") originAirportCode: String,
        @Query("destinationCode") destinationCode: String? = null,
        @Query("destinationCodeType") destinationCodeType: String? = null,
        @Query("currencyCode") currencyCode: String?,
        @Query("travelMonthMin") travelMonthMin: String?,
        @Query("travelMonthMax") travelMonthMax: String?,
        @Query("stops") stops: String?,
    ): ExploreResponse

    /**
     * Unlike the GET variants, this one accepts every parameter at once, with all but origin and
     * currency defaulting to null. It also adds nonStopOnly and a body whose filterState defaults
     * to null.
     */
    @POST(EXPLORE_API + "{originAirport}/list")
    @Headers("x-kayak-session-error-check: 403")
    suspend fun getExploreData(
        @Path("originAirport") originAirportCode: String,
        @Query("destinationCode") destinationCode: String? = null,
        @Query("destinationCodeType") destinationCodeType: String? = null,
        @Query("currencyCode") currencyCode: String?,
        @Query("travelMonthMin") travelMonthMin: String? = null,
        @Query("travelMonthMax") travelMonthMax: String? = null,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
        @Query("fromFlexOption") fromFlexOption: String? = null,
        @Query("toFlexOption") toFlexOption: String? = null,
        @Query("stops") stops: String? = null,
        @Query("nonStopOnly") nonStopOnly: Boolean? = null,
        @Body body: ExploreDataRequestBody = ExploreDataRequestBody(),
    ): ExploreResponse

    companion object {
        /**
         * The leading slash makes Retrofit resolve these paths from the base URL's host root,
         * dropping any path on the base URL.
         */
        const val EXPLORE_API = "/a/api/explore/V3/"
    }
}
