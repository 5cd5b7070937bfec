/*
 * Hosts the Compose UI for the admin experiments screen inside a fragment. onCreateView builds a
 * ComposeView whose content gets the ViewModel through Koin, collects its UI state, wires its
 * navigation, action and message streams, and renders AdminExperimentsScreen. User events flow
 * back through submitEvent, and navigation calls go to the NavigationController that
 * NavigationHost is delegated to.
 */
package com.pelratra.android.admin.features.experiment.ui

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
import org.koin.androidx.compose.koinViewModel

/**
 * Fragment that renders the Admin Experiments screen, backed by an activity-scoped
 * [AdminExperimentsViewModel]. Navigation is delegated to a [NavigationController].
 */
internal class AdminExperimentsFragment : BaseFragment(), NavigationHost by NavigationController() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // Scoping to the activity's ViewModelStore gives every fragment of that activity that asks
        // this way the same instance, and its state outlives this fragment's view.
        val adminExperimentsViewModel: AdminExperimentsViewModel = koinViewModel(
            viewModelStoreOwner = requireActivity(),
        )

        // State is collected only while the lifecycle is at least STARTED, and each new value
        // recomposes the screen.
        val loadedState by adminExperimentsViewModel.uiState.collectAsStateWithLifecycle()
        val snackbarHostState = rememberSnackbarHostState()
        LaunchedNavigationRegistration(this@AdminExperimentsFragment, this@AdminExperimentsFragment, adminExperimentsViewModel)
        LaunchedActionWith(adminExperimentsViewModel.action, this@AdminExperimentsFragment)
        // The same snackbarHostState goes to both the message collector and the screen, so
        // messages appear in the screen's own snackbar host.
        LaunchedMessageWith(adminExperimentsViewModel.message, snackbarHostState)

        AdminExperimentsScreen(
            state = loadedState,
            snackbarHostState = snackbarHostState,
            onNavigationClick = { navigateBack() },
            eventSink = adminExperimentsViewModel::submitEvent,
        )
    }
}
