/*
 * Applies splash view events to the view model as state transitions. A Displayed event requires
 * the matching pending state and moves to its Showing variant. A Dismissed event requires that
 * Showing state before asking the model to record consent or to finish onboarding. Events that
 * arrive out of order fail in requireState.
 */
package com.pelratra.android.splash

import com.pelratra.android.splash.SplashViewModel.ViewEvent
import com.pelratra.android.splash.SplashViewModel.ViewState

// Fails if the current state is not of the expected type.
private inline fun <reified T : ViewState> SplashViewModel.requireState(): T {
    val value = state.value
    // On a mismatch, check throws IllegalStateException with both qualified class names, and the
    // collector turns it into the error state.
    check(T::class.isInstance(value)) {
        "Expected ${T::class.qualifiedName}, but was ${value::class.qualifiedName}"
    }
    return value as T
}

internal suspend fun viewEventHandler(event: ViewEvent, model: SplashViewModel) {
    when (event) {
        is ViewEvent.MivaTroDisplayed -> {
            val consent = model.requireState<ViewState.MivaTro>()
            model.updateState(ViewState.MivaTroShowing)
        }

        is ViewEvent.MivaTroDismissed -> {
            val showing = model.requireState<ViewState.MivaTroShowing>()
            model.acceptPrivacyPolicy(event.recordedConsentKey)
        }

        is ViewEvent.DmaMivaTroDisplayed -> {
            val consent = model.requireState<ViewState.DMAMivaTro>()
            model.updateState(ViewState.DMAMivaTroShowing)
        }

        is ViewEvent.DmaMivaTroDismissed -> {
            val showing =
                model.requireState<ViewState.DMAMivaTroShowing>()
            model.acceptDMAPrivacyPolicy()
        }

        is ViewEvent.OnboardingDisplayed -> {
            val onboarding = model.requireState<ViewState.Onboarding>()
            // The launch mode is carried into the Showing state, which onboardingDismissed later
            // receives.
            model.updateState(ViewState.OnboardingShowing(onboarding.launchMode))
        }

        is ViewEvent.OnboardingDismissed -> {
            val showing = model.requireState<ViewState.OnboardingShowing>()
            model.onboardingDismissed(showing)
        }
    }
}
