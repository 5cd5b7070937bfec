/*
 * Models four flight states for a named provider: none, in flight, returned, or confirmed in
 * flight.
 */
package com.pelratra.android.core.toolkit.web

sealed interface ProviderFlightState {
    data object None : ProviderFlightState
    data class InFlight(val providerName: String) : ProviderFlightState
    data class Returned(val providerName: String) : ProviderFlightState
    data class ConfirmedInFlight(val providerName: String) : ProviderFlightState
}
