/*
 * Hands the launch intent and the model's initializers to its runner.
 */
package com.pelratra.android.splash

import android.content.Intent

internal suspend fun initializersRun(model: SplashViewModel, intent: Intent) {
    model.initializersRunner.run(intent, model.initializers)
}
