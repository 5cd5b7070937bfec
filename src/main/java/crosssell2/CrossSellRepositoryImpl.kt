/*
 * Implements the repository by forwarding each call unchanged to the injected CrossSellService,
 * adding no mapping, caching or error handling.
 */
package crosssell2

import com.pelratra.android.crosssell.data.network.request.CrossSellClickAnalyticsRequest
import com.pelratra.android.crosssell.data.network.request.CrossSellResultsRequest
import crosssell.model.CrossSellResponse

class CrossSellRepositoryImpl(private val service: CrossSellService) : CrossSellRepository {

    override suspend fun fetchCrossSellResults(request: CrossSellResultsRequest): CrossSellResponse {
        // Any exception the service throws propagates to the caller unchanged.
        return service.fetchCrossSellResults(request)
    }

    override suspend fun trackCrossSellClick(request: CrossSellClickAnalyticsRequest) {
        service.trackCrossSellClick(request)
    }
}
