/*
 * Retrofit endpoints that report a push notification's click or dismissal to the server as
 * form-encoded POSTs. Each call returns a Completable that does nothing until subscribed. Every
 * field defaults to null, and Retrofit leaves null form fields out of the request body.
 */
package app.push.impression

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface PushImpressionApi {

    /**
     * The xp argument is sent under the form name hermesxp.
     */
    @POST("/a/api/impression/push")
    @Headers("x-kayak-session-error-check: 403")
    @FormUrlEncoded
    fun trackPopupNotificationClick(
        @Field("pushType") pushType: String? = null,
        @Field("pushId") pushId: String? = null,
        @Field("url") url: String? = null,
        @Field("hermesxp") xp: String? = null,
        @Field("vertical") vertical: String? = null,
        @Field("affiliate") affiliate: String? = null,
        @Field("campaign") campaign: String? = null,
    ): Completable

    /**
     * Takes the same fields as the click call but posts to the dismiss path.
     */
    @POST("/a/api/impression/push/dismiss")
    @Headers("x-kayak-session-error-check: 403")
    @FormUrlEncoded
    fun trackPopupNotificationDismiss(
        @Field("pushType") pushType: String? = null,
        @Field("pushId") pushId: String? = null,
        @Field("url") url: String? = null,
        @Field("hermesxp") xp: String? = null,
        @Field("vertical") vertical: String? = null,
        @Field("affiliate") affiliate: String? = null,
        @Field("campaign") campaign: String? = null,
    ): Completable
}
