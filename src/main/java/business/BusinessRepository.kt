/*
 * The business-trip calls the app makes: adding results to a trip for approval, and reading a
 * trip's business details.
 */
package business

import com.pelratra.android.k4b.network.model.TripBusinessDetailsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import trip.approval.TripEventWithApprovalRequest

interface BusinessRepository {
    fun requestEventWithApproval(request: TripEventWithApprovalRequest): Completable

    fun fetchTripBusinessDetail(fullTripId: String): Single<TripBusinessDetailsResponse>
}
