/*
 * Shows the system credential sheet and signs the user in with the credential picked from it. The
 * sheet offers a passkey option, a j0_2 option and, when Google login is enabled, a Google ID
 * option. showCredentialsSheetIfPossible checks Play Services, connectivity and two atomic flags,
 * then calls showCredentialSheet, which builds one Rx chain. That chain gets the passkey option
 * from saved WebAuthn settings or from PasskeysService and passes the request to
 * PasskeyAuthenticator.getCredential. It retries once without the authorized-only Google filter on
 * t_2. The success handler and CredentialErrorConsumer both reset currentlyAuthenticating.
 */
package com.pelratra.android.login

import E1.f0_2
import E1.j0_2
import E1.k0_2
import F1.t_2
import autofill.PublicKeyCredentialResponse
import ck.g_2
import ck.o_2
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.PasskeyAuthenticator
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.atomic.AtomicBoolean
import app.network2.NetworkInfoProvider
import passkeys.PasskeyRequestMapper
import passkeys.PasskeysService
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import app.settings.ApplicationSettings
import explore.search.AccountTracker

class CredentialSheetController(
    private val activity: LoginSignupActivity,
    private val loginSignupViewModel: LoginSignupViewModel,
    private val networkStateManager: NetworkInfoProvider,
    private val appConfig: AppFeatureConfig,
    private val serverMonitor: Lazy<ServerConfigProvider>,
    private val applicationSettings: ApplicationSettings,
    private val schedulers: SchedulersProvider,
    private val passkeysService: PasskeysService,
    private val credentialManagerRepository: Lazy<PasskeyAuthenticator>,
    private val lannenexLoginTracker: Lazy<AccountTracker>,
    private val compositeDisposable: ak.a_2,
) : CredentialsSheetHandler {

    /**
     * Set to true when a sheet starts. Cleared on success or in CredentialErrorConsumer, and no
     * new sheet starts while it is true.
     */
    private val currentlyAuthenticating = AtomicBoolean(false)
    /**
     * The first call that passes the Play Services and online checks flips this to false, and
     * nothing sets it back. Because it is checked first, that call uses it up even when
     * currentlyAuthenticating then blocks the sheet.
     */
    private val canShowSheet = AtomicBoolean(true)

    /**
     * Returns null when Google login is disabled, so every listOfNotNull below drops it. The flag
     * goes to the builder's b: true for the first request, false for the t_2 retry.
     */
    private fun getGoogleIdOptionIfAvailable(filterByAuthorizedOnly: Boolean): h6.a_2? {
        return if (loginSignupViewModel.isGoogleLoginEnabled) {
            val server = loginSignupViewModel.getGoogleLoginServerClientId()
            h6.a_2.a_3()
                .d(server)
                .b(filterByAuthorizedOnly)
                .c(false)
                .a()
        } else {
            null
        }
    }

    private fun showCredentialSheet() {
        val savedWebAuthnSettings = applicationSettings.getWebAuthnSettings()

        // Passkeys are offered only when the feature flag is on and the selected server is
        // production. Otherwise Maybe.o() is used. Saved WebAuthn settings take priority over
        // PasskeysService autofill params.
        val getAutofillPublicKey: Maybe<k0_2> = if (appConfig.Feature_Passkey_Login() && serverMonitor.value.selectedServer().isProduction) {
            if (savedWebAuthnSettings != null) {
                Maybe.w {
                    // The settings are cleared before mapping, so a saved request is not reused
                    // even if the mapping throws.
                    applicationSettings.clearWebAuthnSettings()
                    k0_2(PasskeyRequestMapper.toGetPublicKeyCredentialOptionRequest(savedWebAuthnSettings))
                }
            } else {
                passkeysService.autofillParams().z(PublicKeyRequestMapper)
            }
        } else {
            Maybe.o()
        }

        // The same option instance goes into both the passkey request and the fallback request.
        val googleIdOption = getGoogleIdOptionIfAvailable(true)

        val disposable = getAutofillPublicKey
            .L(schedulers.io())
            .z(CredentialRequestMapper(googleIdOption))
            .i(
                f0_2(
                    listOfNotNull(
                        j0_2(),
                        googleIdOption,
                    ),
                ),
            ).x { request ->
                credentialManagerRepository.value.getCredential(
                    getCredentialRequest = request,
                    activity = activity,
                )
            }.J { throwable ->
                if (throwable is t_2) {
                    // Retry with a Google ID option that is not limited to authorized accounts
                    getGoogleIdOptionIfAvailable(false)?.let { id ->
                        credentialManagerRepository.value.getCredential(
                            f0_2(listOf(id)),
                            activity,
                        )
                    } ?: Single.error(throwable)
                } else {
                    // Errors other than t_2 are turned into Single.error, as is t_2 when no Google
                    // option can be built.
                    Single.error(throwable)
                }
            }.y {
                // Tracking and the flag reset run before handlePasskeyLogin, so the flag is
                // already false during that call. UnexpectedErrorConsumer shows the
                // unexpected-error dialog for any throwable it is given.
                lannenexLoginTracker.value.trackContinueWithOneTap()
                currentlyAuthenticating.set(false)
                credentialManagerRepository.value.handlePasskeyLogin(
                    credentialResponse = it,
                    invoker = loginSignupViewModel.getLastEventInvoker(),
                ).s(UnexpectedErrorConsumer(this))
            }.A(schedulers.main())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, CredentialErrorConsumer(credentialManagerRepository.value, currentlyAuthenticating, loginSignupViewModel))

        compositeDisposable.c(disposable)
    }

    override fun showCredentialsSheetIfPossible() {
        // Without Play Services the call does nothing. When the device is offline, it shows the
        // no-internet dialog without touching either flag, so a later call can still show the
        // sheet.
        if (loginSignupViewModel.isGooglePlayServicesAvailable) {
            if (networkStateManager.isDeviceOnline) {
                // The sheet is shown at most once and never while an authentication is running
                if (canShowSheet.getAndSet(false) && !currentlyAuthenticating.getAndSet(true)) {
                    showCredentialSheet()
                }
            } else {
                loginSignupViewModel.showNoInternetDialogCommand.call()
            }
        }
    }

    /**
     * Example: with Google login disabled, options is [it, j0_2()], two entries. With it enabled,
     * there are three.
     */
    private class CredentialRequestMapper(private val googleIdOption: h6.a_2?) : o_2<k0_2, f0_2> {
        override fun apply(it: k0_2): f0_2 {
            val options = listOfNotNull(it, j0_2(), googleIdOption)
            return f0_2(options, preferImmediatelyAvailableCredentials = true)
        }
    }

    /**
     * Converts PasskeysService autofill params into a k0_2 with the same PasskeyRequestMapper call
     * used for saved settings.
     */
    private object PublicKeyRequestMapper : o_2<PublicKeyCredentialResponse, MaybeSource<out k0_2>> {
        override fun apply(response: PublicKeyCredentialResponse): MaybeSource<out k0_2> {
            return Maybe.w {
                val prepareGetPublicKeyCredentialOption = PasskeyRequestMapper.toGetPublicKeyCredentialOptionRequest(response)
                k0_2(prepareGetPublicKeyCredentialOption)
            }
        }
    }

    private class UnexpectedErrorConsumer(private val controller: CredentialSheetController) : g_2<Throwable> {
        override fun accept(t: Throwable) {
            controller.loginSignupViewModel.showUnexpectedErrorDialogCommand.call()
        }
    }

    private class CredentialErrorConsumer(
        private val credentialManagerRepository: PasskeyAuthenticator,
        private val currentlyAuthenticating: AtomicBoolean,
        private val loginSignupViewModel: LoginSignupViewModel,
    ) : g_2<Throwable> {
        /**
         * Captured when the consumer is constructed, which happens while showCredentialSheet
         * builds the chain. Logged errors therefore show where the flow was created, not only
         * where it failed.
         */
        private val flowCreationStack = Exception().stackTrace

        override fun accept(t: Throwable) {
            // PasskeyAuthenticator classifies the error. Suppressed errors are only warned about,
            // while others are logged with the creation stack. The flag is reset either way, and
            // only user-facing errors trigger generalErrorCommand.
            if (credentialManagerRepository.isSuppressedException(t)) {
                Logger.warn(message = "Suppressed exception", throwable = t)
            } else {
                Logger.rxUtilsLogException(t, flowCreationStack)
            }
            currentlyAuthenticating.set(false)
            if (credentialManagerRepository.isUserFacingException(t)) {
                loginSignupViewModel.generalErrorCommand.call()
            }
        }
    }
}
