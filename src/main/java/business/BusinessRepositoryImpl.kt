/*
 * Hands each repository call straight to TripApprovalApi, adding no scheduler, caching or error
 * mapping.
 */
package business

import com.pelratra.android.k4b.network.model.TripBusinessDetailsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import trip.approval.TripEventWithApprovalRequest

class BusinessRepositoryImpl(
    private val tripApprovalApi: TripApprovalApi,
) : BusinessRepository {

    /**
     * Nothing is sent until the returned Completable is subscribed.
     */
    override fun requestEventWithApproval(request: TripEventWithApprovalRequest): Completable =
        tripApprovalApi.requestEventWithApproval(request)

    /**
     * fullTripId goes into the tripId query parameter.
     */
    override fun fetchTripBusinessDetail(fullTripId: String): Single<TripBusinessDetailsResponse> =
        tripApprovalApi.getTripBusinessDetails(fullTripId)
}
