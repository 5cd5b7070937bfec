package currency3

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

/**
 * This interface handles server requests to change and retrieve the currency setting
 */
interface CurrencyService {

    /** Change the currently selected currency to the target [currency] */
    @o_2("/s/mobileutil?action=setcurrency")
    @k_2("x-kayak-session-error-check: currency")
    fun updateCurrency(@t_2("currency") currency: String): Single<CurrencyResponse>

    /** Fetch the currently selected currency */
    @o_2("/s/mobileutil?action=currency")
    @k_2("x-kayak-session-error-check: optional")
    fun fetchCurrency(): Single<CurrencyResponse>
}
