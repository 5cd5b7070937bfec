/*
 * Logs each incoming view event, then runs its handler inside suspendRunCatching. Any failure it
 * catches, including a state mismatch raised by the handler, is logged with the event name and
 * moves the screen to the error state.
 */
package com.pelratra.android.splash

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.splash.SplashViewModel.ViewEvent
import com.pelratra.android.splash.SplashViewModel.ViewState
import com.pelratra.core.coroutines.suspendRunCatching

internal suspend fun viewEventCollector(event: ViewEvent, model: SplashViewModel) {
    Logger.debug("SplashState", "<- ${event.name()}")
    suspendRunCatching {
        viewEventHandler(event = event, model = model)
    }.onFailure {
        Logger.errorWithExtras("Splash", "Failed to handle event", it) {
            addExtra("event", event.name())
        }
        model.updateState(ViewState.Error)
    }
}
