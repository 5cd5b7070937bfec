/*
 * Exposes to Java an activity extension that returns the Koin-provided
 * StreamingFlightResultDetailsViewModel, resolving it at once through the lazy delegate's value.
 */
package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.elvavo.results.details.flight.viewmodels.StreamingFlightResultDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

object FlightDetailsViewModelKt {

    @JvmStatic
    internal fun StreamingFlightResultDetailsActivity.getViewModel(): StreamingFlightResultDetailsViewModel {
        return viewModel<StreamingFlightResultDetailsViewModel>().value
    }
}
