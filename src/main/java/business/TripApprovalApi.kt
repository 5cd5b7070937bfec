package business

import approvalsresponse.TripApproversResponse
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import com.pelratra.android.k4b.network.model.TripBusinessDetailsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import trip.approval.TripEventWithApprovalRequest

/** The travel service's business-trip approvals: who may approve, and the approval requests. */
interface TripApprovalApi {

    /** The colleagues who may approve the signed-in user's trips, pictures at [profilePictureSize] pixels. */
    @GET("/i/api/business/approvals/v1/approvers")
    fun getApprovers(@Query("profilePictureSize") profilePictureSize: Int): Single<TripApproversResponse>

    /** Asks the approver to approve a result already in a trip. */
    @POST("/i/api/business/approvals/v1/request")
    fun requestApproval(@Body request: RequestTripApprovalRequest): Completable

    /** Adds results to a trip (or a new one) as events waiting for the approver. */
    @POST("/i/api/business/approvals/v1/requestEvents")
    fun requestEventWithApproval(@Body request: TripEventWithApprovalRequest): Completable

    /** The approvals and policy outcomes of a business trip's items, by the trip's full id. */
    @GET("/i/api/business/approvals/v1/trip")
    fun getTripBusinessDetails(@Query("tripId") fullTripId: String): Single<TripBusinessDetailsResponse>
}
