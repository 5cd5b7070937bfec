package currency3

import currency.CurrencyListResponse
import io.reactivex.rxjava3.core.C_2
import un.f_2
import un.k_2

internal interface CurrencyListApi {

    /**
     * Returns the currency list; the session error check header is marked optional.
     */
    @f_2("/h/mobileapis/currency/list")
    @k_2("x-kayak-session-error-check: optional")
    fun getCurrencies(): C_2<CurrencyListResponse>

}
