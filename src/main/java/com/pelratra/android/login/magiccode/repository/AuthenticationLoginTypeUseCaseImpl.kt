/*
 * Maps the error code returned for an email login attempt to the action the login screen takes
 * next. The public handler reads the first error's code and hands off to one private builder per
 * code. Most builders only wrap their arguments in a MagicFlowLoginAction, but two call the
 * repository first: external auth generates a security code and fetches login-type options, and
 * the passkey case starts a magic-code login to get a request id. A failed magic-code start is
 * logged and becomes the unexpected-error dialog, while a failed options fetch propagates to the
 * caller.
 */
package com.pelratra.android.login.magiccode.repository

import action.Action
import androidx.activity.result.ActivityResultLauncher
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.error.IrisErrorResponse
import com.pelratra.android.core.toolkit.web.CustomTabsHelper
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.login.MagicFlowLoginAction
import com.pelratra.android.login.email.SecurityCodeGenerator
import com.pelratra.android.login.sso.OpenSSOCommand
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import schedulers.SchedulersProvider

@Suppress("TooManyFunctions")
class AuthenticationLoginTypeUseCaseImpl(
    private val authenticationRepository: AuthenticationRepository,
    private val securityCodeFactory: SecurityCodeGenerator,
    private val schedulersProvider: SchedulersProvider,
    private val customTabsHelper: CustomTabsHelper,
) : AuthenticationLoginTypeUseCase {

    private suspend fun doExternalAuthentication(email: String, eventInvoker: String?): Action {
        val packageName = customTabsHelper.packageNameToUse
        // A null package name returns the error dialog before any code is generated or the server
        // is called.
        if (packageName == null) {
            return MagicFlowLoginAction.ShowExternalAuthenticationNotPossibleErrorDialog
        }

        // The generated code supplies a matched pair: only the challenge is sent to the server,
        // while the verifier travels in the command.
        val securityCode = securityCodeFactory.generate()
        // This suspends on the repository's IO dispatcher, and any exception from it is not caught
        // here, so it reaches the caller of handleEmailErrorStates.
        val result = authenticationRepository.fetchEmailLoginTypeOptions(email, securityCode.challenge)
        return MagicFlowLoginAction.ShowSso(
            OpenSSOCommand(
                email = email,
                eventInvoker = eventInvoker,
                codeVerifier = securityCode.verifier,
                authMetadataLoginTypesResponse = result,
            )
        )
    }

    private fun showCaptchaDialog(captchaVerificationContract: ActivityResultLauncher<Unit>): Action =
        MagicFlowLoginAction.ShowCaptchaDialog(captchaVerificationContract)

    private fun showEnterPassword(
        email: String,
        eventInvoker: String?,
        lannenexActivityInfo: LannenexActivityInfo?,
        navigationViewModelDelegate: NavigationViewModelDelegate,
    ) = MagicFlowLoginAction.NavigateToEmailSignIn(
        email,
        eventInvoker,
        lannenexActivityInfo,
        navigationViewModelDelegate
    )

    private fun showLockedAccount(email: String): Action {
        return MagicFlowLoginAction.ShowAccountLockedBottomSheet(email)
    }

    private suspend fun showMagicCode(
        email: String,
        eventInvoker: String?,
        isAutoLogin: Boolean,
        navigationViewModelDelegate: NavigationViewModelDelegate,
    ): Action {
        // runCatching turns any failure of the Rx call into a Result, so an error from the request
        // does not escape showMagicCode.
        val requestIdResult = runCatching { startMagicCodeReturnRequestId(email).await() }
        requestIdResult.exceptionOrNull()?.let {
            Logger.error(message = "startMagicCodeReturnRequestId failed", throwable = it)
        }
        // On success the request id is passed on. It is an empty string when the server sent none,
        // because the mapping step already replaced null with "".
        return if (requestIdResult.isSuccess) {
            MagicFlowLoginAction.NavigateToAutoLogin(
                email, eventInvoker, requestIdResult.getOrNull()
                    ?: "", isAutoLogin, navigationViewModelDelegate
            )
        } else {
            // A failure is logged twice: once above with the throwable, and once here with the
            // whole Result attached as an extra.
            Logger.errorWithExtras(message = "Unsupported showMagicCode state") {
                addExtra("requestId", requestIdResult)
            }
            showUnexpectedErrorDialog()
        }
    }

    private fun showSignUp(
        email: String,
        eventInvoker: String?,
        lannenexActivityInfo: LannenexActivityInfo?,
        navigationViewModelDelegate: NavigationViewModelDelegate,
    ): Action {
        return MagicFlowLoginAction.NavigateToCreateAccount(
            email = email,
            eventInvoker = eventInvoker,
            lannenexActivityInfo = lannenexActivityInfo,
            navigationViewModelDelegate = navigationViewModelDelegate
        )
    }

    private fun showUnexpectedErrorDialog(): Action = MagicFlowLoginAction.ShowUnexpectedErrorDialog

    /**
     * Always starts a fresh login with no previous request id and asks the server to check
     * password auth. Work subscribes on IO, and results are delivered on the main scheduler.
     */
    private fun startMagicCodeReturnRequestId(email: String): Single<String> {
        return authenticationRepository.startMagicCodeLogin(
            email = email,
            requestId = null,
            checkPasswordAuth = true
        )
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .map { it.requestId ?: "" }
    }

    override suspend fun handleEmailErrorStates(
        exception: IrisErrorResponse,
        email: String,
        eventInvoker: String?,
        lannenexActivityInfo: LannenexActivityInfo?,
        isAutoLogin: Boolean,
        navigationViewModelDelegate: NavigationViewModelDelegate,
        captchaVerificationContract: ActivityResultLauncher<Unit>,
    ): Action {
        // Only the first error's code decides the action, and any further errors are ignored. An
        // empty errors list makes first() throw NoSuchElementException, and any unlisted code
        // falls through to the unexpected-error dialog.
        return when (exception.errors.first().errorCode) {
            "CAPTCHA_REQUIRED" -> showCaptchaDialog(captchaVerificationContract)
            "NO_SUCH_USER" -> showSignUp(
                email = email, eventInvoker = eventInvoker,
                lannenexActivityInfo = lannenexActivityInfo,
                navigationViewModelDelegate = navigationViewModelDelegate
            )
            "EXTERNAL_AUTH_REQUIRED" -> doExternalAuthentication(email, eventInvoker)
            "PASSWORD_AUTH_AVAILABLE" -> showEnterPassword(
                email = email,
                eventInvoker = eventInvoker,
                lannenexActivityInfo = lannenexActivityInfo,
                navigationViewModelDelegate = navigationViewModelDelegate

            )
            "ACCOUNT_LOCKED" -> showLockedAccount(email)
            "PASSKEYS_NOT_SETUP" -> showMagicCode(
                email, eventInvoker, isAutoLogin,
                navigationViewModelDelegate
            )
            else -> showUnexpectedErrorDialog()
        }
    }
}
