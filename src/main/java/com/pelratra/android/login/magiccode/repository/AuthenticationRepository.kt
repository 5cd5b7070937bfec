/*
 * Declares the server calls behind magic-code sign-in: starting a login or registration, fetching
 * the login-type options for an email, and verifying an entered code. All of these except the
 * options fetch are exposed as RxJava types.
 */
package com.pelratra.android.login.magiccode.repository

import auth.start.AuthenticationStartResponse
import com.pelratra.android.login.magiccode.model.AuthMetadataLoginTypesResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface AuthenticationRepository {
    fun startMagicCodeLogin(
        email: String,
        requestId: String?,
        checkPasswordAuth: Boolean
    ): Single<AuthenticationStartResponse>

    fun startMagicCodeRegistration(
        email: String,
        resendRequestId: String?,
        checkPasswordAuth: Boolean?,
        optIn: Boolean?
    ): Single<AuthenticationStartResponse>

    suspend fun fetchEmailLoginTypeOptions(email: String, codeChallenge: String): AuthMetadataLoginTypesResponse

    /**
     * Emits no value; only completion or an error reports the outcome.
     */
    fun authLoginVerificationCode(verificationCode: String, requestId: String, eventInvoker: String?): Completable

    fun authRegisterVerificationCode(
        verificationCode: String,
        requestId: String,
        eventInvoker: String?
    ): Completable
}
