/*
 * Passes each call unchanged to TripApprovalApi; no scheduler, cache or retry is added.
 */
package business

import approvalsresponse.TripApproversResponse
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TripApprovalRepositoryImpl(
    private val tripApprovalApi: TripApprovalApi,
) : TripApprovalRepository {

    /**
     * The image size becomes the profilePictureSize query parameter.
     */
    override fun getApprovers(imageSize: Int): Single<TripApproversResponse> = tripApprovalApi.getApprovers(imageSize)

    override fun requestApproval(request: RequestTripApprovalRequest): Completable = tripApprovalApi.requestApproval(request)
}
