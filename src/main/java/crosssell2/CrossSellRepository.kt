/*
 * Suspending contract for loading cross-sell results and reporting a cross-sell click, each from
 * its own request object.
 */
package crosssell2

import com.pelratra.android.crosssell.data.network.request.CrossSellClickAnalyticsRequest
import com.pelratra.android.crosssell.data.network.request.CrossSellResultsRequest
import crosssell.model.CrossSellResponse

interface CrossSellRepository {

    suspend fun fetchCrossSellResults(request: CrossSellResultsRequest): CrossSellResponse

    suspend fun trackCrossSellClick(request: CrossSellClickAnalyticsRequest)
}
