/*
 * Wraps the provider list view as a ComposableContentProvider. Both states, either of which may be
 * null, and the callbacks are fixed when the object is built. get() forwards them unchanged to
 * CarProvidersView, and both callbacks default to no-ops.
 */
package com.pelratra.android.details.cars.providers.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import app.cars.CarHighlightedProviderUiState
import app.cars.CarProvidersUiState
import com.pelratra.android.core.ui.tooling.compose.ComposableContentProvider

class CarProvidersContentProvider(
    private val highlightedProviderState: CarHighlightedProviderUiState?,
    private val providerListState: CarProvidersUiState?,
    private val onButtonClick: (Int) -> Unit = {},
    private val onInfoButtonClick: () -> Unit = {},
) : ComposableContentProvider {
    // The lint suppression is needed because a Unit-returning composable is expected to have a
    // PascalCase name, and the overridden get() cannot have one.
    @SuppressLint("ComposableNaming")
    @Composable
    override fun get() {
        CarProvidersView(
            highlightedProvider = highlightedProviderState,
            carProviders = providerListState,
            onButtonClick = onButtonClick,
            onInfoButtonClick = onInfoButtonClick,
        )
    }
}
