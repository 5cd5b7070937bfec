/*
 * Connects CrossSellViewModel to Compose. Each call to get() collects the view model's uiState
 * with lifecycle awareness, draws CrossSellScreen from it and sends screen events back to
 * handleEvent. Commands from the view model arrive through LaunchedFor and become calls on the
 * injected SearchResultsNavigator, with the host activity as context.
 */
package com.pelratra.android.crosssell.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.appbase.LaunchedFor
import com.pelratra.android.core.ui.tooling.compose.ComposableContentProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import search.api.SearchResultsNavigator

internal class CrossSellContentProvider(
    private val activity: FragmentActivity,
    private val viewModel: CrossSellViewModel
) : ComposableContentProvider, KoinComponent {

    /**
     * by inject() resolves the navigator lazily from Koin on first use, which KoinComponent
     * allows.
     */
    private val searchLauncher: SearchResultsNavigator by inject()

    /**
     * The name get is fixed by ComposableContentProvider, so the PascalCase naming lint for
     * composables is suppressed.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    override fun get() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        LaunchedFor(
            viewModel,
            activity,
        ) { command ->
            when (command) {
                is CrossSellCommand.LaunchCarsSearch -> searchLauncher.openCarSearchResults(activity, command.searchUri)
                is CrossSellCommand.LaunchStaysSearch -> searchLauncher.openCyviTixResults(activity, command.searchUri)
            }
        }

        CrossSellScreen(uiState, viewModel::handleEvent)
    }
}
