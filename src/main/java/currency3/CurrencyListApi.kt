/*
 * Declares a Retrofit endpoint that fetches the currency list as a single RxJava response.
 */
package currency3

import currency.CurrencyListResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers

internal interface CurrencyListApi {

    @GET("/h/mobileapis/currency/list")
    @Headers("x-kayak-session-error-check: optional")
    fun getCurrencies(): Single<CurrencyListResponse>

}
