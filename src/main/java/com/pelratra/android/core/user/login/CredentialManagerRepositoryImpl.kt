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
import androidx.credentials.exceptions.UserCancelledException
import androidx.credentials.exceptions.CredentialInterruptedException
import androidx.credentials.exceptions.CredentialTimeoutException
import androidx.credentials.exceptions.CredentialUnsupportedException
import androidx.credentials.exceptions.ProviderConfigurationException
import androidx.credentials.exceptions.ProviderNotAvailableException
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
    private val credentialManager: CredentialManager
        get() = CredentialManager.create(applicationContext)
    private val gson: Gson
        get() = GsonBuilder().c().create()

    /**
     * Bridges the callback API into a Single; each request delivers one result, which ends the
     * Single.
     */
    private class GetCredentialCallback(
        private val emitter: SingleEmitter<GetCredentialResponse>,
    ) : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
        override fun onResult(result: GetCredentialResponse) {
            emitter.onSuccess(result)
        }

        override fun onError(e: GetCredentialException) {
            emitter.a(e)
        }
    }

    /**
     * Same bridge as GetCredentialCallback, for credential creation.
     */
    private class CreateCredentialCallback(
        private val emitter: SingleEmitter<CreateCredentialResponse>,
    ) : CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> {
        override fun onResult(result: CreateCredentialResponse) {
            emitter.onSuccess(result)
        }

        override fun onError(e: CreateCredentialException) {
            emitter.a(e)
        }
    }

    /**
     * Each subscription starts a new request on a new single-thread executor. No cancellation
     * signal is passed, so disposing the Single does not cancel the system prompt.
     */
    override fun createCredential(request: CreateCredentialRequest, activity: Activity): Single<CreateCredentialResponse> =
        Single.create { emitter ->
            val executorService: ExecutorService = Executors.newSingleThreadExecutor()
            credentialManager.createCredentialAsync(activity, request, null, executorService, CreateCredentialCallback(emitter))
        }

    /**
     * Suspending variant; the caller's coroutine waits for the system UI to finish.
     */
    override suspend fun createCredentialNew(activity: Activity, request: CreateCredentialRequest): CreateCredentialResponse {
        return credentialManager.createCredential(activity, request)
    }

    /**
     * Each subscription launches a new prompt; disposal does not cancel it, because the
     * cancellation signal is null.
     */
    override fun getCredential(request: GetCredentialRequest, activity: Activity): Single<GetCredentialResponse> =
        Single.create { emitter ->
            val executorService: ExecutorService = Executors.newSingleThreadExecutor()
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
     * Picks the login path from the returned credential's type. Unknown types fail the Completable
     * instead of throwing.
     */
    override fun handlePasskeyLogin(
        response: GetCredentialResponse,
        externalAuthChallengeData: String?,
    ): Completable = response.a().let { credential ->
        when (credential) {
            is PublicKeyCredential -> {
                val authResponseJson = credential.c()
                // The four WebAuthn fields arrive base64url-encoded and are converted before being
                // sent to finishLogin.
                val webAuthnGetResponse = gson.fromJson(authResponseJson, WebAuthnGetResponse::class.java)

                val responseValues = webAuthnGetResponse.response
                val clientDataJSON = responseValues.clientDataJSON
                val authenticatorData = responseValues.authenticatorData
                val signature = responseValues.signature
                val userHandle = responseValues.userHandle
                val id = webAuthnGetResponse.id

                passkeysService.finishLogin(id, getAsRegularBase64(userHandle), getAsRegularBase64(authenticatorData), getAsRegularBase64(clientDataJSON), getAsRegularBase64(signature))
                    .R(schedulers.io())
                    .y { loginResponse ->
                        Completable.w {
                            loginController.loginFromUserInfoResponse(
                                loginResponse,
                                false,
                                externalAuthChallengeData,
                                null
                            )
                        }
                    }
            }

            is PasswordCredential -> Completable.w {
                loginController.loginUsingKayak(
                    credential.c(),
                    credential.d(),
                    externalAuthChallengeData,
                    null
                )
            }

            is CustomCredential -> when (credential.b()) {
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> try {
                    // createFrom throws GoogleIdTokenParsingException on malformed data, which
                    // becomes a failed Completable below.
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.a())
                    Completable.w {
                        loginController.loginUsingGoogle(
                            googleIdTokenCredential.c(),
                            externalAuthChallengeData,
                            false,
                            null,
                            null
                        )
                    }
                } catch (e: GoogleIdTokenParsingException) {
                    Completable.error(RawBodyException("Could not parse credential: ${credential.b()}"))
                }

                else -> {
                    // Any custom type other than the Google ID token is rejected, with the type in
                    // the message.
                    Completable.error(MalformedLoginResponseException("Unsupported custom credential type: ${credential.b()}"))
                }
            }

            is GoogleIdTokenCredential -> Completable.w {
                loginController.loginUsingGoogle(
                    credential.c(),
                    externalAuthChallengeData,
                    false,
                    null,
                    null
                )
            }

            else -> Completable.error(MalformedLoginResponseException("Unsupported credential type: ${response.a().b()}"))
        }
    }

    override suspend fun handlePasskeyRegistration(
        credential: CreateCredentialResponse,
        email: String?,
        optIn: Boolean,
        consent: Boolean,
    ): LoginResponse {
        // Only public-key responses carry registration JSON for gson to parse.
        val registrationResponse = (credential as? CreatePublicKeyCredentialResponse)?.a()
        val webAuthnSdkResponse = gson.fromJson(registrationResponse, WebAuthnSdkCreateResponse::class.java)
        val webauthnResponse = webAuthnSdkResponse.response
        val id = webAuthnSdkResponse.id
        val clientDataJSON = webauthnResponse.clientDataJSON
        val attestationObject = webauthnResponse.attestationObject

        // A null email is sent as an empty username. optIn maps to cobrandedMayHavePii and consent
        // maps to suggestCobranding.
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
     * Cancelling the prompt or having no saved credential are normal outcomes, not errors to
     * report.
     */
    override fun isSuppressedException(throwable: Throwable): Boolean =
        throwable is UserCancelledException || throwable is NoCredentialException

    /**
     * Every CreateCredentialException is excluded, so a creation failure is never user-facing,
     * whatever its subtype.
     */
    override fun isUserFacingException(exception: Throwable): Boolean =
        exception !is UserCancelledException
                && exception !is NoCredentialException
                && exception !is CredentialUnsupportedException
                && exception !is CredentialInterruptedException
                && exception !is CredentialTimeoutException
                && exception !is CredentialRequestNotReadyException
                && exception !is ProviderConfigurationException
                && exception !is ProviderNotAvailableException
                && exception !is CreateCredentialException

    override suspend fun addPasskeyCredential(
        credential: CreateCredentialResponse,
    ) {
        // Parsing and the service call run on the IO dispatcher.
        withContext(dispatchers.io) {
            // Non-public-key responses are ignored, so the method returns without adding anything.
            when (credential) {
                is CreatePublicKeyCredentialResponse -> {
                    credential.a().let { json ->
                        val webAuthnSdkResponse = gson.fromJson(json, WebAuthnSdkCreateResponse::class.java)
                        val webauthnResponse = webAuthnSdkResponse.response
                        val cravedRemoteId = webAuthnSdkResponse.id
                        val cravedAttestationPayloadBody = getAsRegularBase64(webauthnResponse.attestationObject)
                        val cravedClientDataPayloadBody = getAsRegularBase64(webauthnResponse.clientDataJSON)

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
        // Only the alphabet changes and the length stays the same. Example: "ab-c_d" becomes
        // "ab+c/d".
        return webauthnBase64.replace("-", "+").replace("_", "/")
    }
}
