/*
 * Wraps the view model's fetchUsersLocation as a no-argument function object.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

private class FetchUsersLocationRef(
    private val receiver: HotelSearchFormViewModel
) : () -> Unit {
    override fun invoke() = receiver.fetchUsersLocation()
}
