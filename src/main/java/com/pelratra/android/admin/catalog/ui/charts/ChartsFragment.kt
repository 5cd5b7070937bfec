/*
 * Hosts the chart screen as a fragment whose view is built with Compose, inside the catalog's
 * themed scaffold. It observes two flows of a shared CatalogViewModel, the scaffold state and the
 * chart state, and recomposes when either emits. Chart range changes go to the view model's
 * onChartValueChange, so the screen redraws only after chartUiState emits a new value. Navigation
 * is delegated to a NavigationController, and the navigation icon navigates back.
 */
package com.pelratra.android.admin.catalog.ui.charts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.images.R
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChartsFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * Scoped to the activity, so other fragments in the same activity get this instance and the
     * chart state outlives this fragment's view.
     */
    private val viewModel: CatalogViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = createComposeView {
        // Both flows are collected only while the lifecycle is at least started.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        val chartState = viewModel.chartUiState.collectAsStateWithLifecycle()
        LaunchedNavigationRegistration(fragment = this@ChartsFragment, viewModel = viewModel)
        CatalogThemedScaffold(
            titleRes = R.string.BRIVELIO_CATALOG_CHARTS,
            state = uiState.value,
            onNavigationClick = { navigateBack() },
            onOpenSettings = viewModel::showThemeSettings
        ) { innerPadding ->
            Box(Modifier.padding(innerPadding)) {
                ChartScreen(state = chartState.value, onValueChange = viewModel::onChartValueChange)
            }
        }
    }
}
