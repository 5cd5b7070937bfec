/*
 * Shows the admin client properties screen in a fragment whose view is built with Compose. The
 * composition gets the view model, collects its UI state, and connects its action and message
 * streams to this fragment and a snackbar host. State goes down to the screen, and user events
 * come back through submitEvent.
 */
package com.pelratra.android.admin.features.client.ui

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
 * A NavigationController delegate supplies the NavigationHost behaviour, so this fragment can pass
 * itself wherever a NavigationHost is expected.
 */
class AdminClientPropertiesFragment : BaseFragment(), NavigationHost by NavigationController() {

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // The view model is scoped to the hosting activity.
        val viewModel: AdminClientPropertiesViewModel = koinViewModel(viewModelStoreOwner = requireActivity())
        // Collection stops while the lifecycle is below STARTED and starts again when it returns.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val snackbarHostState = rememberSnackbarHostState()

        // The fragment is passed in both of the first two parameter slots, together with the view
        // model.
        LaunchedNavigationRegistration(this@AdminClientPropertiesFragment, this@AdminClientPropertiesFragment, viewModel)
        LaunchedActionWith(viewModel.action, this@AdminClientPropertiesFragment)
        // Messages appear in the same snackbar host that is handed to the screen below.
        LaunchedMessageWith(viewModel.message, snackbarHostState)

        AdminClientPropertiesScreen(
            state = state,
            snackbarHostState = snackbarHostState,
            onNavigationClick = { navigateBack() },
            onEvent = viewModel::submitEvent,
        )
    }
}
