package currency3

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2

internal interface IrisCurrencyApi {

    /**
     * Body is a CurrencyChangeRequest, where store is false unless the caller sets it.
     */
    @o_2("/i/api/account/currency/v1/set")
    @k_2("x-kayak-session-error-check: iris")
    fun updateCurrency(
        @a_2 currencyChangeRequest: CurrencyChangeRequest
    ): io.reactivex.rxjava3.core.Completable

    /**
     * The reply's currencyCode may be null when the field is absent.
     */
    @f_2("/i/api/account/currency/v1")
    @k_2("x-kayak-session-error-check: iris")
    fun fetchCurrency(): Single<IrisCurrencyResponse>

}
