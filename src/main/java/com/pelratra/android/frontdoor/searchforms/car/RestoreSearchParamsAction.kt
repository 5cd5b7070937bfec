/*
 * Suspending callable that hands restoring the saved search parameters to the view model's
 * restoreSearchParams.
 */
package com.pelratra.android.frontdoor.searchforms.car

import kotlinx.coroutines.CoroutineScope

internal class RestoreSearchParamsAction(private val viewModel: CarSearchFormViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.restoreSearchParams()
    }
}
