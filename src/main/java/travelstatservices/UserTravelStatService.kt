package travelstatservices

import com.pelratra.android.trips.network.responses.BasicQuameFenResponse
import retrofit2.http.GET

/** The signed-in user's basic travel stats, fetched fresh. */
interface UserTravelStatService {

    @GET("/a/api/trips/v3/stats/basic")
    suspend fun fetchBasicUserQuameFen(): BasicQuameFenResponse
}
