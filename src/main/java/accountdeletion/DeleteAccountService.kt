/*
 * Declares the two Retrofit calls of account deletion, each returning an Rx type that performs its
 * request when subscribed: startConfirmation sends the confirmation and answers with its request
 * id, and verify then takes that id with the code.
 */
package accountdeletion

import accountdeletiondata.DeleteAccountConfirmationStartRequest
import accountdeletiondata.DeleteAccountConfirmationStartResponse
import accountdeletiondata.DeleteAccountVerificationRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** Deleting the signed-in account: the confirmation is sent first, its code then deletes it. */
interface DeleteAccountService {

    /**
     * Both calls send the same session error check header.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/account/delete/v1/start")
    fun startConfirmation(@Body request: DeleteAccountConfirmationStartRequest): Single<DeleteAccountConfirmationStartResponse>

    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/account/delete/v1/verify")
    fun verify(@Body request: DeleteAccountVerificationRequest): Completable
}
