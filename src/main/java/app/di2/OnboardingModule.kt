/*
 * Registers onboarding with Koin: OnboardingTextProvider as a singleton and two Android view
 * models. Each is built by a private Scope builder that resolves constructor arguments by type.
 * OnboardingContentViewModel also takes a caller-supplied value, so it must be requested with
 * parameters.
 */
package app.di2

import com.pelratra.android.onboarding.OnboardingComponent as AdminServerFeaturesEvent
import com.pelratra.android.onboarding.OnboardingTextProvider
import com.pelratra.android.onboarding.ui.OnboardingContentViewModel
import com.pelratra.android.onboarding.ui.OnboardingSharedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

private fun Module.`registerOnboardingDefinitions`() {
    // Singleton with four resolved arguments, shared by everything that injects
    // OnboardingTextProvider.
    single<OnboardingTextProvider> {
        `createOnboardingHelper`(this, it)
    }
    viewModel<OnboardingContentViewModel> {
        `createOnboardingViewModel`(this, it)
    }
    viewModel<OnboardingSharedViewModel> {
        `createOnboardingIntroViewModel`(this, it)
    }
}
private fun Scope.`createOnboardingHelper`(binder: Scope, params: ParametersHolder): OnboardingTextProvider =
    OnboardingTextProvider(binder.get(), binder.get(), binder.get(), binder.get())
// The Int argument is the first parameter passed when the view model is requested
private fun Scope.`createOnboardingViewModel`(binder: Scope, params: ParametersHolder): OnboardingContentViewModel =
    OnboardingContentViewModel(binder.get(), binder.get(), params.elementAt<Int>(0, Int::class), binder.get(), binder.get(), binder.get(), binder.get(), binder.get(), binder.get(), binder.get())
private fun Scope.`createOnboardingIntroViewModel`(binder: Scope, params: ParametersHolder): OnboardingSharedViewModel =
    OnboardingSharedViewModel(binder.get(), binder.get(), binder.get())
fun createOnboardingModule(): Module = module {
    `registerOnboardingDefinitions`()
}
/**
 * Same result as createOnboardingModule().
 */
fun AdminServerFeaturesEvent.`toOnboardingModule`(): Module = createOnboardingModule()
