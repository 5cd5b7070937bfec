package app.di

import com.pelratra.android.login.LoginIntentBuilder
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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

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
    }
}
