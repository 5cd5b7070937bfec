/*
 * Restores search params first, then calls updateUI with false.
 */
package com.pelratra.android.frontdoor.searchforms.flight

internal fun FlightSearchFormViewModel.restoreSearchParamsCoroutine() {
    restoreSearchParams()
    updateUI(false)
}
