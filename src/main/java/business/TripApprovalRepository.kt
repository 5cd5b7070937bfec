/*
 * Approver lookup and approval requests for business trips, over TripApprovalApi.
 */
package business

import approvalsresponse.TripApproversResponse
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TripApprovalRepository {
    /**
     * imageSize is the approvers' profile picture size in pixels.
     */
    fun getApprovers(imageSize: Int): Single<TripApproversResponse>

    fun requestApproval(request: RequestTripApprovalRequest): Completable
}
