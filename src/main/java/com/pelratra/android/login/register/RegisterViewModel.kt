/*
 * Registers a new account for the given email, first by creating a passkey and, when any step of
 * that fails, by starting a magic code registration. onButtonClick checks connectivity, shows
 * loading and runs doRegistration, which fetches passkey parameters, creates the credential, sends
 * it to the server and hands the response to loginController. Any failure there falls through to
 * startEmailMagicCodeRegistration, which navigates to code confirmation or hides loading and shows
 * a dialog. emailDealsChecked is read by both paths as the marketing opt-in, and
 * onLoginStateChanged turns login states into close or error commands.
 */
package com.pelratra.android.login.register

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pelratra.android.AppResources
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.appbase.ui.component.LinkSpan
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.user.login.CredentialRequestNotReadyException
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.PasskeyAuthenticator
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.login.LoginAction
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import passkeys.PasskeysService
import passkeys.isReadyForCredentialRequest
import passkeys.toCreateCredentialRequest
import app.login.magiccode.MagicCodeApi
import server.ServerConfigProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await

/**
 * Navigation calls such as navigateTo are forwarded to navigationViewModelDelegate through Kotlin
 * class delegation.
 */
class RegisterViewModel(
    app: Application,
    buildConfigHelper: AppConfiguration,
    internal val email: String,
    internal val eventInvoker: String?,
    internal val loginController: LoginController,
    serverMonitor: ServerConfigProvider,
    legalConfig: LegalSettings,

    internal val credentialManagerRepository: PasskeyAuthenticator,

    internal val authenticationService: MagicCodeApi,
    internal val passkeysService: PasskeysService,

    private val dispatchers: CoroutineDispatchers,
    private val gson: Gson,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
) : BaseViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Only the email inside the formatted subtitle is bolded, so the address stands out in the
     * sentence.
     */
    val explanationText: SpannableString = SpannableTextUtils.makeSubstringBold(getString(AppResources.string.LOGIN_CREATE_NEW_ACCOUNT_SUBTITLE, email), email)

    val emailDealsText = getString(AppResources.string.LOGIN_EMAIL_DEALS_TEXT, getString(AppResources.string.BRAND_NAME))

    /**
     * The build configuration picks which terms sentence to use; its first span links to the terms
     * of use path and its second to the privacy policy path.
     */
    val termsOfUseText: CharSequence = SpannableTextUtils.makeDoubleSpanTextClickable(
        getString(if (buildConfigHelper.isMomondo) AppResources.string.SIGNUP_TERMS_TEXT else AppResources.string.SIGNUP_TERMS_CONDITION_TEXT_SENTENCE_CASE),
        context,
        LinkSpan(legalConfig.termsOfUsePath, false),
        LinkSpan(legalConfig.privacyPolicyPath, false),
        AppResources.style.GenericSpanTextClickable,
    )

    /**
     * A TextView showing termsOfUseText needs this movement method for its link spans to respond
     * to taps.
     */
    val linkMovementMethod: MovementMethod = LinkMovementMethod.getInstance()

    val loadingVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)

    /**
     * Starts from the server config's pre-check flag; both registration paths send it as opt-in,
     * with a null value counting as false.
     */
    val emailDealsChecked = MutableLiveData(serverMonitor.serverConfig().isMagicLinkDealsBoxPreChecked)

    val closeCommand = SingleLiveEvent<Unit>()
    /**
     * Carries the message from a LOGIN_ERROR state that has non-empty text.
     */
    val showErrorDialogCommand = SingleLiveEvent<String?>()

    @SuppressLint("PublicKeyCredential")
    private suspend fun doRegistration(activity: Activity) {
        // Get the params for the CredentialManager and check that they are ready for a request
        suspendRunCatching {
            // The Rx call is awaited on the io dispatcher, so the main thread is not blocked while
            // parameters load.
            val credentialParams = withContext(dispatchers.io) { passkeysService.fetchCredentialParams(email).await() }
            // Throwing here sends control to onFailure, so parameters that are not ready lead to
            // the magic code path instead of a credential prompt.
            if (!credentialParams.isReadyForCredentialRequest()) {
                throw CredentialRequestNotReadyException()
            }
            // The second argument is the client data hash, left null here.
            val createCredentialRequest = CreatePublicKeyCredentialRequest(
                credentialParams.toCreateCredentialRequest(),
                null,
            )
            // Consent is always sent as true, while opt-in follows the checkbox.
            withContext(dispatchers.io) {
                // create the passkey
                val createCredentialResponse = credentialManagerRepository.createCredentialNew(activity, createCredentialRequest)
                // send the passkey response to the server and login
                val loginResponse = credentialManagerRepository.handlePasskeyRegistration(
                    credential = createCredentialResponse,
                    email = email,
                    optIn = emailDealsChecked.value == true,
                    consent = true,
                )
                // The loading flag is not reset on this path; the screen changes only through the
                // login state that later reaches onLoginStateChanged.
                loginController.loginFromUserInfoResponse(loginResponse, true, eventInvoker, null)
            }
        }
            .onFailure {
                // Any thrown error, including the not-ready exception, is logged and then replaced
                // by the magic code flow.
                Logger.error(message = "credential manager login failure", throwable = it)
                // if it fails simply start the magic code registration
                startEmailMagicCodeRegistration()
            }
    }

    private suspend fun startEmailMagicCodeRegistration() {
        suspendRunCatching {
            val response = withContext(dispatchers.io) {
                authenticationService.startMagicCodeRegistration(
                    email = email,
                    optIn = emailDealsChecked.value == true,
                ).await()
            }
            // A null or empty requestId counts as failure, and the check makes the non-null
            // assertion below hold.
            val success = !response.requestId.isNullOrEmpty()
            if (success) {
                navigateTo(
                    LoginAction.FromRegisterFragmentAction.FromRegisterFragmentToMagicCodeConfirmationAction(
                        email = email,
                        eventInvoker = eventInvoker,
                        requestId = response.requestId!!,
                        showLoading = false,
                        newUser = true,
                    ),
                )
            } else {
                // The whole response object is attached to the log so the failure can be
                // inspected.
                Logger.errorWithExtras(message = "magic code registration start failure") {
                    addExtra("response", response)
                }
                loadingVisible.value = false
                showUnexpectedErrorDialogCommand.call()
            }
        }.onFailure {
            Logger.error(
                message = "magic code registration failed",
                throwable = it,
            )
            // The parser returns null when the throwable holds no Iris error body, which leads to
            // the generic dialog.
            val iris = IrisErrorParser(gson).parse(it)
            if (iris != null) {
                // Only the first error is checked; a code of CAPTCHA_REQUIRED shows the captcha
                // message, while a null error or any other code compares as unequal and shows the
                // generic dialog.
                val error = iris.errors.firstOrNull()
                when {
                    error?.errorCode.equals(CAPTCHA_REQUIRED_ERROR_CODE) -> {
                        loadingVisible.value = false
                        showExpectedErrorDialogCommand.value = AppResources.string.LOGIN_MAGIC_CODE_CAPTCHA_SIGN_UP_REQUIRED_ERROR_MESSAGE
                    }
                    else -> {
                        loadingVisible.value = false
                        showUnexpectedErrorDialogCommand.call()
                    }
                }
            } else {
                loadingVisible.value = false
                showUnexpectedErrorDialogCommand.call()
            }
        }
    }

    /**
     * When offline, nothing is launched and loading stays hidden.
     */
    fun onButtonClick(activity: Activity) {
        if (isDeviceOnline) {
            viewModelScope.launch {
                // Set on the main thread before any work; every failure branch of the magic code
                // path sets it back to false.
                loadingVisible.value = true
                doRegistration(activity)
            }
        } else {
            showNoInternetDialogCommand.call()
        }
    }

    /**
     * A null state is ignored, and the when branches are tested in order, so an error with a
     * message shows that message and an error without one shows the generic dialog.
     */
    fun onLoginStateChanged(loginState: LoginState?) {
        loginState?.let {
            when {
                it.state == LoginState.State.LOGIN_SUCCESS || it.state == LoginState.State.SIGNUP_SUCCESS -> closeCommand.call()
                it.state == LoginState.State.LOGIN_ERROR && !it.errorMessage.isNullOrEmpty() -> showErrorDialogCommand.value = loginState.errorMessage
                it.state == LoginState.State.LOGIN_ERROR -> showUnexpectedErrorDialogCommand.call()
                else -> Unit
            }
        }
    }

    companion object {

        /**
         * Compared against the first Iris error code to choose the captcha sign-up message.
         */
        private const val CAPTCHA_REQUIRED_ERROR_CODE = "CAPTCHA_REQUIRED"
    }
}
