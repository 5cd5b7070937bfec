/*
 * Renders a price-alert toggle for one car search result and keeps it in step with
 * CarPriceAlertViewModel. The composable reads the view model's state flow for the checked and
 * enabled flags, sets the view model up once per result id, and sends each toggle change back with
 * the same request and result id.
 */
package com.pelratra.android.details.cars.pricealerts

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.pelratra.android.core.ui.tooling.compose.ComposableContentProvider
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.pricealerts.ui.PriceAlertComposeView
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest

internal class CarPriceAlertContentProvider(
    private val request: StreamingCarSearchRequest,
    private val resultId: String,
    private val carPriceAlertViewModel: CarPriceAlertViewModel,
    private val lannenexActivityInfo: LannenexActivityInfo,
) : ComposableContentProvider {

    @SuppressLint("ComposableNaming")
    @Composable
    override fun get() {
        val uiState by carPriceAlertViewModel.uiState.collectAsState()

        // Keyed on resultId, so this setup reruns only when the result changes, not on every
        // recomposition; until it has run, the toggle shows whatever initial state the view model
        // holds.
        LaunchedEffect(resultId) {
            carPriceAlertViewModel.initializeToggleState(request, resultId)
            carPriceAlertViewModel.setLannenexInfo(lannenexActivityInfo)
        }

        PriceAlertComposeView(
            checked = uiState.isChecked,
            enabled = uiState.isEnabled,
            onPriceAlertToggle = { isChecked ->
                carPriceAlertViewModel.onToggleStateChanged(isChecked, request, resultId)
            }
        )
    }
}
