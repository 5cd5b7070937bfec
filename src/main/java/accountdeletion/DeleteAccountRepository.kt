package accountdeletion

import accountdeletiondata.DeleteAccountConfirmationStartRequest
import accountdeletiondata.DeleteAccountConfirmationStartResponse
import accountdeletiondata.DeleteAccountVerificationRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The account deletion screens' calls to the account deletion service. */
class DeleteAccountRepository(private val service: DeleteAccountService) {

    fun deleteAccountConfirmationStart(request: DeleteAccountConfirmationStartRequest): Single<DeleteAccountConfirmationStartResponse> =
        service.startConfirmation(request)

    /** Completes once the account is deleted; fails when the code is not the one sent for [requestId]. */
    fun deleteAccountVerification(requestId: String, code: String): Completable =
        service.verify(DeleteAccountVerificationRequest(requestId, code))
}
