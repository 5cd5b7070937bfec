/*
 * Retrofit endpoints that set and read the account currency code, both sending the same session
 * error-check header value.
 */
package currency3

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface IrisCurrencyApi {

    /**
     * The Completable reports only success or failure, not the saved code.
     */
    @POST("/i/api/account/currency/v1/set")
    @Headers("x-kayak-session-error-check: iris")
    fun updateCurrency(
        @Body currencyChangeRequest: CurrencyChangeRequest
    ): io.reactivex.rxjava3.core.Completable

    @GET("/i/api/account/currency/v1")
    @Headers("x-kayak-session-error-check: iris")
    fun fetchCurrency(): Single<IrisCurrencyResponse>

}
