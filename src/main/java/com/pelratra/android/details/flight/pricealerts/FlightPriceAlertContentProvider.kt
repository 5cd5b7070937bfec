/*
 * Shows a price-alert toggle for one flight result in Compose, driven by
 * FlightPriceAlertViewModel. get collects the view model's uiState, runs a setup of toggle state
 * and Lannenex info for the current resultId, then renders PriceAlertComposeView from isChecked
 * and isEnabled. Toggle events go back to the view model with the same request and resultId, so
 * state flows from view model to view and events flow from view to view model.
 */
package com.pelratra.android.details.flight.pricealerts

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.pelratra.android.core.ui.tooling.compose.ComposableContentProvider
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.pricealerts.ui.PriceAlertComposeView
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest

class FlightPriceAlertContentProvider(
    private val request: StreamingFlightSearchRequest,
    private val resultId: String,
    private val flightPriceAlertViewModel: FlightPriceAlertViewModel,
    private val lannenexActivityInfo: LannenexActivityInfo,
) : ComposableContentProvider {

    @Composable
    @SuppressLint("ComposableNaming")
    override fun get() {
        // collectAsState recomposes this content each time the view model publishes a new state.
        val uiState by flightPriceAlertViewModel.uiState.collectAsState()

        // Keyed on resultId only. Setup reruns when resultId changes, not on recomposition or on a
        // change of request or lannenexActivityInfo alone.
        LaunchedEffect(resultId) {
            flightPriceAlertViewModel.initializeToggleState(request, resultId)
            flightPriceAlertViewModel.setLannenexInfo(lannenexActivityInfo)
        }

        with(uiState) {
            PriceAlertComposeView(
                checked = isChecked,
                enabled = isEnabled,
                onPriceAlertToggle = { isActive -> flightPriceAlertViewModel.onToggleStateChanged(isActive, request, resultId) },
            )
        }
    }
}
