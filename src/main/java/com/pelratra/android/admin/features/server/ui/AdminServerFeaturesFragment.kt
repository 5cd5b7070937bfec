/*
 * Shows the admin server features screen in Compose inside a fragment. onCreateView builds a
 * compose view that gets the view model, follows its state, and connects its navigation, action
 * and message streams to the fragment and a snackbar before drawing the screen. User events go
 * back to the view model through submitEvent.
 */
package com.pelratra.android.admin.features.server.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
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
import org.koin.androidx.compose.koinViewModel

/**
 * Each fragment instance gets its own NavigationController, which receives the NavigationHost
 * calls.
 */
class AdminServerFeaturesFragment : BaseFragment(), NavigationHost by NavigationController() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView {
            // The view model is scoped to the hosting activity
            val pressCoverageModel = koinViewModel<AdminServerFeaturesViewModel>(viewModelStoreOwner = requireActivity())
            // The screen recomposes on each new state, and collection pauses while the lifecycle
            // is below STARTED.
            val uiState by pressCoverageModel.uiState.collectAsStateWithLifecycle()
            // Messages and the screen share this state, so messages appear in the screen's
            // snackbar.
            val snackbarHostState = rememberSnackbarHostState()

            LaunchedNavigationRegistration(this@AdminServerFeaturesFragment, navigationHost = this@AdminServerFeaturesFragment, viewModel = pressCoverageModel)
            LaunchedActionWith(pressCoverageModel.action, this@AdminServerFeaturesFragment)
            LaunchedMessageWith(pressCoverageModel.message, snackbarHostState)

            AdminServerFeaturesScreen(
                state = uiState,
                snackbarHostState = snackbarHostState,
                onNavigationClick = this@AdminServerFeaturesFragment::navigateBack,
                eventSink = pressCoverageModel::submitEvent
            )
        }
}
