/*
 * Tracks a round trip to a provider site as a StateFlow. setInFlight marks a provider as in
 * flight. confirmInFlight promotes that state to ConfirmedInFlight after three seconds if nothing
 * has changed it. setReturned turns a confirmed state into Returned, while a return inside the
 * window resets the state to None.
 */
package com.pelratra.android.core.toolkit.web

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@Suppress("UndocumentedPublicProperty")
class ProviderSiteStateProvider(
    private val externalScope: CoroutineScope
) {
    private val _providerState = MutableStateFlow<ProviderFlightState>(ProviderFlightState.None)
    val providerState = _providerState.asStateFlow()

    private var job: Job? = null

    fun clearProvider() {
        _providerState.value = ProviderFlightState.None
    }

    fun confirmInFlight() {
        // Each call replaces the stored job, so setReturned can cancel only the most recent
        // confirmation.
        job = externalScope.launch {
            val value = _providerState.value

            if (value !is ProviderFlightState.InFlight) return@launch

            delay(CONFIRMATION_WINDOW)

            // The state is promoted only if it still equals the value read before the delay. A
            // newer setInFlight or clearProvider therefore wins.
            _providerState.compareAndSet(value, ProviderFlightState.ConfirmedInFlight(value.providerName))
        }
    }

    fun setInFlight(provider: String) {
        _providerState.value = ProviderFlightState.InFlight(provider)
    }

    fun setReturned() {
        _providerState.update {
            when (it) {
                is ProviderFlightState.ConfirmedInFlight -> {
                    ProviderFlightState.Returned(it.providerName)
                }

                ProviderFlightState.None,
                is ProviderFlightState.Returned,
                -> it

                is ProviderFlightState.InFlight -> {
                    // Returning before the window ends counts as no visit, and the pending
                    // confirmation is cancelled.
                    job?.cancel()
                    ProviderFlightState.None
                }
            }
        }
    }

    private companion object {
        val CONFIRMATION_WINDOW = 3.seconds
    }
}
