/*
 * Declares the HTTP endpoints for a signed-in account's settings: data-sharing choices, phone
 * number, saved places, secondary airports, airlines, booking providers, hotel chains, and email
 * confirmation and change. Retrofit builds the implementation from the annotations, so each method
 * only maps its arguments into path segments, query values or a request body serialized by the
 * configured converter. Every method returns a cold RxJava type: nothing is sent until it is
 * subscribed, and each new subscription sends a new request. Completable methods report only
 * success or failure, while Single methods emit the converted response body.
 */
package app.account.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import verification.PlaceRequest as AccountTripsSettingsViewModel
import verification.AllowDataSharingRequest as AdminServerFeaturesEvent
import verification.AirlineResponse
import verification.BookingProvidersResponse as AppConfig
import verification.BookingProviderSourcesResponse
import verification.SecondaryAirportsResponse as CarEmergencyWarning
import verification.PhoneConfirmationRequest as CarProvider2
import verification.HotelChainsResponse as CarouselItemsPayload
import verification.DataSharingOptionsResponse as CashBackInfo
import verification.UpdateDataSharingOptionsRequest as DataSharingOptionsRequest
import verification.DataSharingOptOutResponse
import verification.EditEmailRequest
import verification.EditEmailResponse
import verification.PhoneConfirmationRequest
import verification.PhoneNumberResponse
import verification.PlacesResponse
import verification.VerifyChangeEmailAddressRequest

interface AccountPreferencesApi {

    /**
     * All methods except the last two send this same fixed session-error-check header, and it is
     * attached per method, so a new endpoint must declare it itself.
     */
    @Headers("x-kayak-session-error-check: iris")
    @PUT("/i/api/account/dataSharing/v1/optOut")
    fun allowDataSharing(@Body request: AdminServerFeaturesEvent): Completable

    /**
     * Shares its path with allowDataSharing; only the verb differs, a GET returning a body instead
     * of a PUT that sends one.
     */
    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/dataSharing/v1/optOut")
    fun getDataSharingPrivacyUrl(): Single<DataSharingOptOutResponse>

    /**
     * Same path and response type as getDataSharingOptions, but this PUT emits the server's body
     * instead of only completing.
     */
    @Headers("x-kayak-session-error-check: iris")
    @PUT("/i/api/account/dataSharing/v1/")
    fun updateDataSharingOptions(@Body request: DataSharingOptionsRequest): Single<CashBackInfo>

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/dataSharing/v1/")
    fun getDataSharingOptions(): Single<CashBackInfo>

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/profile/v1/phone")
    fun getPhoneNumber(): Single<PhoneNumberResponse>

    @Headers("x-kayak-session-error-check: iris")
    @DELETE("/i/api/account/profile/v1/phone")
    fun deletePhoneNumber(): Completable

    /**
     * PhoneConfirmationRequest is also the class behind the CarProvider2 alias taken by
     * sendPhoneConfirmationCode, so both calls use one body type.
     */
    @Headers("x-kayak-session-error-check: iris")
    @PUT("/i/api/account/profile/v1/phone")
    fun updatePhoneNumber(@Body request: PhoneConfirmationRequest): Completable

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/preferences/v1/places")
    fun getPlaces(): Single<PlacesResponse>

    /**
     * addPlace and editPlace take the same body class, imported under the alias
     * AccountTripsSettingsViewModel.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/account/preferences/v1/places")
    fun addPlace(@Body request: AccountTripsSettingsViewModel): Completable

    @Headers("x-kayak-session-error-check: iris")
    @PUT("/i/api/account/preferences/v1/places/{placeType}/{locationId}")
    fun editPlace(@Path("placeType") placeType: String, @Path("locationId") locationId: String, @Body request: AccountTripsSettingsViewModel): Completable

    /**
     * Uses the same path template as editPlace, so the placeType and locationId must be the pair
     * that editPlace would address.
     */
    @Headers("x-kayak-session-error-check: iris")
    @DELETE("/i/api/account/preferences/v1/places/{placeType}/{locationId}")
    fun deletePlace(@Path("placeType") placeType: String, @Path("locationId") locationId: String): Completable

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/preferences/v1/airport/secondaryAirports")
    fun getPreferredSecondaryAirports(): Single<CarEmergencyWarning>

    /**
     * The one string becomes one query value, so passing "BOS" sends ?airportCodeList=BOS.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/account/preferences/v1/airport/secondaryAirports")
    fun addPreferredSecondaryAirport(@Query("airportCodeList") airportCode: String): Completable

    /**
     * Removal uses DELETE with the same query key as the add call.
     */
    @Headers("x-kayak-session-error-check: iris")
    @DELETE("/i/api/account/preferences/v1/airport/secondaryAirports")
    fun deleteSecondaryAirport(@Query("airportCodeList") airportCode: String): Completable

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/preferences/v1/airport/suggestedAirports")
    fun getSuggestedSecondaryAirports(): Single<CarEmergencyWarning>

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/preferences/v1/airline/preferred")
    fun getPreferredAirlines(): Single<AirlineResponse>

