package passkeys

import com.pelratra.android.core.user.login.LoginResponse
import com.pelratra.android.core.user.login.webauthn.model.network.WebAuthnClientParamsResponse
import com.pelratra.android.core.user.login.webauthn.model.network.WebAuthnCredentialsResponse
import com.pelratra.android.core.user.login.webauthn.model.network.WebAuthnRevokeResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import webauthn.WebAuthLoginParamsResponse

/**
 * Passkey (WebAuthn) endpoints. The WebAuthn values are sent in the standard base64 alphabet,
 * already converted from the base64url the credential manager returns.
 */
interface PasskeysService {

    /**
     * The parameters for creating a new passkey: challenge, relying party, user and accepted
     * key types. A null email asks for the signed-in account's parameters.
     */
    @GET("/auth/passkeys/v1/credentialParams")
    fun fetchCredentialParams(@Query("email") email: String?): Single<WebAuthnClientParamsResponse>

    /**
     * The parameters for signing in with a passkey of the account with this email.
     */
    @GET("/auth/passkeys/v1/loginParams")
    fun loginParams(@Query("email") email: String): Single<WebAuthLoginParamsResponse>

    /**
     * Signs in with a passkey assertion; the response is a regular login response.
     */
    @FormUrlEncoded
    @POST("/auth/passkeys/v1/finishLogin")
    fun finishLogin(
        @Field("credIdStr") credIdStr: String,
        @Field("userHandleStr") userHandleStr: String,
        @Field("authenticatorDataStr") authenticatorDataStr: String,
        @Field("clientDataStr") clientDataStr: String,
        @Field("signatureStr") signatureStr: String,
    ): Single<LoginResponse>

    /**
     * Registers a new account with a passkey and signs it in.
     */
    @FormUrlEncoded
    @POST("/auth/passkeys/v1/register")
    suspend fun registerPasskey(
        @Field("username") username: String,
        @Field("credIdStr") credIdStr: String,
        @Field("cborStr") cborStr: String,
        @Field("clientDataStr") clientDataStr: String,
        @Field("cobrandedMayHavePii") cobrandedMayHavePii: Boolean,
        @Field("suggestCobranding") suggestCobranding: Boolean,
    ): LoginResponse

    /**
     * Adds a passkey to the signed-in account.
     */
    @FormUrlEncoded
    @POST("/auth/passkeys/v1/addCredential")
    suspend fun addCredential(
        @Field("credIdStr") credIdStr: String,
        @Field("cborStr") cborStr: String,
        @Field("clientDataStr") clientDataStr: String,
    )

    /**
     * The signed-in account's passkeys.
     */
    @GET("/auth/passkeys/v1/credentials")
    suspend fun listKeys(): WebAuthnCredentialsResponse

    /**
     * Removes a passkey from the signed-in account.
     */
    @FormUrlEncoded
    @POST("/auth/passkeys/v1/revokeCredential")
    suspend fun revokeCredential(@Field("credIdStr") credentialId: String): WebAuthnRevokeResponse
}
