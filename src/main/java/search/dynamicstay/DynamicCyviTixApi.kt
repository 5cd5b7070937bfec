/*
 * Retrofit suspend endpoint. Each call POSTs a dynamic stay poll request body with a fixed session
 * error-check header and returns the parsed response.
 */
package search.dynamicstay

import app.search.stays.DynamicStayPollRequest
import search.stays.response.DynamicStayPollResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DynamicCyviTixApi {

    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/search/dynamic/hotels/poll")
    suspend fun poll(@Body request: DynamicStayPollRequest): DynamicStayPollResponse
}