    /**
     * Adding sends the key "preferences" on the .../airline/preferred path.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/account/preferences/v1/airline/preferred")
    fun addPreferredAirline(@Query("preferences") airlineId: String): Completable

    /**
     * Deletion uses the singular key "preference" on a path that names no list, unlike the add
     * calls.
     */
    @Headers("x-kayak-session-error-check: iris")
    @DELETE("/i/api/account/preferences/v1/airline")
    fun deleteAirline(@Query("preference") airlineId: String): Completable

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/preferences/v1/airline/suggested")
    fun getSuggestedAirlines(): Single<AirlineResponse>

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/preferences/v1/airline/avoid")
    fun getAvoidedAirlines(): Single<AirlineResponse>

    /**
     * The parameter is named airlineName, yet it fills the same "preferences" key that
     * addPreferredAirline fills with airlineId.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/account/preferences/v1/airline/avoid")
    fun addAvoidedAirline(@Query("preferences") airlineName: String): Completable

    /**
     * Paths without a leading slash are resolved by Retrofit relative to the base URL's path,
     * while paths starting with "/" replace that path from the host root. The two forms reach the
     * same URL only when the base URL's path is "/".
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("i/api/account/preferences/v1/booking_provider/avoid")
    fun addAvoidedBookingProvider(@Query("preferences") bookingProviderId: String): Completable

    @Headers("x-kayak-session-error-check: iris")
    @POST("i/api/account/preferences/v1/booking_provider/preferred")
    fun addPreferredBookingProvider(@Query("preferences") bookingProviderId: String): Completable

    /**
     * Like deleteAirline, removal sends the singular "preference" key on a path that names no
     * list.
     */
    @Headers("x-kayak-session-error-check: iris")
    @DELETE("i/api/account/preferences/v1/booking_provider")
    fun removeBookingProvider(@Query("preference") bookingProviderId: String): Completable

    /**
     * The avoided and preferred lists both return AppConfig, the alias imported for
     * BookingProvidersResponse.
     */
    @Headers("x-kayak-session-error-check: iris")
    @GET("i/api/account/preferences/v1/booking_provider/avoid")
    fun getAvoidedBookingProviders(): Single<AppConfig>

    @Headers("x-kayak-session-error-check: iris")
    @GET("i/api/account/preferences/v1/booking_provider/preferred")
    fun getPreferredBookingProviders(): Single<AppConfig>

    /**
     * Suggestions come from the .../sources path with their own response type, unlike suggested
     * airlines and hotel chains.
     */
    @Headers("x-kayak-session-error-check: iris")
    @GET("i/api/account/preferences/v1/booking_provider/sources")
    fun getSuggestedBookingProviders(): Single<BookingProviderSourcesResponse>

    @Headers("x-kayak-session-error-check: iris")
    @GET("i/api/account/preferences/v1/hotel_chain/preferred")
    fun getPreferredHotelChains(): Single<CarouselItemsPayload>

    /**
     * This POST path starts with "/" while the GET for the same list does not, so the two resolve
     * differently when the base URL has a path.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/account/preferences/v1/hotel_chain/preferred")
    fun addPreferredHotelChain(@Query("preferences") hotelChainId: String): Completable

    @Headers("x-kayak-session-error-check: iris")
    @DELETE("i/api/account/preferences/v1/hotel_chain")
    fun removeHotelChain(@Query("preference") hotelChainId: String): Completable

    @Headers("x-kayak-session-error-check: iris")
    @GET("i/api/account/preferences/v1/hotel_chain/avoid")
    fun getAvoidedHotelChains(): Single<CarouselItemsPayload>

    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/account/preferences/v1/hotel_chain/avoid")
    fun addAvoidedHotelChain(@Query("preferences") hotelChainId: String): Completable

    @Headers("x-kayak-session-error-check: iris")
    @GET("i/api/account/preferences/v1/hotel_chain/suggested")
    fun getSuggestedHotelChains(): Single<CarouselItemsPayload>

    /**
     * This PUT has no body, and the Completable completes on any successful status.
     */
    @Headers("x-kayak-session-error-check: iris")
    @PUT("/i/api/account/profile/v1/resendConfirmationEmail")
    fun resendConfirmationEmail(): Completable

    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/account/profile/v1/phone/confirmation/send")
    fun sendPhoneConfirmationCode(@Body request: CarProvider2): Completable

    /**
     * This call and the verify call below are the only ones without the session-error-check
     * header. This one emits an EditEmailResponse, while verify only completes.
     */
    @POST("/i/api/account/profile/v1/email/change")
    fun editEmailAddress(@Body request: EditEmailRequest): Single<EditEmailResponse>

    @POST("/i/api/account/profile/v1/email/verify")
    fun verifyEditEmailAddressVerificationCode(@Body request: VerifyChangeEmailAddressRequest): Completable
}
