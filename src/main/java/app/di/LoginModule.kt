package app.di

import app.account.api.AccountPreferencesApi
import app.login.magiccode.MagicCodeApi
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.login.BusinessServerSwitchService
import com.pelratra.android.login.ExternalAuthenticationResponseHandler
import com.pelratra.android.login.ExternalAuthenticationResponseHandlerImpl
import com.pelratra.android.login.ExternalAuthRedirectResolver
import com.pelratra.android.login.LoginIntentBuilder
import com.pelratra.android.login.email.EnterEmailViewModel
import com.pelratra.android.login.email.SecurityCodeGenerator
import com.pelratra.android.login.magiccode.MagicCodeViewModel
import com.pelratra.android.login.magiccode.repository.AuthenticationLoginTypeUseCase
import com.pelratra.android.login.magiccode.repository.AuthenticationLoginTypeUseCaseImpl
import com.pelratra.android.login.magiccode.repository.AuthenticationRepository
import com.pelratra.android.login.magiccode.repository.AuthenticationRepositoryImpl
import com.pelratra.android.login.password.ServerSwitchPasswordViewModel
import com.pelratra.android.login.register.RegisterViewModel
import com.pelratra.android.login.LoginSignupViewModel
import com.pelratra.android.login.password.ForgotPasswordViewModel
import com.pelratra.android.login.password.PasswordResetConfirmationViewModel
import com.pelratra.android.login.password.PasswordResetSource
import com.pelratra.android.login.phone.PhoneEditType
import com.pelratra.android.login.phone.PhoneNumberEditViewModel
import com.pelratra.android.login.phone.PhoneVerificationViewModel
import com.pelratra.android.login.security.UnlockAccountRequestViewModel
import com.pelratra.android.login.sso.OpenSSOCommand
import com.pelratra.android.login.sso.SSOViewModel
import com.pelratra.android.web.ExternalLoginLauncher
import com.pelratra.android.web.ExternalLoginWebViewModel
import com.pelratra.android.web.LoginLauncher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import passkeys.PasskeysService

/**
 * Koin definitions for the sign-in screens' view models. Values a screen hands over with
 * parametersOf come first, in the order the screen passes them; the rest come from the container.
 */
object LoginModule {
    val module: Module = module {
        // The sign-in screen hands over the challenge type's name and the event invoker's name.
        viewModel { params ->
            LoginSignupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), params.getOrNull<String>(), params.getOrNull<String>())
        }
        factory { LoginIntentBuilder(get()) }
        viewModel { (email: String?) -> ForgotPasswordViewModel(get(), email, get(), get(), get()) }
        viewModel { (source: PasswordResetSource) -> PasswordResetConfirmationViewModel(get(), source) }
        viewModel { (emailAddress: String, encodedUid: String) ->
            UnlockAccountRequestViewModel(get(), emailAddress, encodedUid, get(), get(), get(), get())
        }
        // SSOActivity also hands over its tracking info, which the view model doesn't take.
        viewModel { params -> SSOViewModel(get(), params.get<OpenSSOCommand>()) }
        viewModel { (phoneNumber: String?, editType: PhoneEditType, isVerified: Boolean) ->
            PhoneNumberEditViewModel(get(), phoneNumber, editType, isVerified, get(), get(), get(), get(), get(), get())
        }
        viewModel { (phoneNumber: String, editType: PhoneEditType) ->
            PhoneVerificationViewModel(get(), phoneNumber, editType, get(), get(), get())
        }

        // The email sign-in screens (main navigation's enter-email, enter-password, register and
        // magic code destinations) and the sign-in calls they make.
        single<MagicCodeApi> { get<ApiServicesFactory>().newService(MagicCodeApi::class) }
        single<PasskeysService> { get<ApiServicesFactory>().newService(PasskeysService::class) }
        single<AccountPreferencesApi> { get<ApiServicesFactory>().newService(AccountPreferencesApi::class) }
        factory<BusinessServerSwitchService> { ExternalAuthRedirectResolver(get(), get(), get(), get()) }
        // The external (single sign-on) login's web screens hand its token to this handler.
        factory<ExternalAuthenticationResponseHandler> { ExternalAuthenticationResponseHandlerImpl(get(), get(), get(), get(), get()) }
        viewModel { ExternalLoginWebViewModel(get(), get(), get(), get(), get()) }
        // The magic link and SSO sign-ins open the external login page through this launcher.
        factory<LoginLauncher> { ExternalLoginLauncher(get(), get(), get(), get()) }
        factory<AuthenticationRepository> { AuthenticationRepositoryImpl(get(), get(), get(), get()) }
        factory { SecurityCodeGenerator() }
        factory<AuthenticationLoginTypeUseCase> { AuthenticationLoginTypeUseCaseImpl(get(), get(), get(), get()) }
        viewModel { (email: String?, resendRequestId: String?, lannenexActivityInfo: LannenexActivityInfo?, submitOnStart: Boolean, eventInvoker: String?) ->
            EnterEmailViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                email, resendRequestId, lannenexActivityInfo, eventInvoker, submitOnStart,
            )
        }
        // The enter-password screen also hands over its tracking info, which the view model doesn't take.
        viewModel { params ->
            ServerSwitchPasswordViewModel(get(), get(), params.get<String>(), params.getOrNull<String>(), get(), get(), get(), get(), get(), get())
        }
        viewModel { (email: String, eventInvoker: String?) ->
            RegisterViewModel(get(), get(), email, eventInvoker, get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        viewModel { (email: String, requestId: String, showLoading: Boolean, newUser: Boolean, autoLogin: Boolean) ->
            MagicCodeViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), email, requestId, newUser, autoLogin, showLoading)
        }
    }
}
