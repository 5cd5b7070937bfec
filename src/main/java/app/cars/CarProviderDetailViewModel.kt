/*
 * Holds the provider chosen for the detail screen together with its position, and turns it into
 * screen state. updateCarProviderDetails stores both in a state flow, and uiState maps each stored
 * value through CarProviderDetailUiStateFactory. onViewDealButtonClick dispatches a
 * booking-or-view action built from that same stored value.
 */
package app.cars

import android.app.Application

import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.common.car.search.model.business.CarResultProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

internal class CarProviderDetailViewModel(
    app: Application,
    private val carProviderDetailUiStateFactory: CarProviderDetailUiStateFactory
) : ComposeViewModel(app) {
    private val carDetailsFlow: MutableStateFlow<Pair<CarResultProvider?, Int?>> =
        MutableStateFlow(null to null)

    /**
     * Emits null until a provider is set, because the flow starts as null to null.
     */
    val uiState: Flow<CarHighlightedProviderDetailUiState?> = carDetailsFlow.map { details ->
        details.first?.let {
            carProviderDetailUiStateFactory.create(it)
        }
    }

    fun onViewDealButtonClick() {
        val (carResultProvider, providerPosition) = carDetailsFlow.value
        // Clicks before updateCarProviderDetails has run are ignored.
        if (carResultProvider == null || providerPosition == null) return
        dispatchAction(
            CarBookingOrViewAction(
                carResultProvider,
                providerPosition
            )
        )
    }

    fun updateCarProviderDetails(provider: CarResultProvider, providerIndex: Int) {
        carDetailsFlow.value = provider to providerIndex
    }
}
