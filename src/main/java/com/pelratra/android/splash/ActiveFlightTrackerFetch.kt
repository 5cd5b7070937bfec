/*
 * Returns the model's flight tracker use case result, which may be null.
 */
package com.pelratra.android.splash

internal suspend fun activeFlightTrackerFetch(model: SplashViewModel): String? {
    return model.flightTrackerUseCase.invoke()
}
