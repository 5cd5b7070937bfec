/*
 * Hosts the debug info summary screen as a Compose view inside a fragment. The view model is
 * scoped to the nav graph and supplies the item list, messages and click handling. The fragment
 * registers it for navigation, shows its messages in a snackbar, and hands back to it the results
 * that other destinations leave on the back stack.
 */
package com.pelratra.android.admin.debuginfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import navigation.clearBackStackLiveData
import navigation.getBackStackLiveData
import navigation.navigateBack
import org.koin.androidx.navigation.koinNavGraphViewModel
import resources.R

/**
 * NavigationHost is delegated to a NavigationController created for each fragment instance.
 */
public class DebugInfoSummaryFragment :
    Fragment(),
    NavigationHost by NavigationController() {
    // Shared with the other destinations of the nav graph through its back stack entry.
    private val viewModel: DebugInfoSummaryViewModel by koinNavGraphViewModel(R.id.debugInfoSummaryFragment)

    @Suppress("detekt:UNUSED_PARAMETER") // Compose fragment.onCreateView arguments are unused.
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // Collection pauses while the lifecycle is below STARTED.
        val items by viewModel.items.collectAsStateWithLifecycle()
        val snackbarHostState = rememberSnackbarHostState()

        LaunchedNavigationRegistration(this, this, viewModel)
        LaunchedMessageWith(viewModel.message, snackbarHostState)

        DebugInfoSummaryScreen(
            uiState = items,
            snackbarHostState = snackbarHostState,
            onNavigationClick = { navigateBack() },
            onItemClick = viewModel::onItemClick,
        )
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle owner stops delivery once the view is destroyed. A
        // null result holder means nothing is observed.
        getBackStackLiveData()?.observe(viewLifecycleOwner) { resultData ->
            clearBackStackLiveData()

            // The entry is cleared before handling, and an empty result Bundle is dropped without
            // reaching the view model.
            if (!resultData.isEmpty) {
                viewModel.handleFragmentResult(resultData)
            }
        }
    }
}
