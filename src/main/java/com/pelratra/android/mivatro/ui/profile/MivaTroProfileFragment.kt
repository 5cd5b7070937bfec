/*
 * Hosts a Compose profile screen inside a Fragment and connects it to a view model. The view model
 * is owned by this destination's navigation back stack entry, not the fragment. onCreateView
 * builds the Compose view and starts the view model only on first creation. It then collects UI
 * state with lifecycle awareness and sends screen events back to onEvent.
 */
package com.pelratra.android.mivatro.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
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

/**
 * Navigation host behaviour is delegated to a NavigationController given a
 * LannenexActivityInfoImpl for Vertical.PROFILE with page type "legal-consent".
 */
class MivaTroProfileFragment :
    BaseFragment(),
    NavigationHost by NavigationController(
        lannenexActivityInfo =
            LannenexActivityInfoImpl(
                vertical = Vertical.PROFILE,
                pageType = "legal-consent",
            ),
    ) {

    /**
     * Lazy, so the NavController lookup waits until the view model is first read, after the
     * fragment is attached; getBackStackEntry throws if this destination is not on the back stack.
     */
    private val navBackStackEntry =
        lazy {
            findNavController().getBackStackEntry(R.id.mivaTroProfileFragment)
        }

    // Scoped to the back stack entry so the view model is shared within this destination
    internal val viewModel: MivaTroProfileViewModel by viewModel(
        ownerProducer = { navBackStackEntry.value },
        extrasProducer = { navBackStackEntry.value.defaultViewModelCreationExtras },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView {
        LaunchedEffect(Unit) {
            // savedInstanceState is null only on a fresh creation, so init is not repeated when
            // the fragment is recreated with saved state.
            if (savedInstanceState == null) {
                viewModel.init()
            }
        }
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val snackbarHostState = rememberSnackbarHostState()

        LaunchedNavigationRegistration(this, this, viewModel)
        LaunchedActionWith(viewModel.action, this)
        // Messages go to the same snackbar host state the screen receives below, so they appear in
        // that screen's snackbar.
        LaunchedMessageWith(viewModel.message, snackbarHostState)

        MivaTroProfileScreen(
            snackbarHostState = snackbarHostState,
            uiState = uiState,
            onEvent = viewModel::onEvent,
        )
    }
}
