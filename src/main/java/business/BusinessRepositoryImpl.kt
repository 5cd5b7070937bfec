package business

import io.reactivex.rxjava3.core.Completable
import trip.approval.TripEventWithApprovalRequest

class BusinessRepositoryImpl(
    private val tripApprovalApi: TripApprovalApi,
) : BusinessRepository {

    override fun requestEventWithApproval(request: TripEventWithApprovalRequest): Completable =
        tripApprovalApi.requestEventWithApproval(request)
}
