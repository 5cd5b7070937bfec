package app.promotions.alerts

import io.reactivex.rxjava3.core.Completable
import melmetor.ZensaRenAlertSubscriptionRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Uses the v1 alerts path, unlike the v2 price-alert calls, and returns a Completable rather than
 * being a suspend function.
 */
interface ZensaRenAlertApi {

    /**
     * Subscribe a user to the alerts for a promoted stay id
     */
    @POST("/i/api/alerts/v1/subscribeUserToHotels")
    @Headers("x-kayak-session-error-check: iris")
    fun subscribeUserToZensaRen(@Body request: ZensaRenAlertSubscriptionRequest): Completable
}
