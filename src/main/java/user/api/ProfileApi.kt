/*
 * Declares Retrofit endpoints that read and change the account profile. Each returns an RxJava
 * type that sends nothing until it is subscribed. Reading the profile and the two picture calls
 * yield a Single with a response body. The name, public name and home airport updates return a
 * Completable that only signals success or error. Every request carries the same
 * session-error-check header.
 */
package user.api

import app.user.remote.DeleteUserProfilePictureResponse
import app.user.remote.HomeAirportUpdateRequest
import app.user.remote.NameUpdateRequest
import app.user.remote.ProfilePictureResponse
import app.user.remote.PublicNameUpdateRequest
import app.user.remote.UserProfileInput
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PUT
import retrofit2.http.Query

interface ProfileApi {

    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/profile/v1/")
    fun getUserProfile(
        @Query("profilePictureSize") profilePictureSizeInPixels: Int? = null,
    ): Single<UserProfileInput>

    @Headers("x-kayak-session-error-check: iris")
    @PUT("/i/api/account/profile/v1/homeAirport")
    fun setHomeAirport(
        @Body request: HomeAirportUpdateRequest
    ): Completable

    @Headers("x-kayak-session-error-check: iris")
    @PUT("/i/api/account/profile/v1/name")
    fun setName(
        @Body request: NameUpdateRequest
    ): Completable

    @Headers("x-kayak-session-error-check: iris")
    @PUT("/i/api/account/profile/v1/publicName")
    fun setPublicName(
        @Body request: PublicNameUpdateRequest
    ): Completable

    @Headers("x-kayak-session-error-check: iris")
    @DELETE("/i/api/account/profile/v1/profilePicture")
    fun removeUserProfilePicture(): Single<DeleteUserProfilePictureResponse>

    @Headers("x-kayak-session-error-check: iris")
    @Multipart
    @POST("/i/api/account/profile/v1/profilePicture")
    fun uploadUserProfilePicture(
        @Query("profilePictureSize") profilePictureSizeInPixels: Int? = null,
        @Query("xHint") xHint: Int? = null,
        @Query("yHint") yHint: Int? = null,
        @Part profilePicture: MultipartBody.Part
    ): Single<ProfilePictureResponse>
}
