/*
 * Declares the Retrofit calls for account notifications: fetching them as a Single response, and
 * deleting them or marking them as read by posting an identifiers request.
 */
package app.notifications.api

import account.notifications.AccountNotificationsIdentifiersRequest
import notifications.model.NotificationsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface NotificationsApi {

    /**
     * All three calls send the same session-error-check header. Each POST returns Completable, so
     * only success or failure reaches the caller.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("i/api/account/notifications/v1/delete")
    fun deleteNotifications(
        @Body request: AccountNotificationsIdentifiersRequest
    ): Completable

    @Headers("x-kayak-session-error-check: iris")
    @POST("i/api/account/notifications/v1/markAsRead")
    fun markNotificationsAsRead(
        @Body request: AccountNotificationsIdentifiersRequest
    ): Completable

    @GET("i/api/account/notifications/v1/")
    @Headers("x-kayak-session-error-check: iris")
    fun retrieveNotifications(): Single<NotificationsResponse>
}
