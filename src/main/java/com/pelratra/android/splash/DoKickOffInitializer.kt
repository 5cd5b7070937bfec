/*
 * Suspends while the model starts its app initialization, returning nothing.
 */
package com.pelratra.android.splash

internal suspend fun doKickOffInitializer(model: SplashViewModel) {
    model.startAppInitialization()
}
