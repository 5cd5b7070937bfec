/*
 * Suspends to fetch the active trip id from the model, possibly null.
 */
package com.pelratra.android.splash

internal suspend fun activeTripIdFetch(model: SplashViewModel): String? {
    return model.getActiveTripIdUseCase()
}
