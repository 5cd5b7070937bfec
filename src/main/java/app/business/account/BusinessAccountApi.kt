/*
 * Retrofit endpoints for business accounts. They list, add and remove individual travel arrangers,
 * read account details, set the travel arranger mode and search users. Single calls yield parsed
 * bodies, while Completable calls only report success or failure. Every call sends the same
 * session error-check header.
 */
package app.business.account

import com.pelratra.android.account.business.BusinessAccount
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface BusinessAccountApi {

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/business/me/v1/individualTravelArrangers")
    fun getTravelArrangers(): Single<List<BusinessAccount>>

    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/business/me/v1/individualTravelArrangers/add")
    fun addTravelArranger(@Body request: BusinessAccountAddRemoveArrangerRequest): Completable

    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/business/me/v1/individualTravelArrangers/remove")
    fun removeTravelArranger(@Body request: BusinessAccountAddRemoveArrangerRequest): Completable

    @GET("/i/api/business/me/v1/account/info")
    @Headers("x-kayak-session-error-check: iris")
    fun getBusinessAccountDetails(): Single<BusinessAccountDetails>

    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/business/me/v1/travelArrangerMode")
    fun setTravelArrangersMode(
        @Body request: BusinessAccountTravelArrangersModeChangeRequest
    ): Completable

    /**
     * The search scope travels in the request body, so this single endpoint serves every
     * LookupMode.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/business/users/v1/findUsers")
    fun lookupAccounts(@Body request: AccountLookupRequest): Single<List<BusinessAccount>>
}
