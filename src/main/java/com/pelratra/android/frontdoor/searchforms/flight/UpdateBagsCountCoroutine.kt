/*
 * Extension that only refreshes the bags count text on the view model.
 */
package com.pelratra.android.frontdoor.searchforms.flight

internal fun FlightSearchFormViewModel.updateBagsCountCoroutine() {
    updateBagsCountText()
}
