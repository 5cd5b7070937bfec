/*
 * A no-argument function object that calls the view model's fetchUsersLocation when invoked.
 */
package com.pelratra.android.frontdoor.searchforms.packages

private class FetchUsersLocationRef(
    private val viewModel: PackageSearchFormViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.fetchUsersLocation()
}
