/*
 * Exposes the view model's location-permission action as a no-argument function value for callers
 * that expect () -> Unit.
 */
package com.pelratra.android.frontdoor.searchforms.flight

/**
 * Bound reference to [FlightSearchFormViewModel.doWithLocationPermission].
 */
internal class DoWithLocationPermissionFunction(private val flightSearchFormViewModel: FlightSearchFormViewModel) : () -> Unit {

    override fun invoke() {
        flightSearchFormViewModel.doWithLocationPermission()
    }
}
