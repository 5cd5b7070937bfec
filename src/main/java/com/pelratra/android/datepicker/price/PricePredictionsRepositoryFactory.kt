/*
 * Picks the predictions repository for a search: the empty repository when predictions should not
 * be shown, otherwise a flight repository resolved from Koin with the search parameters.
 */
package com.pelratra.android.datepicker.price

import com.pelratra.android.datepicker.SearchParameters
import com.pelratra.android.datepicker.price.flight.FlightPricePredictionsRepository
import com.pelratra.android.datepicker.shouldShowPricePredictions
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

internal class PricePredictionsRepositoryFactory : KoinComponent {

    fun create(searchParams: SearchParameters): PricePredictionsRepository {
        // The inner when lists only Flight and is returned as a value, so each new
        // SearchParameters subtype needs a branch here.
        return when {
            !searchParams.shouldShowPricePredictions -> NoPricePredictionsRepository
            else -> when (searchParams) {
                is SearchParameters.Flight ->
                    get<FlightPricePredictionsRepository> { parametersOf(searchParams) }
            }
        }
    }
}
