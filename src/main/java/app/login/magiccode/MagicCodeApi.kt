package app.login.magiccode

import auth.start.AuthenticationStartResponse
import com.pelratra.android.core.user.login.LoginResponse
import com.pelratra.android.login.magiccode.model.AuthMetadataLoginTypesResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API for passwordless Magic Code login.
 */
interface MagicCodeApi {

    /**
     * This call and startExternalLogin suspend, while the start and verification calls return Single.
     * Under PKCE, codeChallenge is derived from a code verifier kept on the client, and
     * startExternalLogin takes such a verifier as codeVerifier. In the start calls,
     * resendRequestId defaults to null for a first send, and checkPasswordAuth and optIn default
     * to false rather than null. The requestId for the verification calls is that of the request
     * that sent the code.
     */
    @POST("/auth/metadata/v1/email/loginTypes")
    suspend fun fetchAuthEmailLoginTypes(
        @Query("email") email: String,
        @Query("codeChallenge") codeChallenge: String,
    ): AuthMetadataLoginTypesResponse

    /**
     * Starts the login flow; a code will be sent to the provided [email].
     *
     * @param email target email to send the code to.
     * @param resendRequestId this is an optional parameter, if the previously generated magic code
     * needs to be resent.
     * @param checkPasswordAuth this is an optional parameter which indicates if the server should check to see if the email address has a password auth set up for it.
     */
    @POST("/auth/magiccode/v1/email/startLogin")
    fun startMagicCodeLogin(
        @Query("email") email: String,
        @Query("resendRequestId") resendRequestId: String? = null,
        @Query("checkPasswordAuth") checkPasswordAuth: Boolean? = false,
    ): Single<AuthenticationStartResponse>

    /**
     * Starts the registration flow.
     *
     * @param email target email to send the code to.
     * @param resendRequestId this is an optional parameter, if the previously generated magic code
     * needs to be resent.
     * @param checkPasswordAuth this is an optional parameter which indicates if the server should check to see if the email address has a password auth set up for it.
     * @param optIn this is an optional parameter sent as the "optin" query value.
     */
    @POST("/auth/magiccode/v1/email/startRegister")
    fun startMagicCodeRegistration(
        @Query("email") email: String,
        @Query("resendRequestId") resendRequestId: String? = null,
        @Query("checkPasswordAuth") checkPasswordAuth: Boolean? = false,
        @Query("optin") optIn: Boolean? = false,
    ): Single<AuthenticationStartResponse>

    /**
     * Verifies the [code] previously sent to the user's email.
     *
     * @param code the code the user received.
     * @param requestId the id of the request that sent the code.
     */
    @FormUrlEncoded
    @POST("/auth/magiccode/v1/login")
    fun authenticateLoginVerificationCode(
        @Field("code") code: String,
        @Field("requestId") requestId: String,
    ): Single<LoginResponse>

    /**
     * Verifies the [code] previously sent to the user's email.
     *
     * @param code the code the user received.
     * @param requestId the id of the request that sent the code.
     */
    @FormUrlEncoded
    @POST("/auth/magiccode/v1/register")
    fun authenticateRegisterVerificationCode(
        @Field("code") code: String,
        @Field("requestId") requestId: String,
    ): Single<LoginResponse>

    /**
     * Logs in with the [token] obtained from an external login.
     *
     * @param token the 'token' callback parameter extracted from the external site's callback parameters
     * @param codeVerifier the PKCE code verifier
     */
    @FormUrlEncoded
    @POST("/auth/mobile/login")
    suspend fun startExternalLogin(
        @Field("token") token: String,
        @Field("codeVerifier") codeVerifier: String,
    ): LoginResponse
}
