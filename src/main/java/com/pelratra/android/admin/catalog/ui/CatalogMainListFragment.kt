/*
 * Shows the catalog's main list as Compose UI, driven by the CatalogViewModel. Composition reads
 * uiState, binds the view model's navigation, action and message outputs in effects, then draws
 * the themed scaffold. List item clicks and the settings action call back into the view model,
 * while the navigation icon goes back from this fragment. NavigationHost is provided by delegating
 * to a NavigationController.
 */
package com.pelratra.android.admin.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import app.images.R
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CatalogMainListFragment : BaseFragment(), NavigationHost by NavigationController() {

    // Shared with the hosting activity
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView {
        // This collects only while the fragment's lifecycle is at least STARTED, and each new
        // state recomposes the scaffold and the list.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Remembering the host state keeps queued snackbars across recompositions.
        val snackbarHostState = rememberSnackbarHostState()

        LaunchedNavigationRegistration(this@CatalogMainListFragment, this@CatalogMainListFragment, viewModel)
        LaunchedActionWith(viewModel.action, this@CatalogMainListFragment)
        // Messages go to the same host state that is handed to the scaffold below, so they show in
        // this screen's snackbar slot.
        LaunchedMessageWith(viewModel.message, snackbarHostState)

        CatalogThemedScaffold(
            titleRes = R.string.BRIVELIO_CATALOG,
            state = uiState,
            onNavigationClick = this@CatalogMainListFragment::navigateBack,
            onOpenSettings = viewModel::showThemeSettings,
            snackbarHostState = snackbarHostState,
        ) {
            // The scaffold padding is applied here so the list is laid out below the top app bar.
            CatalogMainListScreen(
                modifier = Modifier.padding(it),
                menuItems = uiState.menuItems,
                onItemClick = viewModel::onCatalogItemClick,
            )
        }
    }
}
