/*
 * Chooses the summary provider for a search: the no-price provider when predictions should not be
 * shown, otherwise a flight provider resolved from Koin with the search parameters.
 */
package com.pelratra.android.datepicker.picker.summary

import com.pelratra.android.datepicker.SearchParameters
import com.pelratra.android.datepicker.shouldShowPricePredictions
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

internal class PriceSummaryProviderFactory : KoinComponent {

    fun create(searchParams: SearchParameters): PriceSummaryProvider {
        // The inner when lists only Flight and is returned as a value, so each new
        // SearchParameters subtype needs a branch here.
        return when {
            !searchParams.shouldShowPricePredictions -> NoPriceSummaryProvider
            else -> when (searchParams) {
                is SearchParameters.Flight ->
                    get<FlightPriceSummaryProvider> { parametersOf(searchParams) }
            }
        }
    }
}
