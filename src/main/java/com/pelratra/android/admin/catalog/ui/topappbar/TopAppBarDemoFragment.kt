/*
 * Hosts the top app bar demo screen in a fragment through a Compose view. It collects UI state
 * from a view model shared with the activity. It hooks that view model's action, message and
 * navigation streams into launched effects, and sends the screen's clicks back to the view model.
 * Navigation is delegated to a NavigationController through the NavigationHost interface.
 */
package com.pelratra.android.admin.catalog.ui.topappbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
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

/**
 * The NavigationHost members come from the delegated NavigationController, which lets the fragment
 * pass itself as the host below.
 */
class TopAppBarDemoFragment : BaseFragment(), NavigationHost by NavigationController() {

    // Shared with the hosting activity
    private val viewModel: TopAppBarViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return createComposeView {
            // Each new state emission triggers a recomposition with the latest uiState.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // The same snackbar host state is given to the message effect and the screen, so
            // messages show in that screen's snackbar host.
            val snackbarHostState = rememberSnackbarHostState()
            LaunchedActionWith(viewModel.action, this@TopAppBarDemoFragment)
            LaunchedMessageWith(viewModel.message, snackbarHostState)
            LaunchedNavigationRegistration(this@TopAppBarDemoFragment, this@TopAppBarDemoFragment, viewModel)

            TopAppBarDemoScreen(
                uiState = uiState,
                snackbarHostState = snackbarHostState,
                onClickNavigationBack = { navigateBack() },
                onClickEdit = viewModel::onClickEdit,
                onClickDone = viewModel::onClickDone,
                onClickActionMenuItem = viewModel::onClickActionMenu
            )
        }
    }
}
