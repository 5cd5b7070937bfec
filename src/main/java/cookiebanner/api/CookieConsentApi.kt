/*
 * Retrofit suspend interface for one consent endpoint: POST records a ConsentRequest, GET reads
 * back what is stored, and both decode a ConsentResponse.
 */
package cookiebanner.api

import cookiebanner.model.ConsentRequest
import cookiebanner.model.ConsentResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface CookieConsentApi {

    /**
     * Both calls send this same fixed session-error-check header.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/cookiebanner/v1/consent")
    suspend fun recordConsent(@Body request: ConsentRequest): ConsentResponse

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/cookiebanner/v1/consent")
    suspend fun getStoredConsent(): ConsentResponse

}
