package savedresults

import com.pelratra.android.trips.model.ProductType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's saved results of one product, optionally limited to a date range (dates as the
 * callers format them; null leaves that end open).
 */
interface TripsSavedResultsRetrofitService {

    @GET("/a/api/trips/v3/saved")
    suspend fun getSaved(
        @Query("product") product: ProductType,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): GetSavedResponse
}
