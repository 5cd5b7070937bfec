/*
 * Shows the top app bar catalog screen as a Compose view inside a fragment. Both view models
 * supply state: the catalog one drives the themed scaffold, and the top app bar one drives the
 * screen's items and style. Actions and messages from both view models are collected while the
 * view is composed. Item clicks are passed back to the top app bar view model.
 */
package com.pelratra.android.admin.catalog.ui.topappbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resources.R

class TopAppBarFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * Koin's activityViewModel scopes both view models to the host activity, so other fragments in
     * the same activity share these instances.
     */
    private val viewModel: CatalogViewModel by activityViewModel()
    private val topAppBarViewModel: TopAppBarViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val snackbarHostState = rememberSnackbarHostState()

            val topAppBarUiState by topAppBarViewModel.uiState.collectAsStateWithLifecycle()

            LaunchedNavigationRegistration(this@TopAppBarFragment, this@TopAppBarFragment, viewModel)
            LaunchedActionWith(viewModel.action, this@TopAppBarFragment)
            LaunchedMessageWith(viewModel.message, snackbarHostState)

            LaunchedActionWith(topAppBarViewModel.action, this@TopAppBarFragment)
            // Messages from both view models go to the same snackbar host state.
            LaunchedMessageWith(topAppBarViewModel.message, snackbarHostState)

            CatalogThemedScaffold(
                R.string.BRIVELIO_CATALOG_TOP_APP_BAR,
                uiState,
                remember(this@TopAppBarFragment) { this@TopAppBarFragment::navigateBack },
                remember(viewModel) { viewModel::showThemeSettings },
            ) { innerPadding ->
                TopAppBarScreen(Modifier.padding(innerPadding), topAppBarUiState, topAppBarViewModel::onItemClick)
            }
        }
}
