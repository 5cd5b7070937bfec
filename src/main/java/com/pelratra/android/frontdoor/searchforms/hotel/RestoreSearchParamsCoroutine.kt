/*
 * Private extension on the view model that only calls restoreSearchParams.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

private fun HotelSearchFormViewModel.restoreSearchParamsCoroutine() {
    restoreSearchParams()
}
