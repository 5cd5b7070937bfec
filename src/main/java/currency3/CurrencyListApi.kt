package currency3

import currency.CurrencyListResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2

internal interface CurrencyListApi {

    /**
     * Returns the currency list; the session error check header is marked optional.
     */
    @f_2("/h/mobileapis/currency/list")
    @k_2("x-kayak-session-error-check: optional")
    fun getCurrencies(): Single<CurrencyListResponse>

}
