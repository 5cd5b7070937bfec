/*
 * Declares a Retrofit endpoint that posts a share request body and suspends until the redirect-URL
 * response arrives, always sending a session-error-check header.
 */
package hermes.api

import sharemodel.ShareRedirectResponse
import sharemodel.ShareRedirectRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ShareRedirectApi {
    @POST("/i/api/hermes/v1/generateRedirectUrl")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun getShareRedirectUrl(
        @Body request: ShareRedirectRequest
    ): ShareRedirectResponse
}
