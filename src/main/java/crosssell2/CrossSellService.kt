/*
 * Retrofit interface that POSTs each request object as the body; the results call parses its reply
 * into CrossSellResponse, the click call discards it.
 */
package crosssell2

import com.pelratra.android.crosssell.data.network.request.CrossSellClickAnalyticsRequest
import com.pelratra.android.crosssell.data.network.request.CrossSellResultsRequest
import crosssell.model.CrossSellResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CrossSellService {

    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/xsell/v1/results")
    suspend fun fetchCrossSellResults(@Body request: CrossSellResultsRequest): CrossSellResponse

    /**
     * Declares its own copy of the header above.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/xsell/v1/click")
    suspend fun trackCrossSellClick(@Body request: CrossSellClickAnalyticsRequest)
}
