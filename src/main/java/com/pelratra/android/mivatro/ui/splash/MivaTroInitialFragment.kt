/*
 * Hosts a Compose screen inside a fragment that also acts as a navigation host, tagged with
 * onboarding tracking info. The view model's UI state drives MivaTroInitialScreen, and each user
 * event goes back through viewModel::onEvent. While the screen is composed, the view model's
 * navigation, action and message streams are collected. The fragment and the screen share one
 * snackbar host state, so messages appear in the screen's snackbar.
 */
package com.pelratra.android.mivatro.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import com.pelratra.android.mivatro.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MivaTroInitialFragment :
    BaseFragment(),
    NavigationHost by NavigationController(
        lannenexActivityInfo = LannenexActivityInfoImpl(
            vertical = Vertical.ONBOARDING,
            pageType = "legal-consent",
            pageSubtype = "initial",
        ),
    ) {

    // The view model is scoped to this destination's back stack entry
    private val viewModel: MivaTroInitialViewModel by viewModel(
        ownerProducer = { backStackEntry },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
    )
    /**
     * Resolved lazily because findNavController only works once the fragment is attached to a
     * navigation host, and the view model is first read during composition. getBackStackEntry
     * throws IllegalArgumentException if this destination is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.mivaTroInitialFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return createComposeView {
            // Collection runs only while the lifecycle is at least STARTED. Each new state emitted
            // by uiState recomposes the screen.
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            val snackbarHostState = rememberSnackbarHostState()

            // The fragment is passed twice, presumably as both navigation host and lifecycle
            // owner, so that navigation requests from the view model are handled here.
            LaunchedNavigationRegistration(this@MivaTroInitialFragment, this@MivaTroInitialFragment, viewModel)
            // Collects one-off actions from the view model and runs them against this fragment.
            LaunchedActionWith(viewModel.action, this@MivaTroInitialFragment)
            // Messages are shown through the same snackbar host state that is handed to the screen
            // below; without that shared instance they would not appear.
            LaunchedMessageWith(viewModel.message, snackbarHostState)

            // Stateless screen: it renders the collected state and reports input only through
            // onEvent.
            MivaTroInitialScreen(
                snackbarHostState = snackbarHostState,
                uiState = state,
                onEvent = viewModel::onEvent,
            )
        }
    }
}
