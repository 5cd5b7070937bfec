/*
 * Declares Retrofit calls that link or unlink Google and Naver accounts, each emitting a single
 * response. Linking posts form fields carrying the provider access token, and Google also sends
 * the email as the userId field. Only the unlink calls carry the session-error-check header, with
 * value 401.
 */
package user.api

import app.user.remote.LinkSocialAccountResponse
import app.user.remote.SocialUnlinkResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface SocialAuthApi {
    @FormUrlEncoded
    @POST("/k/run/googleauth/link")
    fun linkGoogle(
        @Field("accessToken") accessToken: String,
        @Field("userId") googleEmail: String
    ): Single<LinkSocialAccountResponse>

    @FormUrlEncoded
    @POST("/k/run/naverauth/link")
    fun linkNaver(@Field("accessToken") accessToken: String): Single<LinkSocialAccountResponse>

    @Headers("x-kayak-session-error-check: 401")
    @POST("/k/run/naverauth/unlink")
    fun unlinkNaver(): Single<SocialUnlinkResponse>

    @Headers("x-kayak-session-error-check: 401")
    @POST("/k/run/googleauth/unlink")
    fun unlinkGoogle(): Single<SocialUnlinkResponse>
}
