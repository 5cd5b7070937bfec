package com.pelratra.android.core.user.login

import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import android.app.Activity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Offers both Rx (Single, Completable) and suspend forms. createCredentialNew takes activity
 * first, the reverse of createCredential's parameter order.
 */
interface PasskeyAuthenticator {

    /**
     * Initiates a WebauthN passkey registration.
     *
     * @param request The request to create a Web Authn credential
     * @param activity A reference to the current activity
     * @return Single Passkey creation response
     */
    fun createCredential(
        request: CreateCredentialRequest,
        activity: Activity
    ): Single<CreateCredentialResponse>

    /**
     * Initiates a WebauthN passkey registration.
     *
     * @param request The request to create a Web Authn credential
     * @param activity A reference to the current activity
     * @return Passkey creation response
     */
    suspend fun createCredentialNew(
        activity: Activity,
        request: CreateCredentialRequest
    ): CreateCredentialResponse

    /**
     * Starts the credential manager flow to sign-in with passkeys.
     *
     * @param request The credential manager request to get credentials
     * @param activity A reference to the current activity
     * @return Single Passkey retrieval response
     */
    fun getCredential(
        request: GetCredentialRequest,
        activity: Activity
    ): Single<GetCredentialResponse>

    /**
     * Completes the passkey sign-in process by calling the authentication endpoint.
     *
     * @param response Passkey credential
     * @param eventInvoker
     * @return Completable
     */
    fun handlePasskeyLogin(
        response: GetCredentialResponse,
        eventInvoker: String?
    ): Completable

    /**
     * Completes the passkey registration process by calling the registration endpoint.
     *
     * @param credential Passkey credential
     * @param email
     * @param optIn
     * @param consent
     * @return Login response
     */
    suspend fun handlePasskeyRegistration(
        credential: CreateCredentialResponse,
        email: String?,
        optIn: Boolean,
        consent: Boolean
    ): LoginResponse

    /**
     * Suspends until done and returns nothing, unlike handlePasskeyRegistration, which yields a
     * LoginResponse.
     */
    suspend fun addPasskeyCredential(credential: CreateCredentialResponse)

    /**
     * Checks if the given exception should be suppressed from analytics tracking and console logging,
     * such as those resulting from user cancellations or user-facing passkey-related errors.
     *
     * @param throwable The exception to evaluate
     * @return `true` if the exception should be suppressed; `false` otherwise
     */
    fun isSuppressedException(throwable: Throwable): Boolean

    /**
     * Kept separate from isSuppressedException, whose documented scope covers cancellations as
     * well as user-facing passkey errors.
     */
    fun isUserFacingException(exception: Throwable): Boolean
}
