package business

import io.reactivex.rxjava3.core.Completable
import trip.approval.TripEventWithApprovalRequest

interface BusinessRepository {
    fun requestEventWithApproval(request: TripEventWithApprovalRequest): Completable
}
