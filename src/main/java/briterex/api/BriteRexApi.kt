/*
 * Retrofit declaration of a suspending GET to the predict endpoint, taking the search id as a
 * query parameter and sending a fixed session error check header.
 */
package briterex.api

import com.pelratra.android.search.flight.briterex.BriteRexResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface BriteRexApi {
    @GET("/i/api/briterex/flights/v2/predict")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun fetchBriteRex(
        @Query("searchId") searchId: String,
    ): BriteRexResponse
}
