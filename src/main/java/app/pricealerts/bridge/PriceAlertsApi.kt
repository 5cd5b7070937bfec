package app.pricealerts.bridge

import com.pelratra.android.pricealerts.model.PriceAlertCreateResponse
import com.pelratra.android.pricealerts.model.PriceAlertListResponse
import com.pelratra.android.pricealerts.model.PriceAlertModifyResponse
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit API for price alerts.
 */
interface PriceAlertsApi {
    /**
     * Fetches a list of price alerts for the current user.
     *
     * @return a response containing the price alerts.
     */
    @GET("/i/api/alerts/v2/fetchAlerts")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun fetchPriceAlertsList(): PriceAlertListResponse

    /**
     * Creates a new price alert.
     *
     * @param request the price alert parameters to save.
     * @return a response containing the result of the save operation.
     */
    @POST("/i/api/alerts/v2/create")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun createPriceAlert(
        @Body request: PriceAlertRequest,
    ): PriceAlertCreateResponse

    /**
     * Updates an existing price alert.
     *
     * @param alertId the ID of the price alert to update.
     * @param request the price alert parameters to save.
     * @return a response containing the result of the save operation.
     */
    @PUT("/i/api/alerts/v2/{alertId}")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun updatePriceAlert(
        @Path("alertId") alertId: Int,
        @Body request: PriceAlertRequest,
    ): PriceAlertModifyResponse

    /**
     * Deletes a price alert for the current user.
     *
     * @param alertId the ID of the alert to delete.
     * @return a response containing the result of the delete operation.
     */
    @DELETE("/i/api/alerts/v2/{alertId}")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun removePriceAlert(
        @Path("alertId") alertId: String,
    ): PriceAlertModifyResponse

    /**
     * Pausing is a PUT on a sub-path of the alert. Unlike [updatePriceAlert], which takes an Int,
     * the id here is a String.
     */
    @PUT("/i/api/alerts/v2/{alertId}/pause")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun pausePriceAlert(
        @Path("alertId") alertId: String,
    ): PriceAlertModifyResponse

    /**
     * Counterpart of [pausePriceAlert], with the same String id and the same session-error-check
     * header.
     */
    @PUT("/i/api/alerts/v2/{alertId}/resume")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun resumePriceAlert(
        @Path("alertId") alertId: String,
    ): PriceAlertModifyResponse

    /**
     * Companion object holding static values.
     */
    companion object {
        /**
         * The annotation paths above spell out this prefix literally, so changing this value does
         * not move any endpoint. Those paths start with "/", so Retrofit resolves them from the
         * host root, not under any path in the base URL.
         */
        private const val PRICE_ALERTS_API = "/i/api/alerts/v2"
    }
}
