/*
 * Retrofit interface for the card endpoints: a GET lists the user's cards, and two form-encoded
 * POSTs mark a card preferred or delete it, sending pciId as the ccID field. Each call carries the
 * same fixed session-error-check header and returns an RxJava Single.
 */
package app.payments.cards

import com.pelratra.android.common.data.profile.model.AccountPaymentsCreditCard
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface CreditCardApi {

    /**
     * Fetch list of user's credit cards
     */
    @GET("/api/whisky/V1/cc/list")
    @Headers("x-example-session-error-check: 401")
    fun fetchCardsList(): Single<List<AccountPaymentsCreditCard>>

    /**
     * Set preferred card
     */
    @FormUrlEncoded
    @POST("/api/whisky/V1/cc/savePreferred")
    @Headers("x-example-session-error-check: 401")
    fun setCardPreferred(@Field("ccID") pciId: String): Single<Boolean>

    /**
     * delete card
     */
    @FormUrlEncoded
    @POST("/api/whisky/V1/cc/delete")
    @Headers("x-example-session-error-check: 401")
    fun deleteCard(@Field("ccID") pciId: String): Single<Boolean>
}
