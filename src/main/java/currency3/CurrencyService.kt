package currency3

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * This interface handles server requests to change and retrieve the currency setting
 */
interface CurrencyService {

    /** Change the currently selected currency to the target [currency] */
    @POST("/s/mobileutil?action=setcurrency")
    @Headers("x-kayak-session-error-check: currency")
    fun updateCurrency(@Query("currency") currency: String): Single<CurrencyResponse>

    /** Fetch the currently selected currency */
    @POST("/s/mobileutil?action=currency")
    @Headers("x-kayak-session-error-check: optional")
    fun fetchCurrency(): Single<CurrencyResponse>
}
