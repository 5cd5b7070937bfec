/*
 * Retrofit endpoint that fetches a CarBriteRex for one search id by GET, suspending until the
 * response body is parsed.
 */
package app.cars.briterex

import com.pelratra.android.search.cars.briterex.CarBriteRex
import retrofit2.http.GET
import retrofit2.http.Query

interface CarBriteRexService {

    @GET("/i/api/priceprediction/cars/v1/getPricePrediction")
    suspend fun getBriteRex(
        @Query("searchId") searchId: String
    ): CarBriteRex
}
