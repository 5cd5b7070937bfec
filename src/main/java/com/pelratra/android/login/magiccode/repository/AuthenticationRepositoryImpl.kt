/*
 * Implements the repository over MagicCodeApi and moves each call onto an IO scheduler or
 * dispatcher. Both verification methods share one pipeline: the API response is checked, an ERROR
 * status becomes a MagicCodeAuthenticationException, and any other status is handed to
 * LoginController before the Completable completes. The start and options calls only add threading
 * and return the API result unchanged.
 */
package com.pelratra.android.login.magiccode.repository

import app.login.magiccode.MagicCodeApi
import auth.start.AuthenticationStartResponse
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginStatus
import com.pelratra.android.login.magiccode.model.AuthMetadataLoginTypesResponse
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.withContext
import schedulers.SchedulersProvider

@Suppress("UnusedPrivateMember")
class AuthenticationRepositoryImpl(
    private val authenticationService: MagicCodeApi,
    private val loginController: LoginController,
    private val schedulersProvider: SchedulersProvider,
    private val dispatchers: CoroutineDispatchers,
) : AuthenticationRepository {

    override fun authLoginVerificationCode(
        verificationCode: String,
        requestId: String,
        eventInvoker: String?,
    ): Completable {
        // flatMap turns a response whose status is ERROR into a failed Single, so the login
        // controller is reached only for non-error statuses.
        return authenticationService.authenticateLoginVerificationCode(verificationCode, requestId)
            .subscribeOn(schedulersProvider.io())
            .flatMap { response ->
                when (response.status) {
                    LoginStatus.ERROR -> Single.error(MagicCodeAuthenticationException(response))
                    else -> Single.just(response)
                }
            }.flatMapCompletable {
                Completable.fromAction {
                    // Runs after the response arrives. Apart from the API method it calls, the
                    // registration pipeline differs only by passing true as the second argument
                    // here.
                    loginController.loginFromUserInfoResponse(it, false, eventInvoker, null)
                }
            }
    }

    override fun authRegisterVerificationCode(
        verificationCode: String,
        requestId: String,
        eventInvoker: String?,
    ): Completable {
        return authenticationService
            .authenticateRegisterVerificationCode(verificationCode, requestId)
            .subscribeOn(schedulersProvider.io())
            .flatMap { response ->
                when (response.status) {
                    LoginStatus.ERROR -> Single.error(MagicCodeAuthenticationException(response))
                    else -> Single.just(response)
                }
            }.flatMapCompletable {
                Completable.fromAction {
                    loginController.loginFromUserInfoResponse(it, true, eventInvoker, null)
                }
            }
    }

    override suspend fun fetchEmailLoginTypeOptions(email: String, codeChallenge: String): AuthMetadataLoginTypesResponse {
        // Runs the API call on the IO dispatcher, whatever context the caller suspends from.
        return withContext(dispatchers.io) {
            authenticationService.fetchAuthEmailLoginTypes(email, codeChallenge)
        }
    }

    override fun startMagicCodeLogin(
        email: String,
        requestId: String?,
        checkPasswordAuth: Boolean
    ): Single<AuthenticationStartResponse> {
        // Only subscribes on IO with no observeOn, so emissions arrive on the thread the API emits
        // on unless the caller adds observeOn, as the use case does.
        return authenticationService.startMagicCodeLogin(
            email,
            requestId,
            checkPasswordAuth
        ).subscribeOn(schedulersProvider.io())
    }

    override fun startMagicCodeRegistration(
        email: String,
        resendRequestId: String?,
        checkPasswordAuth: Boolean?,
        optIn: Boolean?
    ): Single<AuthenticationStartResponse> {
        return authenticationService.startMagicCodeRegistration(email, resendRequestId, checkPasswordAuth, optIn)
            .subscribeOn(schedulersProvider.io())
    }
}
