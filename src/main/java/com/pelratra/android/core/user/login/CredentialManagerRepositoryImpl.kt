/*
 * Connects the Android Credential Manager to the app's login controller and passkey backend. The
 * callback-based get and create calls become RxJava Singles through two small adapters that pass
 * each result or error to the emitter. A suspend variant uses the coroutine API directly. A
 * credential returned by the system goes to handlePasskeyLogin, which picks a path by credential
 * kind: a passkey assertion is parsed from WebAuthn JSON, re-encoded to standard base64 and
 * checked with the passkeys service before the controller logs in, while password and Google ID
 * token credentials go straight to the controller. Creation responses take a similar
 * parse-and-convert path, and two predicates sort failures for callers.
 */
package com.pelratra.android.core.user.login

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelratra.core.coroutines.CoroutineDispatchers
import passkeys.PasskeysService
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialCustomException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import login.webauthn.WebAuthnGetResponse
import login.webauthn.WebAuthnSdkCreateResponse
import schedulers.SchedulersProvider
import kotlinx.coroutines.withContext

class CredentialManagerRepositoryImpl(
    private val applicationContext: Context,
    private val schedulers: SchedulersProvider,
    private val loginController: LoginController,
    private val passkeysService: PasskeysService,
    private val dispatchers: CoroutineDispatchers,
) : PasskeyAuthenticator {
    /**
     * This is a getter, so each access builds a new CredentialManager from the application
     * context; nothing is cached between calls.
     */
    private val credentialManager: CredentialManager
        get() = CredentialManager.create(applicationContext)
    /**
     * Also a getter: each access builds a new lenient Gson, which accepts loosely formed JSON such
     * as unquoted names.
     */
    private val gson: Gson
        get() = GsonBuilder().setLenient().create()

    /**
     * Turns a result into onSuccess and any GetCredentialException into onError on the wrapping
     * Single.
     */
    private class GetCredentialCallback(
        private val emitter: SingleEmitter<GetCredentialResponse>,
    ) : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
        override fun onResult(result: GetCredentialResponse) {
            emitter.onSuccess(result)
        }

        override fun onError(e: GetCredentialException) {
            emitter.onError(e)
        }
    }

    /**
     * The creation counterpart of GetCredentialCallback, with the same mapping of result to
     * onSuccess and exception to onError.
     */
    private class CreateCredentialCallback(
        private val emitter: SingleEmitter<CreateCredentialResponse>,
    ) : CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> {
        override fun onResult(result: CreateCredentialResponse) {
            emitter.onSuccess(result)
        }

        override fun onError(e: CreateCredentialException) {
            emitter.onError(e)
        }
    }

    /**
     * Each subscription starts a new request on a new executor whose thread ends once idle. No cancellation
     * signal is passed, so disposing the Single does not cancel the system prompt.
     */
    override fun createCredential(request: CreateCredentialRequest, activity: Activity): Single<CreateCredentialResponse> =
        Single.create { emitter ->
            val executorService: ExecutorService = Executors.newCachedThreadPool()
            // The callback runs on a thread of executorService, so the Single emits off the
            // subscribing thread unless the caller adds observeOn.
            credentialManager.createCredentialAsync(activity, request, null, executorService, CreateCredentialCallback(emitter))
        }

    /**
     * Suspends until the system prompt finishes and throws CreateCredentialException on failure
     * instead of emitting it; note the parameter order is the reverse of createCredential.
     */
    override suspend fun createCredentialNew(activity: Activity, request: CreateCredentialRequest): CreateCredentialResponse {
        return credentialManager.createCredential(activity, request)
    }

    /**
     * Like createCredential, each subscription starts its own request on a new cached pool, and
     * the result arrives on that pool's thread.
     */
    override fun getCredential(request: GetCredentialRequest, activity: Activity): Single<GetCredentialResponse> =
        Single.create { emitter ->
            val executorService: ExecutorService = Executors.newCachedThreadPool()
            val cancellationSignal = null

            credentialManager.getCredentialAsync(
                activity,
                request,
                cancellationSignal,
                executorService,
                GetCredentialCallback(emitter)
            )
        }

    /**
     * The path depends on the runtime type of response.credential. JSON parsing, the finishLogin
     * call and Google token parsing run when this method is called, but the login controller is
     * only invoked once the returned Completable is subscribed.
     */
    override fun handlePasskeyLogin(
        response: GetCredentialResponse,
        externalAuthChallengeData: String?,
    ): Completable = response.credential.let { credential ->
        when (credential) {
            is PublicKeyCredential -> {
                val authResponseJson = credential.authenticationResponseJson
                // Only id and the response fields clientDataJSON, authenticatorData, signature and
                // userHandle are read from the assertion JSON.
                val webAuthnGetResponse = gson.fromJson(authResponseJson, WebAuthnGetResponse::class.java)

                val responseValues = webAuthnGetResponse.response
                val clientDataJSON = responseValues.clientDataJSON
                val authenticatorData = responseValues.authenticatorData
                val signature = responseValues.signature
                val userHandle = responseValues.userHandle
                val id = webAuthnGetResponse.id

                // The four binary fields arrive as URL-safe base64 and are converted before
                // sending, while id is passed unchanged. The server call runs on the io scheduler,
                // and its login response is handed to the controller.
                passkeysService.finishLogin(id, getAsRegularBase64(userHandle), getAsRegularBase64(authenticatorData), getAsRegularBase64(clientDataJSON), getAsRegularBase64(signature))
                    .subscribeOn(schedulers.io())
                    .flatMapCompletable { loginResponse ->
                        Completable.fromAction {
                            // This runs on the thread that emitted loginResponse, which is the io
                            // scheduler set by subscribeOn above.
                            loginController.loginFromUserInfoResponse(
                                loginResponse,
                                false,
                                externalAuthChallengeData,
                                null
                            )
                        }
                    }
            }

            is PasswordCredential -> Completable.fromAction {
                // The credential id serves as the account name, sent with the stored password.
                loginController.loginUsingKayak(
                    credential.id,
                    credential.password,
                    externalAuthChallengeData,
                    null
                )
            }

            is CustomCredential -> when (credential.type) {
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> try {
                    // createFrom reads the token from the credential's data bundle. A
                    // GoogleIdTokenParsingException is returned as a failed Completable wrapping
                    // RawBodyException, not thrown.
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    Completable.fromAction {
                        loginController.loginUsingGoogle(
                            googleIdTokenCredential.idToken,
                            externalAuthChallengeData,
                            false,
                            null,
                            null
                        )
                    }
                } catch (e: GoogleIdTokenParsingException) {
                    Completable.error(RawBodyException("Could not parse credential: ${credential.type}"))
                }

                else -> {
                    // Any other custom type gives an error that names the type.
                    Completable.error(MalformedLoginResponseException("Unsupported custom credential type: ${credential.type}"))
                }
            }

            is GoogleIdTokenCredential -> Completable.fromAction {
                // A credential already typed as GoogleIdTokenCredential takes the same controller
                // call as the custom Google token branch.
                loginController.loginUsingGoogle(
                    credential.idToken,
                    externalAuthChallengeData,
                    false,
                    null,
                    null
                )
            }

            else -> Completable.error(MalformedLoginResponseException("Unsupported credential type: ${response.credential.type}"))
        }
    }

    /**
     * Expects a CreatePublicKeyCredentialResponse. It converts attestationObject and
     * clientDataJSON to standard base64 and registers them under the email, or an empty string
     * when email is null. optIn and consent become the two cobranding flags.
     */
    override suspend fun handlePasskeyRegistration(
        credential: CreateCredentialResponse,
        email: String?,
        optIn: Boolean,
        consent: Boolean,
    ): LoginResponse {
        // For any other response type the safe cast gives null here.
        val registrationResponse = (credential as? CreatePublicKeyCredentialResponse)?.registrationResponseJson
        val webAuthnSdkResponse = gson.fromJson(registrationResponse, WebAuthnSdkCreateResponse::class.java)
        val webauthnResponse = webAuthnSdkResponse.response
        val id = webAuthnSdkResponse.id
        val clientDataJSON = webauthnResponse.clientDataJSON
        val attestationObject = webauthnResponse.attestationObject

        return passkeysService.registerPasskey(
            username = email.orEmpty(),
            credIdStr = id,
            cborStr = getAsRegularBase64(attestationObject),
            clientDataStr = getAsRegularBase64(clientDataJSON),
            cobrandedMayHavePii = optIn,
            suggestCobranding = consent
        )
    }

    /**
     * Only cancellation and no-credential outcomes count as suppressed; every other throwable
     * returns false.
     */
    override fun isSuppressedException(throwable: Throwable): Boolean =
        throwable is GetCredentialCancellationException || throwable is NoCredentialException

    /**
     * Returns true only for throwables outside the listed credential exceptions. A
     * RawBodyException, for example, counts as user-facing, while any CreateCredentialException
     * does not. Both exceptions that isSuppressedException accepts return false here.
     */
    override fun isUserFacingException(exception: Throwable): Boolean =
        exception !is GetCredentialCancellationException
                && exception !is NoCredentialException
                && exception !is GetCredentialUnsupportedException
                && exception !is GetCredentialInterruptedException
                && exception !is GetCredentialUnknownException
                && exception !is CredentialRequestNotReadyException
                && exception !is GetCredentialProviderConfigurationException
                && exception !is GetCredentialCustomException
                && exception !is CreateCredentialException

    override suspend fun addPasskeyCredential(
        credential: CreateCredentialResponse,
    ) {
        // Parsing and the network call run on the io dispatcher, and the function returns only
        // after addCredential completes.
        withContext(dispatchers.io) {
            // Only public-key creation responses are uploaded; any other response type returns
            // without error or call.
            when (credential) {
                is CreatePublicKeyCredentialResponse -> {
                    credential.registrationResponseJson.let { json ->
                        val webAuthnSdkResponse = gson.fromJson(json, WebAuthnSdkCreateResponse::class.java)
                        val webauthnResponse = webAuthnSdkResponse.response
                        val cravedRemoteId = webAuthnSdkResponse.id
                        val cravedAttestationPayloadBody = getAsRegularBase64(webauthnResponse.attestationObject)
                        val cravedClientDataPayloadBody = getAsRegularBase64(webauthnResponse.clientDataJSON)

                        // Unlike registerPasskey, no username or cobranding flags are sent, only
                        // the id and the two converted payloads.
                        passkeysService.addCredential(
                            credIdStr = cravedRemoteId,
                            cborStr = cravedAttestationPayloadBody,
                            clientDataStr = cravedClientDataPayloadBody
                        )
                    }
                }
                else -> {}
            }
        }
    }

    // Converts URL-safe base64 (as used by WebAuthn) to the standard alphabet.
    private fun getAsRegularBase64(webauthnBase64: String): String {
        // For example, "ab-c_d" becomes "ab+c/d". Missing '=' padding is not restored, so the
        // length stays the same.
        return webauthnBase64.replace("-", "+").replace("_", "/")
    }
}
